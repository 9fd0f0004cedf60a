/*
 * Receives product details for a ProActivity. The first argument is ignored, and the second is
 * cast to a List and passed to showProducts on the main thread. The method then logs the product
 * count and launches an IdleLambda once the activity's lifecycle reaches the started state.
 */
package app.action;

import android.os.Handler;
import android.os.Looper;

import com.brameria.dev.fastconnect.ProActivity;

import java.util.List;

import logging.Logger;
import app.scope.LifecycleScopes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductDetailsCallback implements Function2 {
    public final ProActivity activity;

    public ProductDetailsCallback(ProActivity proActivity) {
        this.activity = proActivity;
    }

    @Override
    public final Object invoke(Object result, Object details) {
        List list = (List) details;
        ProActivity proActivity = this.activity;
        new Handler(Looper.getMainLooper()).post(() -> proActivity.showProducts(list));
        // The posted showProducts call has not run yet at this point, so the logged size comes
        // from items before that call.
        Logger.i("product size " + proActivity.items.size());
        if (list != null) {
            list.isEmpty();
        }
        LifecycleScopes.of(proActivity).launchWhenStarted(new IdleLambda(null));
        return Unit.INSTANCE;
    }
}
