/*
 * Binds view_small_native_layout: a FrameLayout root holding the FrameLayout flAdContainer, a
 * ShimmerFrameLayout and a NativeAdView. bind checks flAdContainer, shimmer and yandexContainer in
 * that order and throws, naming the first one missing. The inflate overloads produce the root and
 * pass it to bind.
 */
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

public final class SmallNativeLayoutBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the passed view to FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout flAdContainer;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * Typed as the imported NativeAdView; the cast in bind fails if the layout puts another view
     * class at this id.
     */
    @NonNull
    public final NativeAdView yandexContainer;

    public SmallNativeLayoutBinding(@NonNull final FrameLayout rootView,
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
    public static SmallNativeLayoutBinding bind(@NonNull final View rootView) {
        // Records the id being looked up so the exception can name it.
        int id;
        missingId: {
            id = R.id.flAdContainer;
            FrameLayout flAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAdContainer != null) {
                id = R.id.shimmer;
                ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (shimmer != null) {
                    id = R.id.yandexContainer;
                    NativeAdView yandexContainer = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
                    if (yandexContainer != null) {
                        // All three children found; the cast requires a FrameLayout root, and
                        // rootView and flAdContainer are separate views.
                        return new SmallNativeLayoutBinding((FrameLayout) rootView, flAdContainer, shimmer,
                                yandexContainer);
                    }
                }
            }
        }
        // Example: if flAdContainer and shimmer resolve but yandexContainer does not, id holds
        // R.id.yandexContainer and the message names it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SmallNativeLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallNativeLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_small_native_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
