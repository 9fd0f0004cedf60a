/*
 * A frame layout that inflates its own layout and, on each setStatus call, picks the look for one
 * status code: whether the progress view is shown and collecting, whether the light icon pulses,
 * and which drawable the status icon gets. The drawable also depends on the THEME_MODE int read
 * from SPUtils preferences, with 0 and 1 mapped to light and dark variants. Codes 0 and 4 show
 * ic_unconnect with the pulse running, 1 shows the connected drawable, 2 and 5 start progress
 * collection, and any other code hides both animations but still shows the connecting drawable.
 */
package com.brameria.dev.fastconnect.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import app.binding.ViewConnectBinding;

import com.blankj.utilcode.util.SPUtils;
import com.ixlanix.superconnect.R;

public final class ConnectView extends FrameLayout {
    /**
     * Assigned once in the constructor and never reassigned, so every null check in setStatus
     * passes once construction has finished.
     */
    public final ViewConnectBinding binding;
    /**
     * The pulse set built by the most recent setStatus call, kept so the next call can cancel it;
     * null until the first call.
     */
    private AnimatorSet lightAnimator;
    public ConnectView(Context context) {
        this(context, null);
    }

    public ConnectView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ConnectView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // With this view as the root and attachment on, inflate adds the layout's views to this
        // view and returns this view, so bind looks the children up inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_connect, this);
        ViewConnectBinding bind = ViewConnectBinding.bind(rootView);
        binding = bind;
    }

    public final void setStatus(int status) {
        // Read on every call, so a stored theme change shows at the next status update; values
        // other than 0 and 1 leave the status icon unchanged because the inner switches have no
        // default.
        int themeMode = SPUtils.getInstance().getInt("THEME_MODE", 0);
        ViewConnectBinding viewBinding = binding;
        if (viewBinding != null) {
            // Scales the light icon horizontally from 1.0 to 1.5 and back without end; with
            // REVERSE and the 1000 ms duration set on the set, each grow or shrink takes 1000 ms,
            // so a full pulse lasts 2000 ms.
            ValueAnimator scaleX = ObjectAnimator.ofFloat(viewBinding.lightIcon, "scaleX", 1.0f, 1.5f);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.REVERSE);
            viewBinding = binding;
            if (viewBinding != null) {
                // The same pulse on the vertical axis, so the icon grows uniformly; the set plays
                // both animators together.
                ValueAnimator scaleY = ObjectAnimator.ofFloat(viewBinding.lightIcon, "scaleY", 1.0f, 1.5f);
                scaleY.setRepeatCount(ValueAnimator.INFINITE);
                scaleY.setRepeatMode(ValueAnimator.REVERSE);
                // This set is new on every call, so the one that an earlier call started is
                // cancelled here; the cancel() calls below stop only this fresh set.
                if (lightAnimator != null) {
                    lightAnimator.cancel();
                }
                AnimatorSet animatorSet = new AnimatorSet();
                lightAnimator = animatorSet;
                animatorSet.playTogether(scaleX, scaleY);
                animatorSet.setDuration(1000);
                // Accelerate-decelerate is applied to each half of the pulse, so the icon eases in
                // and out at both 1.0 and 1.5.
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                // Worked case: status 2 with THEME_MODE 1 shows the progress view, starts
                // collecting, hides the light icon, cancels the new pulse set and sets
                // ic_connecting_dark.
                switch (status) {
                    // Codes 0 and 4 share one branch: the progress view is reset, which zeroes its
                    // sweep and stops its animators, and hidden before the light icon is shown.
                    case 0:
                    case 4:
                        viewBinding = binding;
                        if (viewBinding != null) {
                            viewBinding.progressView.reset();
                            viewBinding = binding;
                            if (viewBinding != null) {
                                viewBinding.progressView.setVisibility(View.GONE);
                                viewBinding = binding;
                                if (viewBinding != null) {
                                    viewBinding.lightIcon.setVisibility(View.VISIBLE);
                                    // The only branch that starts the pulse; every other branch
                                    // cancels the fresh set and hides the light icon.
                                    animatorSet.start();
                                    switch (themeMode) {
                                        case 0:
                                            viewBinding = binding;
                                            if (viewBinding != null) {
                                                viewBinding.statusIcon.setImageResource(R.drawable.ic_unconnect_new);
                                                // Returns right after setting the drawable; the
                                                // break below is reached only if binding were null.
                                                return;
                                            }
                                            break;
                                        case 1:
                                            viewBinding = binding;
                                            if (viewBinding != null) {
                                                viewBinding.statusIcon.setImageResource(R.drawable.ic_unconnect_dark_new);
                                                return;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Connected look: progress reset and hidden, pulse cancelled and light icon
                    // hidden, leaving only the status drawable visible.
                    case 1:
                        viewBinding = binding;
                        if (viewBinding != null) {
                            viewBinding.progressView.reset();
                            viewBinding = binding;
                            if (viewBinding != null) {
                                viewBinding.progressView.setVisibility(View.GONE);
                                animatorSet.cancel();
                                viewBinding = binding;
                                if (viewBinding != null) {
                                    viewBinding.lightIcon.setVisibility(View.GONE);
                                    switch (themeMode) {
                                        case 0:
                                            viewBinding = binding;
                                            if (viewBinding != null) {
                                                viewBinding.statusIcon.setImageResource(R.drawable.ic_view_connected);
                                                return;
                                            }
                                            break;
                                        case 1:
                                            viewBinding = binding;
                                            if (viewBinding != null) {
                                                viewBinding.statusIcon.setImageResource(R.drawable.ic_connected_dark);
                                                return;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Progress is made visible and then collecting is started; startCollecting
                    // launches nothing when no lifecycle owner is found for the view tree.
                    case 2:
                        viewBinding = binding;
                        if (viewBinding != null) {
                            viewBinding.progressView.setVisibility(View.VISIBLE);
                            viewBinding = binding;
                            if (viewBinding != null) {
                                viewBinding.progressView.startCollecting();
                                viewBinding = binding;
                                if (viewBinding != null) {
                                    viewBinding.lightIcon.setVisibility(View.GONE);
                                    animatorSet.cancel();
                                    switch (themeMode) {
                                        case 0:
                                            viewBinding = binding;
                                            if (viewBinding != null) {
                                                viewBinding.statusIcon.setImageResource(R.drawable.ic_view_connecting);
                                                return;
                                            }
                                            break;
                                        case 1:
                                            viewBinding = binding;
                                            if (viewBinding != null) {
                                                viewBinding.statusIcon.setImageResource(R.drawable.ic_connecting_dark);
                                                return;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Code 5 repeats code 2 exactly, including the same connecting drawables for
                    // both theme modes.
                    case 5:
                        viewBinding = binding;
                        if (viewBinding != null) {
                            viewBinding.progressView.setVisibility(View.VISIBLE);
                            viewBinding = binding;
                            if (viewBinding != null) {
                                viewBinding.progressView.startCollecting();
                                viewBinding = binding;
                                if (viewBinding != null) {
                                    viewBinding.lightIcon.setVisibility(View.GONE);
                                    animatorSet.cancel();
                                    switch (themeMode) {
                                        case 0:
                                            viewBinding = binding;
                                            if (viewBinding != null) {
                                                viewBinding.statusIcon.setImageResource(R.drawable.ic_view_connecting);
                                                return;
                                            }
                                            break;
                                        case 1:
                                            viewBinding = binding;
                                            if (viewBinding != null) {
                                                viewBinding.statusIcon.setImageResource(R.drawable.ic_connecting_dark);
                                                return;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Any other code, such as 3 or a negative value, clears and hides the progress
                    // view like code 1 but sets the connecting drawable instead of the connected
                    // one.
                    default:
                        viewBinding = binding;
                        if (viewBinding != null) {
                            viewBinding.progressView.reset();
                            viewBinding = binding;
                            if (viewBinding != null) {
                                viewBinding.progressView.setVisibility(View.GONE);
                                animatorSet.cancel();
                                viewBinding = binding;
                                if (viewBinding != null) {
                                    viewBinding.lightIcon.setVisibility(View.GONE);
                                    switch (themeMode) {
                                        case 0:
                                            viewBinding = binding;
                                            if (viewBinding != null) {
                                                viewBinding.statusIcon.setImageResource(R.drawable.ic_view_connecting);
                                                return;
                                            }
                                            break;
                                        case 1:
                                            viewBinding = binding;
                                            if (viewBinding != null) {
                                                viewBinding.statusIcon.setImageResource(R.drawable.ic_connecting_dark);
                                                return;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }

    }
}
