/*
 * Holds the image loader, extension controller, variable controller, style provider and a loader
 * field typed DivLoader (read by DivPreprocessor only as a null check), and runs preprocessing of
 * a div tree with them. buildTree wraps the caller's callback in a PreloadListener, walks the tree
 * once with a DivPreprocessor and then marks binding as finished. It returns the cancellables
 * collected during the walk.
 */
package bellevex;

import java.util.concurrent.atomic.AtomicBoolean;

import divmodel.Div;

import expressions.ExpressionResolver;

import extensions.ExtensionController;

import kotlin.jvm.internal.Intrinsics;

import styles.StyleProvider;

import variables.VariableController;

public final class BelleVexContext {
    public final DivLoader divLoader;
    public final ImageLoader imageLoader;
    public final ExtensionController extensionController;
    public final VariableController variableController;
    public final StyleProvider styleProvider;
    public static final DefaultItem DEFAULT_ITEM = new DefaultItem(12);

    public BelleVexContext(DivLoader divLoader, ImageLoader imageLoader, ExtensionController extensionController,
                            VariableController variableController, StyleProvider styleProvider) {
        this.styleProvider = styleProvider;
        this.imageLoader = imageLoader;
        this.divLoader = divLoader;
        this.extensionController = extensionController;
        this.variableController = variableController;
    }

    /**
     * The preprocessor shares the listener, so loads started during dispatch are counted on the
     * same object that is checked right after the walk.
     */
    public final PathItems buildTree(Div div, ExpressionResolver resolver, VpnState callback) {
        Intrinsics.checkNotNullParameter(div, "div");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        Intrinsics.checkNotNullParameter(callback, "callback");
        PreloadListener listener = new PreloadListener(callback);
        DivPreprocessor preprocessor = new DivPreprocessor(this, listener, callback, resolver);
        preprocessor.dispatch(div, preprocessor.resolver);
        AtomicBoolean isBindingFinished = listener.isBindingFinished;
        boolean isAtomic = true;
        // Binding is marked finished only after dispatch returns, so the whole tree has been
        // walked first.
        isBindingFinished.set(true);

        // When no load is still counted as pending, completion is reported here at once. For
        // example, loadingCount 0 with atomCount 0 reports false, and with atomCount 3 reports
        // true.
        if (listener.loadingCount.get() == 0) {
            if (listener.atomCount.get() == 0) {
                isAtomic = false;
            }
            listener.callback.onPreloadFinished(isAtomic);
        }

        return preprocessor.references;
    }

}
