package com.brameria.dev.fastconnect.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.g0_2;

import appcontext.AppContextHolder;

import base.ActivityBinding;

import collections.ArrayUtils;

import com.bumptech.glide.d_2;
import com.brameria.dev.fastconnect.MyApp;
import com.google.gson.m_2;
import com.tencent.mmkv.MMKV;

import app.action.InitValueProvider;

import coroutines.CoroutineHelpers;

import java.util.ArrayList;

import jobs.CancelChildrenAction;
import jobs.CancellableJob;
import jobs.JobHandle;
import jobs.ScopeHolder;

import runtime.KotlinIntrinsics;

import launcher.Closeables;

import lazy.LazyValue;

import mainactions.LazyFactory;
import mainactions.ReceiveMessageAction;

import sequences.TreeIterator;

import app.core.LazyDefaults;

import text.StringChecks;

/**
 * View model that holds lazily created state and a broadcast receiver, and cancels its scope's
 * child jobs when it is cleared.
 */
public final class MainViewModel extends ActivityBinding {
    public final LazyValue coroutineScope;
    public final LazyValue configLazy;
    public final LazyValue liveDataLazy;
    public final LazyValue settingsLazy;

    public final BroadcastReceiver msgReceiver;

    public MainViewModel() {
        CoroutineHelpers.lazy(new InitValueProvider(29));

        CoroutineHelpers.lazy(new LazyFactory(0));

        String configString = null;

        MMKV mmkv = (MMKV) LazyDefaults.mmkv.getValue();

        // With no MMKV instance the config string stays null and the empty-list branch is taken.
        if (mmkv != null) {
            configString = mmkv.b("ANG_CONFIGS");
        }

        // A null or blank stored string skips JSON parsing; otherwise it is parsed as a String
        // array. Neither result is kept.
        if (configString == null || StringChecks.isBlank(configString)) {
            new ArrayList();
        } else {

            m_2 g = new m_2();
            Object t = g.b(String[].class, configString);
            KotlinIntrinsics.checkNotNullExpressionValue(t, "fromJson(...)");
            ArrayUtils.toList((Object[]) t);
        }
        new ArrayList();

        liveDataLazy = CoroutineHelpers.lazy(new LazyFactory(1));

        configLazy = CoroutineHelpers.lazy(new LazyFactory(2));

        settingsLazy = CoroutineHelpers.lazy(new LazyFactory(3));

        coroutineScope = CoroutineHelpers.lazy(new LazyFactory(4));

        // Each broadcast launches ReceiveMessageAction in the view-model scope. Any exception
        // thrown while launching is swallowed, so one bad intent cannot crash the receiver.
        msgReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                MainViewModel viewModel = MainViewModel.this;
                try {
                    CoroutineHelpers.launch(d_2.u0(viewModel), null, null, new ReceiveMessageAction(intent, viewModel, null), 3);
                } catch (Exception ignored) {
                }
            }
        };
    }

    public final g0_2 getLiveData() {
        return (g0_2) this.liveDataLazy.getValue();
    }

    @Override
    public final void onCleared() {
        boolean isForeground;
        if (MyApp.isForeground) {
            isForeground = true;
        } else {
            isForeground = false;
        }

        Context context = AppContextHolder.get();
        BroadcastReceiver receiver = msgReceiver;
        // This throws if the receiver was never registered on the application context.
        context.unregisterReceiver(receiver);
        // Reading coroutineScope here creates the lazy scope if nothing has used it yet.
        JobHandle job = (JobHandle) ((ScopeHolder) this.coroutineScope.getValue()).getCoroutineContext().get(b1_2.g);
        if (job != null) {
            // Cancel every child job of the scope's job
            CancellableJob parentJob = (CancellableJob) job;
            CancelChildrenAction childrenAction = new CancelChildrenAction(null, parentJob);
            TreeIterator iterator = new TreeIterator();
            iterator.nextStep = Closeables.createCoroutine(childrenAction, iterator, iterator);
            // Only the children are cancelled; the parent job itself is left running.
            while (iterator.hasNext()) {
                ((JobHandle) iterator.next()).cancel(null);
            }
        }

        Log.i("com.ixlanix.superconnect", "Main ViewModel is cleared");
    }
}
