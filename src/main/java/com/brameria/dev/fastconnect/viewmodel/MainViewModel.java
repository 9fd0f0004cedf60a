/*
 * A view model that lazily creates its live data, two further objects and a coroutine scope, and
 * holds a broadcast receiver whose intents are handed to a ConnectStateHandler inside a coroutine
 * on the view model scope. When the view model is cleared it unregisters that receiver from the
 * application context and cancels the child jobs of the lazily created scope.
 */
package com.brameria.dev.fastconnect.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import appcontext.AppContextHolder;

import base.AppViewModel;

import kotlin.collections.ArraysKt;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.action.InitValueProvider;

import coroutines.CoroutineLauncher;

import java.util.ArrayList;

import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import mainactions.LazyFactory;
import app.connect.ConnectStateHandler;

import app.core.LazyDefaults;

import kotlin.text.StringsKt;

public final class MainViewModel extends AppViewModel {
    /**
     * Created by LazyFactory(4) on first read; onCleared reads it, so clearing a view model that
     * never used the scope still creates it just to cancel its children.
     */
    public final Lazy coroutineScope;
    public final Lazy configLazy;
    public final Lazy liveDataLazy;
    public final Lazy settingsLazy;

    public final BroadcastReceiver msgReceiver;

    public MainViewModel() {
        LazyKt.lazy(new InitValueProvider(29));

        LazyKt.lazy(new LazyFactory(0));

        String configString = null;

        MMKV mmkv = (MMKV) LazyDefaults.firstLazy.getValue();

        if (mmkv != null) {
            configString = mmkv.decodeString("ANG_CONFIGS");
        }

        if (configString == null || StringsKt.isBlank(configString)) {
            new ArrayList();
        } else {

            Gson g = new Gson();
            Object t = g.fromJson(configString, String[].class);
            Intrinsics.checkNotNullExpressionValue(t, "fromJson(...)");
            ArraysKt.toList((Object[]) t);
        }
        new ArrayList();

        // Each Lazy runs its factory once, on the first getValue call, and returns the same object
        // afterwards.
        liveDataLazy = LazyKt.lazy(new LazyFactory(1));

        configLazy = LazyKt.lazy(new LazyFactory(2));

        settingsLazy = LazyKt.lazy(new LazyFactory(3));

        coroutineScope = LazyKt.lazy(new LazyFactory(4));

        // Each received intent is captured together with this view model and processed later
        // inside a coroutine, not on the receiver callback itself.
        msgReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                MainViewModel viewModel = MainViewModel.this;
                try {
                    // Work launched after the view model scope is cancelled on clearing does not
                    // run; the try only covers starting the coroutine, so failures thrown later
                    // inside handle() are not caught here.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, (scope, continuation) -> { new ConnectStateHandler(intent, viewModel).handle(); return kotlin.Unit.INSTANCE; }, 3);
                } catch (Exception ignored) {
                }
            }
        };
    }

    /**
     * Relies on LazyFactory(1) producing a MutableLiveData; any other type makes this cast throw
     * ClassCastException.
     */
    public final MutableLiveData<Integer> getLiveData() {
        return (MutableLiveData<Integer>) this.liveDataLazy.getValue();
    }

    @Override
    public final void onCleared() {
        Context context = AppContextHolder.get();
        BroadcastReceiver receiver = msgReceiver;
        // The receiver must have been registered with this same application context before
        // clearing, since unregisterReceiver throws IllegalArgumentException for a receiver it
        // does not hold.
        context.unregisterReceiver(receiver);
        // Only the children of the scope's Job are cancelled and the Job itself stays active; if
        // the scope's context holds no Job, nothing is cancelled.
        Job job = ((CoroutineScope) this.coroutineScope.getValue()).getCoroutineContext().get(Job.Key);
        if (job != null) {
            // Cancel every child job of the scope's job
            Iterator<Job> iterator = job.getChildren().iterator();
            while (iterator.hasNext()) {
                iterator.next().cancel(null);
            }
        }

        Log.i("com.ixlanix.superconnect", "Main ViewModel is cleared");
    }
}
