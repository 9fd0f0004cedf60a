/*
 * Walks a div tree as a visitor, starting style loads and extension preprocessing for each node
 * and collecting every cancellable handle into references. Most visit methods dispatch the node's
 * children first and call preprocessNode on the node afterwards, so descendants are handled before
 * their ancestors. Images also ask the image loader to preload and keep the returned handle.
 * BelleVexContext.buildTree creates one instance per call, runs dispatch once and hands references
 * back to the caller.
 */
package bellevex;

import androidx.lifecycle.u0_2;

import com.yandex.mobile.ads.impl.jm1;

import common.UnitValue;

import divchildren.DivChildren;

import divitems.DivItem;

import divmodel.ActionDiv;
import divmodel.CustomDiv;
import divmodel.CustomItem;
import divmodel.DataDiv;
import divmodel.DataItem;
import divmodel.Div;
import divmodel.DivBase;
import divmodel.ImageDiv;
import divmodel.ImageValue;
import divmodel.SeparatorDiv;
import divmodel.StateDiv;
import divmodel.StateValue;
import divmodel.StateVariable;
import divmodel.TabDiv;
import divmodel.VideoDiv;

import expressions.ExpressionResolver;

import extensions.ExtensionController;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import loading.LoadReference;

import styles.StyleProvider;
import styles.StyleVisitor;

import div.render.DivBaseVisitor;
import visitors.VisitorConfig;

/**
 * Creates a cancelable tree and collects stuff to cancel
 */
public final class DivPreprocessor extends DivBaseVisitor {
    /**
     * Every cancellable created during the walk goes here. BelleVexContext.buildTree returns this
     * object, so the caller can cancel pending loads.
     */
    public final PathItems references;
    /**
     * Supplies the style provider, image loader, extension controller and other collaborators read
     * during the walk.
     */
    public final BelleVexContext context;
    /**
     * The same listener buildTree inspects after the walk; each StyleVisitor created here reports
     * to it.
     */
    public final PreloadListener listener;
    /**
     * Root resolver that buildTree starts the walk with; individual visits may receive other
     * resolvers, as visitAction passes each child's own.
     */
    public final ExpressionResolver resolver;
    /**
     * Handed to the image loader's preload and null-checked before no-op handles are recorded.
     */
    public final VpnState callback;

    public DivPreprocessor(BelleVexContext context, PreloadListener listener, VpnState callBack, ExpressionResolver resolver) {
        super((VisitorConfig) null);
        Intrinsics.checkNotNullParameter(callBack, "callback");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        this.context = context;
        this.listener = listener;
        this.callback = callBack;
        this.resolver = resolver;
        this.references = new PathItems();
    }

    /**
     * Runs the per-node work shared by all visits: style loading when a style provider exists,
     * then any matching extension handlers.
     */
    public final void preprocessNode(Div div, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(div, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");

        BelleVexContext context = this.context;
        StyleProvider styleProvider = context.styleProvider;
        // With no style provider, style loading is skipped and only extension handlers run.
        if (styleProvider != null) {
            PreloadListener callback = this.listener;

            Intrinsics.checkNotNullParameter(callback, "callback");
            StyleVisitor styleVisitor = new StyleVisitor(styleProvider, callback, resolver);
            styleVisitor.dispatch(div, styleVisitor.resolver);
            ArrayList list = styleVisitor.references;
            if (list != null) {
                // Each load reference is wrapped in a ReferenceCancellable so that cancelling the
                // returned PathItems also cancels the style load.
                for (LoadReference node : (ArrayList<LoadReference>) list) {
                    PathItems reference = references;
                    reference.getClass();
                    Intrinsics.checkNotNullParameter(node, "reference");
                    reference.items.add(new ReferenceCancellable(node));
                }
            }
        }
        DivBase base = div.base();
        ExtensionController differ = context.extensionController;
        differ.getClass();
        Intrinsics.checkNotNullParameter(base, "div");
        // Handlers are consulted only when the controller reports extensions for this node; every
        // handler that matches runs, in list order.
        if (differ.hasExtensions(base)) {
            for (jm1 handler : (List<jm1>) differ.handlers) {
                if (handler.matches(base)) {
                    handler.preprocess(base, resolver);
                }
            }
        }
    }

    /**
     * Handles a node routed here by only preprocessing it; no children are dispatched.
     */
    @Override
    public final Object resolve(Div div, ExpressionResolver resolver) {
        preprocessNode(div, resolver);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitAction(ActionDiv action, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(action, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        // Unlike the other visits, each child is dispatched with the resolver carried by its own
        // item rather than the parent's resolver.
        for (DivItem item : (List<DivItem>) DivChildren.ofAction(action.value, resolver)) {
            this.dispatch(item.div, item.resolver);
        }

        this.preprocessNode(action, resolver);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitImage(ImageDiv image, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(image, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        ImageValue imageData = image.value;
        // A null child list means the image has no nested divs to visit.
        List children = imageData.children;
        if (children != null) {
            for (Div child : (List<Div>) children) {
                this.dispatch(child, resolver);
            }
        }

        BelleVexContext context = this.context;
        ImageLoader imageLoader = context.imageLoader;
        PathItems references = this.references;
        VpnState callback = this.callback;
        // Without an image loader no preload starts, and a null handle from preload is not
        // recorded.
        if (imageLoader != null) {
            Cancellable preload = imageLoader.preload(imageData, callback);
            if (preload != null) {
                references.items.add(preload);
            }
        }

        ((u0_2) context.divLoader).getClass();
        Intrinsics.checkNotNullParameter(callback, "callBack");
        NoOpCancellable reference = com.google.common.reflect.z_2.d;
        references.items.add(reference);
        this.preprocessNode(image, resolver);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitSeparator(SeparatorDiv separator, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(separator, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        // Separator children come from DivChildren and are visited with the parent's resolver
        // before the separator itself.
        for (Div child : (List<Div>) DivChildren.ofSeparator(separator.value)) {
            this.dispatch(child, resolver);
        }

        this.preprocessNode(separator, resolver);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitTab(TabDiv tab, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(tab, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        // Tab children are visited before the tab node, all with the same resolver.
        for (Div child : (List<Div>) DivChildren.ofTab(tab.value)) {
            this.dispatch(child, resolver);
        }

        this.preprocessNode(tab, resolver);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitData(DataDiv data, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        // Every data item's div is dispatched with the parent resolver before the data node is
        // preprocessed.
        for (DataItem item : (List<DataItem>) data.value.items) {
            this.dispatch(item.div, resolver);
        }

        this.preprocessNode(data, resolver);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitCustom(CustomDiv custom, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(custom, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        for (CustomItem item : (List<CustomItem>) custom.value.items) {
            Div child = item.div;
            // Items without a div are skipped, so custom nodes may mix content and empty slots.
            if (child != null) {
                this.dispatch(child, resolver);
            }
        }

        this.preprocessNode(custom, resolver);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object visitVideo(VideoDiv video, ExpressionResolver resolver) {
        Intrinsics.checkNotNullParameter(video, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        // Video children are visited first, then the video node itself.
        for (Div child : (List<Div>) DivChildren.ofVideo(video.value)) {
            this.dispatch(child, resolver);
        }

        this.preprocessNode(video, resolver);
        return UnitValue.INSTANCE;
    }

    /**
     * Unlike the other visits, the state node is preprocessed first and no child divs are
     * dispatched here.
     */
    @Override
    public final Object visitState(StateDiv state, ExpressionResolver resolver) {
        boolean isEnabled;
        Intrinsics.checkNotNullParameter(state, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        this.preprocessNode(state, resolver);
        StateValue stateValue = state.value;
        // The enabled expression is evaluated with the given resolver and unboxed; only a true
        // result evaluates the variables and records a handle.
        isEnabled = (Boolean) stateValue.enabled.evaluate(resolver);
        if (isEnabled) {
            ArrayList variables = new ArrayList<>();
            for (StateVariable element : (List<StateVariable>) stateValue.variables) {
                // Each state variable's value expression is evaluated once, in list order.
                variables.add(element.value.evaluate(resolver));
            }
            ((u0_2) this.context.variableController).getClass();
            NoOpCancellable obj = com.google.common.reflect.z_2.d;
            this.references.items.add(obj);
        }

        return UnitValue.INSTANCE;
    }
}
