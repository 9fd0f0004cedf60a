/*
 * A view that draws two arcs of equal sweep on opposite sides of one circle from the public
 * startAngle and sweepAngle fields, which onDraw reads on each redraw. The constructor builds the
 * paint and two infinite linear animators, rotation from 0 to 360 degrees and sweep from 0 to 160
 * and back, each given its own ProgressUpdateListener; neither is started here. startCollecting
 * launches CollectProgressAction on the view tree's lifecycle scope, and reset zeroes the sweep
 * and cancels both animators.
 */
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


public final class ProgressView extends View {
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

    public ProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;
        // The radius is 100 dp in pixels, rounded to nearest: at density 2.625 it is (int)(262.5 +
        // 0.5) = 263 px.
        this.radius = (int) (100 * AppContext.instance.getResources().getDisplayMetrics().density + 0.5f);

        Context appContext = AppContext.instance;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        paint.setColor(appContext.getColor(R.color.nav_select));
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width of 18 is in raw pixels, not dp, so it looks thinner on denser screens.
        paint.setStrokeWidth((float) 18);
        paint.setStrokeCap(Paint.Cap.ROUND);
        ValueAnimator rotate = ValueAnimator.ofFloat(0.0f, 360.0f);
        rotate.setDuration(2000);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.addUpdateListener(new ProgressUpdateListener(this, 0));
        rotateAnimator = rotate;
        // Over 4000 ms the sweep grows from 0 to 160 degrees in the first 2000 ms and shrinks back
        // in the next 2000 ms, while one full rotation also takes 2000 ms.
        ValueAnimator sweep = ValueAnimator.ofFloat(0.0f, 160.0f, 0.0f);
        sweep.setDuration(4000);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.setInterpolator(new LinearInterpolator());
        sweep.addUpdateListener(new ProgressUpdateListener(this, 1));
        sweepAnimator = sweep;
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
        // Without a lifecycle owner in the view tree nothing is launched; otherwise the coroutine
        // is tied to that owner's lifecycle scope and is cancelled with it.
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(this);
        if (owner != null) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new CollectProgressAction(this, null), 3);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float centerX = ((float) getWidth()) / 2.0f;
        float centerY = ((float) getHeight()) / 2.0f;
        // Both arcs share a square of side 2 × radius centred in the view: a 600 × 600 view with
        // radius 263 uses left and top 37, right and bottom 563; useCenter false draws only the
        // stroked arc.
        canvas.drawArc(centerX - ((float) this.radius), centerY - ((float) this.radius), ((float) this.radius) + centerX, ((float) this.radius) + centerY, this.startAngle, this.sweepAngle, false, this.paint);
        // The second arc starts 180 degrees further round, so at a sweep of 160 the two arcs leave
        // two 20-degree gaps between them.
        canvas.drawArc(centerX - ((float) this.radius), centerY - ((float) this.radius), centerX + ((float) this.radius), centerY + ((float) this.radius), this.startAngle + 180, this.sweepAngle, false, this.paint);
    }
}
