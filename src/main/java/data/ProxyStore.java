package data;

import com.brameria.dev.fastconnect.database.ProxyDatabase;

import java.util.List;

/** Reads and adds the packages stored in the proxy table. */
public final class ProxyStore {
    private ProxyStore() {
    }

    public static List<Proxy> getAll() {
        return ProxyDatabase.instance.getProxyDao().getAll();
    }

    /**
     * Goes through insert, so adding a package that is already stored follows its OR REPLACE rule.
     */
    public static void add(String packageName) {
        ProxyDatabase.instance.getProxyDao().insert(new Proxy(packageName));
    }
}
