/*
 * Shows a jl value in a TextView, writing its string only when the value's kind b() is jl.a.TEXT.
 * The static check compares the view's current text with a() for TEXT values and returns true for
 * any other kind. The View-typed overrides cast their arguments and delegate to the typed logic.
 */
package com.yandex.mobile.ads.impl;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ll extends e12 {
    public ll(TextView textView) {
        super(textView);
        Intrinsics.checkNotNullParameter(textView, "view");
    }

    public static boolean a(TextView textView, jl value) {
        Intrinsics.checkNotNullParameter(textView, "view");
        Intrinsics.checkNotNullParameter(value, "value");
        return jl.a.TEXT == value.b() ? Intrinsics.areEqual(textView.getText().toString(), value.a()) : true;
    }

    @Override
    public final void a(View view) {
        TextView textView = (TextView) view;
        Intrinsics.checkNotNullParameter(textView, "view");
        // Empties the text before the superclass step, so a later non-TEXT value, which b() does
        // not write, leaves the view blank rather than keeping old text.
        textView.setText("");
        super.a((View) textView);
    }

    @Override
    public final void b(View view, Object obj) {
        TextView textView = (TextView) view;
        jl value = (jl) obj;
        Intrinsics.checkNotNullParameter(textView, "view");
        Intrinsics.checkNotNullParameter(value, "value");
        if (jl.a.TEXT == value.b()) {
            textView.setText(value.a());
        }
    }

    @Override
    public final boolean a(View view, Object obj) {
        return a((TextView) view, (jl) obj);
    }
}
