package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.action.MainActivityHolder;
import com.brameria.dev.fastconnect.base.ThrottleClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/** The app's view helpers and the app-wide holders that the screens share. */
public final class d_2 {
    /** The application context (MyApp.onCreate sets it). */
    public static Context b;
    /** The main screen, while it is set up (MainActivity.setupListeners sets it). */
    public static MainActivityHolder c;

    private d_2() {
    }

    /** The view with this id among the children of a binding's root, or null. */
    public static <T extends View> T h0(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Runs the action on a click, dropping clicks while it runs and for 300 ms after. */
    public static void J(LifecycleOwner owner, View view, Function0<?> action) {
        view.setOnClickListener(new ThrottleClickListener(owner, new Ref.BooleanRef(), () -> {
            action.invoke();
            return kotlin.Unit.INSTANCE;
        }));
    }

    public static CoroutineScope u0(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static <T> T y(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
