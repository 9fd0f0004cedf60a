/*
 * Acts as many unrelated callbacks in one class. The int kind, set by each constructor, chooses
 * the behaviour in methods that switch on it. target holds the object that role works on, and each
 * method casts it to the type it expects, so a caller must only invoke methods that match the
 * target it supplied; a mismatched cast throws ClassCastException. The class also builds Lottie
 * network-cache file names and writes downloaded streams into that cache directory.
 */
package network;

import accessibility.ViewCommand;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.u0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p3_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.n0_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import app.nuts.callback.ValueHolder;

import com.airbnb.lottie.network.FileExtension;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesResult;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.common.reflect.l0_2;

import compat.ContentInfoApi25;
import compat.ObjectHolder;

import coroutines.CompletableDeferredImpl;
import coroutines.DeferredValue;

import fonts.FontEntry;

import handler.HandlerApi28;

import inject.ValueProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.ByteConverter;
import loader.FetcherFactory;
import loader.Loader;
import loader.LoaderRegistry;

import menu.ConfigHelper;
import menu.MenuCallback;

import picker.PickerHost;

import profile.DiagnosticsListener;

import result.ResultCallback;

import time.TimeSource;

import transport.TransportScheduler;
import transport.TransportService;
import transport.TransportStore;

import typeface.StyleExtractor;

import viewcompat.ConfigureCoroutine;
import viewcompat.InsetsControllerApi30;
import viewcompat.InsetsControllerLegacy;
import viewcompat.InsetsImpl;
import viewcompat.ViewCompatHelper;
import viewcompat.WindowInsetsWrapper;

public final class MultiCallback
implements MenuCallback,
ConfigureCoroutine,
StyleExtractor,
ViewCommand,
DiagnosticsListener,
PurchasesResponseListener,
ResultCallback,
ValueHolder,
FetcherFactory,
AssetFetcherFactory,
ByteConverter {
    // Selects which of the merged callbacks this instance acts as.
    public int kind;
    /**
     * Its runtime type depends on the constructor used: a Handler, a GestureDetector, an insets
     * controller, a Toolbar, a CoordinatorLayout and so on.
     */
    public Object target;

    /**
     * Sets kind 21 and stores an asynchronous Handler on the main looper. On API 28 and later
     * HandlerApi28.createAsync builds it. Earlier levels call the three-argument Handler
     * constructor reflectively, passing true for the async flag. If that constructor cannot be
     * found or called, the code logs a warning and falls back to a plain, non-async Handler.
     */
    public MultiCallback(androidx.activity.b_2 source) {
        kind = 21;
        Looper looper = Looper.getMainLooper();
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerApi28.createAsync(looper);
        } else {
            try {
                Constructor constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                Boolean bl = Boolean.TRUE;
                handler = (Handler)constructor.newInstance(looper, null, bl);
            }
            catch (IllegalAccessException illegalAccessException) {
                Log.w((String)"HandlerCompat", (String)"Unable to invoke Handler(Looper, Callback, boolean) constructor", (Throwable)illegalAccessException);
                handler = new Handler(looper);
            }
            catch (InstantiationException instantiationException) {
                Log.w((String)"HandlerCompat", (String)"Unable to invoke Handler(Looper, Callback, boolean) constructor", (Throwable)instantiationException);
                handler = new Handler(looper);
            }
            catch (NoSuchMethodException noSuchMethodException) {
                Log.w((String)"HandlerCompat", (String)"Unable to invoke Handler(Looper, Callback, boolean) constructor", (Throwable)noSuchMethodException);
                handler = new Handler(looper);
            }
            catch (InvocationTargetException invocationTargetException) {
                // The constructor's own exception is unwrapped and rethrown, so callers see the
                // real failure. A checked cause is wrapped in a RuntimeException.
                Throwable throwable = invocationTargetException.getCause();
                if (throwable instanceof RuntimeException) {
                    throw (RuntimeException)throwable;
                }
                if (throwable instanceof Error) {
                    throw (Error)throwable;
                }
                throw new RuntimeException(throwable);
            }
        }
        this.target = handler;
    }

    public MultiCallback(Context context, GestureDetector.OnGestureListener onGestureListener) {
        // A null Handler is passed on to the GestureDetector constructor.
        this(context, onGestureListener, null);
        this.kind = 12;
    }

    public MultiCallback(Context context, GestureDetector.OnGestureListener onGestureListener, Handler handler) {
        this.kind = 12;
        this.target = new GestureDetector(context, onGestureListener, handler);
    }

    public MultiCallback(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 14;
        // Sets kind 14. On API 25 and later the URIs and description go into a ContentInfoApi25;
        // on older levels they go into an l0_2 built with the int 4.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoApi25(uri, clipDescription, uri2);
        } else {
            this.target = new l0_2(4, uri, clipDescription, uri2);
        }
    }

    public MultiCallback(WindowInsetsController windowInsetsController) {
        this.kind = 13;
        this.target = new InsetsControllerApi30(windowInsetsController);
    }

    /**
     * kind comes from n. For 19 the target is the view's overlay; for any other value it is an
     * insets controller for the view, using the API 30 class on API 30 and later and the legacy
     * class before that.
     */
    public MultiCallback(View view, int n) {
        this.kind = n;
        if (n != 19) {
            this.target = Build.VERSION.SDK_INT >= 30 ? new InsetsControllerApi30(view) : new InsetsControllerLegacy(view);
        } else {
            this.target = view.getOverlay();
        }
    }

    /**
     * The caller supplies both kind and target and must pair them so the methods it later calls
     * can cast target correctly.
     */
    public MultiCallback(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    public MultiCallback(androidx.work.z_2 target) {
        this.kind = 8;
        this.target = target;
    }

    public static String cacheFileName(String url, FileExtension extension, boolean temp) {
        String suffix = temp ? extension.tempExtension() : extension.extension;
        String name = url.replaceAll("\\W+", "");
        // The 242-character limit covers the name plus suffix, so a longer suffix leaves less room
        // for the name.
        int maxLength = 242 - suffix.length();
        // Names that are too long are replaced by their MD5 hex digest.
        if (name.length() > maxLength) {
            int n = 0;
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes());
                StringBuilder builder = new StringBuilder();
                while (n < digest.length) {
                    // Each of the 16 MD5 bytes becomes two lowercase hex digits, 32 characters in
                    // all; a negative byte such as -1 formats as "ff".
                    builder.append(String.format("%02x", digest[n]));
                    ++n;
                }
                name = builder.toString();
            }
            catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                // If MD5 is unavailable, the name is cut to the allowed length instead.
                name = name.substring(0, maxLength);
            }
        }
        return androidx.activity.b_2.m("lottie_cache_", name, suffix);
    }

    /**
     * Copies the stream in 1 KB chunks into a temp-named file in the network cache directory and
     * returns that file. The nested finally blocks close the output stream first and the input
     * stream last, so both are closed even when a read or write fails. target must be an
     * ObjectHolder whose value is a Context.
     */
    public final File writeToCache(String url, InputStream inputStream, FileExtension extension) throws IOException {
        String fileName = MultiCallback.cacheFileName(url, extension, true);
        File file = new File(this.getNetworkCacheDir(), fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int n;
                while ((n = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, n);
                }
                fileOutputStream.flush();
            }
            finally {
                fileOutputStream.close();
            }
        }
        finally {
            inputStream.close();
        }
        return file;
    }

    @Override
    public final Loader createFetcher(LoaderRegistry registry) {
        // target must be an AssetManager; this object is passed along with it.
        return new AssetLoader((AssetManager)this.target, this);
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createDataFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 0);
    }

    @Override
    public final int getCount(Object object) {
        // Reports the FontEntry's weight; hasFlag below reports its italic flag.
        return ((FontEntry)object).weight;
    }

    @Override
    public final Class getDataClass() {
        // Matches toByteBuffer, which produces ByteBuffer values.
        return ByteBuffer.class;
    }

    public final File getNetworkCacheDir() {
        Context context = (Context)((ObjectHolder)this.target).value;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file at the cache path is deleted, so a directory can be created in its place.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public final boolean hasFlag(Object object) {
        return ((FontEntry)object).italic;
    }

    @Override
    public final void onActivityResult(Object object) {
        // target is the billing proxy activity. The billing response code is read from the result
        // intent and sent, along with the intent's extras, to the activity's ResultReceiver when
        // one is set. The activity finishes in every case. A line is logged unless the result code
        // is -1 (Activity.RESULT_OK) and the billing response code is 0 (OK).
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2)this.target;
        ActivityResult activityResult = (ActivityResult)object;
        Intent data = activityResult.c;
        int n = zzb.zze(data, "ProxyBillingActivityV2").a_4;
        ResultReceiver receiver = proxyBillingActivityV2.x;
        if (receiver != null) {
            receiver.send(n, data == null ? null : data.getExtras());
        }
        int resultCode = activityResult.b;
        if (resultCode == -1 && n == 0) {
            proxyBillingActivityV2.finish();
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Alternative billing only dialog finished with resultCode ");
        builder.append(resultCode);
        builder.append(" and billing's responseCode: ");
        builder.append(n);
        zzb.zzk("ProxyBillingActivityV2", builder.toString());
        proxyBillingActivityV2.finish();
    }

    @Override
    public final void onMenuChanged(ConfigHelper menuBuilder) {
        // Kind 3 forwards the change to the ActionMenuView's callback w, if one is set. Kind 4
        // does nothing. Any other kind treats target as a Toolbar and notifies each listener in
        // H.d, unless the presenter exists and k() returns true.
        switch (this.kind) {
            case 3: {
                MenuCallback callback = ((ActionMenuView)this.target).w;
                if (callback != null) {
                    callback.onMenuChanged(menuBuilder);
                }
                return;
            }
            case 4: {
                return;
            }
            default: {
                androidx.appcompat.widget.n_2 presenter = ((Toolbar)this.target).b.u;
                if (presenter == null || !presenter.k()) {
                    // Iterating a CopyOnWriteArrayList lets listeners be added or removed during
                    // the loop without a ConcurrentModificationException.
                    for (n0_2 listener : (CopyOnWriteArrayList<n0_2>)((Toolbar)this.target).H.d) {
                        listener.a.s(menuBuilder);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(ConfigHelper menuBuilder, MenuItem menuItem) {
        // Kind 3 returns true only when the ActionMenuView has a listener and the owning Toolbar's
        // H.A accepts the item. Kind 4 calls b_2.x on the picker delegate and returns false. Every
        // other kind returns false.
        int n = this.kind;
        if (n == 3) {
            boolean handled = false;
            androidx.appcompat.widget.q_2 listener = ((ActionMenuView)this.target).B;
            if (listener != null) {
                u0_2 toolbarCallback = (u0_2)listener;
                if (((Toolbar)toolbarCallback.c).H.A(menuItem)) {
                    handled = true;
                }
            }
            return handled;
        }
        if (n == 4) {
            androidx.activity.b_2.x(((PickerHost)this.target).delegate);
            return false;
        }
        return false;
    }

    @Override
    public final boolean onViewAction(View view) {
        // Kind 15 calls b on the drawer only when DrawerLayout.m accepts the view and h(view) is
        // not 2, and returns whether it did. Any other kind expects a ViewPager2 and calls e on
        // the provider's pager with the next index and true, but only if that pager's s flag is
        // set; it returns true either way.
        if (this.kind == 15) {
            DrawerLayout drawerLayout = (DrawerLayout)this.target;
            boolean handled = true;
            if (DrawerLayout.m(view) && drawerLayout.h(view) != 2) {
                drawerLayout.b(view);
            } else {
                handled = false;
            }
            return handled;
        }
        ViewPager2 pager = (ViewPager2)view;
        androidx.viewpager2.widget.k_2 provider = (androidx.viewpager2.widget.k_2)this.target;
        int n = pager.getCurrentItem() + 1;
        ViewPager2 viewPager2 = provider.g;
        if (viewPager2.s) {
            viewPager2.e(n, true);
        }
        return true;
    }

    @Override
    public final void onProfileCompressed() {
        Log.d((String)"ProfileInstaller", (String)"DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.target;
        // The work runs only when the insets differ from those stored in o, so the same insets
        // arriving again cause no relayout.
        if (!Objects.equals(coordinatorLayout.o, insets)) {
            coordinatorLayout.o = insets;
            boolean hasTopInset = insets.getTopInset() > 0;
            coordinatorLayout.p = hasTopInset;
            // With no top inset and no background there is nothing to draw, so the layout is
            // marked willNotDraw.
            boolean willNotDraw = !coordinatorLayout.p && coordinatorLayout.getBackground() == null;
            coordinatorLayout.setWillNotDraw(willNotDraw);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int n = coordinatorLayout.getChildCount();
                for (int i = 0; i < n; ++i) {
                    View child = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompatHelper.viewCache;
                    if (!child.getFitsSystemWindows() || ((androidx.coordinatorlayout.widget.c_2)child.getLayoutParams()).a_4 == null || !impl.isConsumed()) continue;
                    break;
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The insets are returned unchanged and are not consumed here.
        return insets;
    }

    @Override
    public final Object get() {
        // Builds a new TransportService on each call from the seven parts held in the p3_2 target:
        // four value providers, the store, the scheduler and the time source.
        p3_2 parts = (p3_2)this.target;
        return new TransportService((ValueProvider)parts.a_4, (ValueProvider)parts.b, (ValueProvider)parts.c, (ValueProvider)parts.d, (TransportStore)parts.e, (TransportScheduler)parts.f, (TimeSource)parts.g);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // target must be a CompletableDeferredImpl. It is completed with the billing result and
        // the purchase list together.
        DeferredValue deferred = (DeferredValue)this.target;
        PurchasesResult purchasesResult = new PurchasesResult(billingResult, list);
        ((CompletableDeferredImpl)deferred).complete(purchasesResult);
    }

    @Override
    public final void setResult(int n, Object object) {
        // The code and object go to c_2.h.i first, then the code is set as the receiver's result
        // code.
        com.bumptech.glide.c_2.h.i(n, object);
        ((ProfileInstallReceiver)this.target).setResultCode(n);
    }

    @Override
    public final Object toByteBuffer(byte[] bytes) {
        // ByteBuffer.wrap shares the array rather than copying it, so later changes to bytes show
        // through the buffer.
        return ByteBuffer.wrap(bytes);
    }
}
