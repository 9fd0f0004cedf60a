package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixlanix.superconnect.R;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the large native ad layout (view_large_native_layout): the AdMob container, a
 * shimmer placeholder and the Yandex native ad view, as in the small layout.
 */
public final class LargeNativeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout flAdContainer;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final NativeAdView yandexContainer;

    public LargeNativeBinding(@NonNull final FrameLayout rootView,
            @NonNull final FrameLayout flAdContainer,
            @NonNull final ShimmerFrameLayout shimmer,
            @NonNull final NativeAdView yandexContainer) {
        this.rootView = rootView;
        this.flAdContainer = flAdContainer;
        this.shimmer = shimmer;
        this.yandexContainer = yandexContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeNativeBinding bind(@NonNull final View rootView) {
        int id = R.id.flAdContainer;
        FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
        if (flAdContainer != null) {
            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer != null) {
                id = R.id.yandexContainer;
                NativeAdView yandexContainer = ViewBindings.findChildViewById(rootView, id);
                if (yandexContainer != null) {
                    return new LargeNativeBinding((FrameLayout) rootView, flAdContainer, shimmer, yandexContainer);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LargeNativeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_large_native_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
