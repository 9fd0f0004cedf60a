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

/**
 * Connect button view that swaps its status icon, pulsing light and progress ring to match a
 * numeric status and the stored theme mode.
 */
public final class ConnectView extends FrameLayout {
    public final ViewConnectBinding binding;
    private AnimatorSet lightAnimator;
    public ConnectView(Context context) {
        this(context, null);
    }

    public ConnectView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ConnectView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View findViewById = LayoutInflater.from(context).inflate(R.layout.view_connect, this);
        ViewConnectBinding bind = ViewConnectBinding.bind(findViewById);
        binding = bind;
    }

    public final void setStatus(int i) {
        // The theme mode defaults to 0 (light drawables); 1 picks the dark drawables. Any other
        // value leaves the status icon unchanged.
        int d = SPUtils.getInstance().getInt("THEME_MODE", 0);
        new AnimatorSet();
        ViewConnectBinding viewConnectBinding2 = binding;
        if (viewConnectBinding2 != null) {
            // The scale goes from 1.0 to 1.5 and back in reverse mode, forever, in a one-second
            // cycle.
            ValueAnimator ofFloat = ObjectAnimator.ofFloat(viewConnectBinding2.lightIcon, "scaleX", 1.0f, 1.5f);
            ofFloat.setRepeatCount(-1);
            ofFloat.setRepeatMode(2);
            viewConnectBinding2 = binding;
            if (viewConnectBinding2 != null) {
                ValueAnimator ofFloat2 = ObjectAnimator.ofFloat(viewConnectBinding2.lightIcon, "scaleY", 1.0f, 1.5f);
                ofFloat2.setRepeatCount(-1);
                ofFloat2.setRepeatMode(2);
                // This set is new on every call, so the one that an earlier call started is
                // cancelled here; the cancel() calls below stop only this fresh set.
                if (lightAnimator != null) {
                    lightAnimator.cancel();
                }
                AnimatorSet animatorSet = new AnimatorSet();
                lightAnimator = animatorSet;
                animatorSet.playTogether(ofFloat, ofFloat2);
                animatorSet.setDuration(1000);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                switch (i) {
                    // Statuses 0 and 4 hide the progress ring, show the pulsing light and use the
                    // unconnected icon.
                    case 0:
                    case 4:
                        viewConnectBinding2 = binding;
                        if (viewConnectBinding2 != null) {
                            viewConnectBinding2.progressView.reset();
                            viewConnectBinding2 = binding;
                            if (viewConnectBinding2 != null) {
                                viewConnectBinding2.progressView.setVisibility(8);
                                viewConnectBinding2 = binding;
                                if (viewConnectBinding2 != null) {
                                    viewConnectBinding2.lightIcon.setVisibility(0);
                                    animatorSet.start();
                                    switch (d) {
                                        case 0:
                                            viewConnectBinding2 = binding;
                                            if (viewConnectBinding2 != null) {
                                                viewConnectBinding2.statusIcon.setImageResource(R.drawable.ic_unconnect_new);
                                                return;
                                            }
                                            break;
                                        case 1:
                                            viewConnectBinding2 = binding;
                                            if (viewConnectBinding2 != null) {
                                                viewConnectBinding2.statusIcon.setImageResource(R.drawable.ic_unconnect_dark_new);
                                                return;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Status 1 hides the ring and the light and shows the connected icon.
                    case 1:
                        viewConnectBinding2 = binding;
                        if (viewConnectBinding2 != null) {
                            viewConnectBinding2.progressView.reset();
                            viewConnectBinding2 = binding;
                            if (viewConnectBinding2 != null) {
                                viewConnectBinding2.progressView.setVisibility(8);
                                animatorSet.cancel();
                                viewConnectBinding2 = binding;
                                if (viewConnectBinding2 != null) {
                                    viewConnectBinding2.lightIcon.setVisibility(8);
                                    switch (d) {
                                        case 0:
                                            viewConnectBinding2 = binding;
                                            if (viewConnectBinding2 != null) {
                                                viewConnectBinding2.statusIcon.setImageResource(R.drawable.ic_view_connected);
                                                return;
                                            }
                                            break;
                                        case 1:
                                            viewConnectBinding2 = binding;
                                            if (viewConnectBinding2 != null) {
                                                viewConnectBinding2.statusIcon.setImageResource(R.drawable.ic_connected_dark);
                                                return;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Statuses 2 and 5 run the same steps: show the ring, start collecting
                    // progress, hide the light and show the connecting icon.
                    case 2:
                        viewConnectBinding2 = binding;
                        if (viewConnectBinding2 != null) {
                            viewConnectBinding2.progressView.setVisibility(0);
                            viewConnectBinding2 = binding;
                            if (viewConnectBinding2 != null) {
                                viewConnectBinding2.progressView.startCollecting();
                                viewConnectBinding2 = binding;
                                if (viewConnectBinding2 != null) {
                                    viewConnectBinding2.lightIcon.setVisibility(8);
                                    animatorSet.cancel();
                                    switch (d) {
                                        case 0:
                                            viewConnectBinding2 = binding;
                                            if (viewConnectBinding2 != null) {
                                                viewConnectBinding2.statusIcon.setImageResource(R.drawable.ic_view_connecting);
                                                return;
                                            }
                                            break;
                                        case 1:
                                            viewConnectBinding2 = binding;
                                            if (viewConnectBinding2 != null) {
                                                viewConnectBinding2.statusIcon.setImageResource(R.drawable.ic_connecting_dark);
                                                return;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    case 5:
                        viewConnectBinding2 = binding;
                        if (viewConnectBinding2 != null) {
                            viewConnectBinding2.progressView.setVisibility(0);
                            viewConnectBinding2 = binding;
                            if (viewConnectBinding2 != null) {
                                viewConnectBinding2.progressView.startCollecting();
                                viewConnectBinding2 = binding;
                                if (viewConnectBinding2 != null) {
                                    viewConnectBinding2.lightIcon.setVisibility(8);
                                    animatorSet.cancel();
                                    switch (d) {
                                        case 0:
                                            viewConnectBinding2 = binding;
                                            if (viewConnectBinding2 != null) {
                                                viewConnectBinding2.statusIcon.setImageResource(R.drawable.ic_view_connecting);
                                                return;
                                            }
                                            break;
                                        case 1:
                                            viewConnectBinding2 = binding;
                                            if (viewConnectBinding2 != null) {
                                                viewConnectBinding2.statusIcon.setImageResource(R.drawable.ic_connecting_dark);
                                                return;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Any other status stops the ring like the connected case but still shows the
                    // connecting icon.
                    default:
                        viewConnectBinding2 = binding;
                        if (viewConnectBinding2 != null) {
                            viewConnectBinding2.progressView.reset();
                            viewConnectBinding2 = binding;
                            if (viewConnectBinding2 != null) {
                                viewConnectBinding2.progressView.setVisibility(8);
                                animatorSet.cancel();
                                viewConnectBinding2 = binding;
                                if (viewConnectBinding2 != null) {
                                    viewConnectBinding2.lightIcon.setVisibility(8);
                                    switch (d) {
                                        case 0:
                                            viewConnectBinding2 = binding;
                                            if (viewConnectBinding2 != null) {
                                                viewConnectBinding2.statusIcon.setImageResource(R.drawable.ic_view_connecting);
                                                return;
                                            }
                                            break;
                                        case 1:
                                            viewConnectBinding2 = binding;
                                            if (viewConnectBinding2 != null) {
                                                viewConnectBinding2.statusIcon.setImageResource(R.drawable.ic_connecting_dark);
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
