package base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds it with createBinding, then runs
 * initViews and initListeners. A (host) and VM only name the types the subclass works with.
 */
public abstract class BaseFragment<A, B extends ViewBinding, VM> extends Fragment {
    private ViewBinding binding;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract ViewBinding createBinding(View view);

    /**
     * An unchecked cast: if createBinding returns something other than B, the error surfaces where
     * the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public B getBinding() {
        return (B) binding;
    }

    /** Key events reach resumed fragments first (BaseActivity.dispatchKeyEvent); true consumes one. */
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Set before the view is returned, so getBinding works in initViews and initListeners.
        binding = createBinding(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before listeners, so the listeners can rely on them being ready.
        initViews();
        initListeners();
    }
}
