package com.bumptech.glide;

import com.brameria.dev.fastconnect.database.ProxyDatabase;

import java.util.List;

import data.Proxy;

/**
 * Not Glide: the app's short-hand for the proxy table (z = every stored package, K = store one).
 */
public final class e_2 {
    private e_2() {
    }

    public static List<Proxy> z() {
        return ProxyDatabase.instance.getProxyDao().getAll();
    }

    public static void K(String packageName) {
        ProxyDatabase.instance.getProxyDao().insert(new Proxy(packageName));
    }
}
