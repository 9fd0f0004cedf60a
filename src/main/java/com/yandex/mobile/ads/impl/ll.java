package com.yandex.mobile.ads.impl;

import android.view.View;
import android.widget.TextView;

import runtime.KotlinIntrinsics;

public final class ll extends e12 {
    public ll(TextView textView) {
        super(textView);
        KotlinIntrinsics.checkParameter(textView, "view");
    }

    /**
     * Returns true for any value whose kind is not TEXT, so only text values are compared against
     * the view's current text.
     */
    public static boolean a(TextView textView, jl value) {
        KotlinIntrinsics.checkParameter(textView, "view");
        KotlinIntrinsics.checkParameter(value, "value");
        return jl.a.TEXT == value.b() ? KotlinIntrinsics.areEqual(textView.getText().toString(), value.a()) : true;
    }

    @Override
    public final void a(View view) {
        // Resetting clears the text to an empty string before the base class finishes its own
        // reset.
        TextView textView = (TextView) view;
        KotlinIntrinsics.checkParameter(textView, "view");
        textView.setText("");
        super.a((View) textView);
    }

    @Override
    public final void b(View view, Object obj) {
        TextView textView = (TextView) view;
        jl value = (jl) obj;
        KotlinIntrinsics.checkParameter(textView, "view");
        KotlinIntrinsics.checkParameter(value, "value");
        // Values of any kind other than TEXT leave the view unchanged.
        if (jl.a.TEXT == value.b()) {
            textView.setText(value.a());
        }
    }

    @Override
    public final boolean a(View view, Object obj) {
        return a((TextView) view, (jl) obj);
    }
}
