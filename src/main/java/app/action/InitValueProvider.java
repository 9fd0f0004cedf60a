/*
 * Builds one value on each call to invoke, chosen by the kind fixed at construction, so one
 * Function0 type serves as the factory for many lazily made values. These include adapters,
 * server-selection fragments, ad config, a persisted device id, key-value stores, a main-thread
 * Handler and a network request. Most branches create a new object on every call. Branches that
 * read stored preferences, MMKV or AdConfig.INSTANCE return whatever those give back. Callers get
 * an Object and must cast it to the type their kind yields.
 */
package app.action;

import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.adapter.LanguageAdapter;
import app.adapter.ModeAdapter;
import app.adapter.ProAdapter;
import app.adapter.ServerAdapter;
import app.adapter.SmartProxyAdapter;
import app.fragment.SelectServerFragment;

import com.blankj.utilcode.util.SPUtils;
import com.brameria.dev.fastconnect.beans.ad.AdConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

// Lazy initializers shared by several screens and services, selected by kind.
public final class InitValueProvider implements Function0 {
    public final int kind;

    public InitValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 12, 16 and 28 all open the store named SETTING, and kinds 23, 27 and the default
        // all open MAIN. Any kind not listed, including 10, 11, negatives and values above 28,
        // falls to the default.
        switch (this.kind) {
            case 0:
                return new LanguageAdapter();
            case 1:
                return new ModeAdapter();
            case 2:
                return new ProAdapter();
            case 3: {
                // Kinds 3 and 4 differ only in the int stored under "type" in the fragment's
                // arguments: 0 for kind 3 and 1 for kind 4.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                SelectServerFragment verityFragment = new SelectServerFragment();
                verityFragment.setArguments(bundle);
                return verityFragment;
            }
            case 4: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                SelectServerFragment verityFragment = new SelectServerFragment();
                verityFragment.setArguments(bundle);
                return verityFragment;
            }
            case 5:
                return new SmartProxyAdapter();
            case 6:
                return new SparseArray<>(1);
            case 7:
                return AdConfig.loadCached();
            case 8:
                return AdConfig.loadDefault();
            case 9:
                // Yields a stable id. If the stored "uuid" is missing or empty, a random UUID is
                // generated and saved. The first call therefore stores a new UUID, and every later
                // call reads the same string back.
                String string = SPUtils.getInstance().getString("uuid");
                if (string == null || string.length() == 0) {
                    string = UUID.randomUUID().toString();
                    SPUtils.getInstance().put("uuid", string);
                }
                return string;
            // Kinds 10 (device info) and 11 (the report parameters) were copies of what
            // RemoteConfigClient builds itself; nothing asks for them.
            case 12:
                return MMKV.mmkvWithID("SETTING");
            case 13:
                return new Handler(Looper.getMainLooper());
            case 14:
                ServerAdapter serverAdapter = new ServerAdapter();
                return serverAdapter;
            case 15:
                return new ArrayList<>();
            case 16:
                return MMKV.mmkvWithID("SETTING");
            case 17:
                // Builds a request that requires the two capability constants given. A new request
                // object is made on each call.
                return new NetworkRequest.Builder().addCapability(12).addCapability(13).build();
            case 18:
                return AdConfig.INSTANCE.getAdConfig();
            case 19:
                return AdConfig.INSTANCE.getAdConfig();
            case 20:
                return AdConfig.INSTANCE.getAdConfig();
            case 21:
                return AdConfig.INSTANCE.getAdConfig();
            case 22:
                return AdConfig.INSTANCE.getAdConfig();
            case 23:
                return MMKV.mmkvWithID("MAIN");
            case 24:
                return MMKV.mmkvWithID("SERVER_CONFIG");
            case 25:
                return MMKV.mmkvWithID("SERVER_AFF");
            case 26:
                return MMKV.mmkvWithID("SUB");
            case 27:
                return MMKV.mmkvWithID("MAIN");
            case 28:
                return MMKV.mmkvWithID("SETTING");
            default:
                MMKV mmkv = MMKV.mmkvWithID("MAIN");
                return mmkv;
        }
    }
}
