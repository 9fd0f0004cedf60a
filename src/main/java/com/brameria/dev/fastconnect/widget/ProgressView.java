package com.brameria.dev.fastconnect.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import appcontext.AppContext;

import com.ixlanix.superconnect.R;

import coroutines.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import progress.CollectProgressAction;
import progress.ProgressUpdateListener;


/**
 * Spinner that draws two opposite arcs. They rotate together while their sweep grows and shrinks.
 */
public final class ProgressView extends View {
    public static final int DEFAULT_VALUE = 0;
    public final Paint paint;
    public final int radius;
    public final ValueAnimator rotateAnimator;
    public float startAngle;
    public float sweepAngle;
    public final ValueAnimator sweepAnimator;
    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProgressView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Paint paint2 = new Paint(1);
        this.paint = paint2;
        // The radius is 100dp in pixels, rounded; for example, a density of 2.75 gives 275.5,
        // which becomes 275. This reads AppContext.instance before the null check below.
        this.radius = (int) (100 * AppContext.instance.getResources().getDisplayMetrics().density + 0.5f);

        Context context2 = AppContext.instance;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        paint2.setColor(context2.getColor(R.color.nav_select));
        paint2.setStyle(Paint.Style.STROKE);
        // The stroke width is 18 raw pixels and does not scale with density.
        paint2.setStrokeWidth((float) 18);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        // One full turn every two seconds at constant speed.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 360.0f);
        ofFloat.setDuration(2000);
        ofFloat.setRepeatCount(-1);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addUpdateListener(new ProgressUpdateListener(this, 0));
        rotateAnimator = ofFloat;
        // The sweep rises to 160 degrees and falls back over four seconds, so the two arcs
        // together never cover more than 320 degrees.
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 160.0f, 0.0f);
        ofFloat2.setDuration(4000);
        ofFloat2.setRepeatCount(-1);
        ofFloat2.setInterpolator(new LinearInterpolator());
        ofFloat2.addUpdateListener(new ProgressUpdateListener(this, 1));
        sweepAnimator = ofFloat2;
    }

    public final void reset() {
        Logger.i("!!1234");
        // Setting the sweep to zero makes both arcs vanish on the redraw requested here.
        sweepAngle = (float) 0;
        rotateAnimator.cancel();
        sweepAnimator.cancel();
        invalidate();
    }

    public final void startCollecting() {
        Logger.i("!!123");
        // Without a lifecycle owner in the view tree, nothing is started.
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(this);
        if (owner != null) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new CollectProgressAction(this, null), 3);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float width = ((float) getWidth()) / 2.0f;
        float height = ((float) getHeight()) / 2.0f;
        canvas.drawArc(width - ((float) this.radius), height - ((float) this.radius), ((float) this.radius) + width, ((float) this.radius) + height, this.startAngle, this.sweepAngle, false, this.paint);
        // The second arc is offset by 180 degrees, so the pair stays symmetric around the center.
        canvas.drawArc(width - ((float) this.radius), height - ((float) this.radius), width + ((float) this.radius), height + ((float) this.radius), this.startAngle + 180, this.sweepAngle, false, this.paint);
    }
}
