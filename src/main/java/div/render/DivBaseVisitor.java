/*
 * Routes a Div to a handler by its runtime type and hands the ExpressionResolver along. dispatch
 * tests the Div against a fixed chain of instanceof checks and calls the matching visit method.
 * Each visit method rejects null arguments and then defers to the abstract resolve, so a subclass
 * overrides only the visit methods it needs. Some Div types skip visit methods and go straight to
 * resolve. The class also declares abstract hooks for transition snapshots and start delays,
 * compare-and-set and field writes on work and callback futures, and reset, plus no-op attach and
 * detach callbacks.
 */
package div.render;

import android.view.ViewGroup;

import androidx.transition.Transition;

import transitions.TransitionSnapshot;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import expression.ExpressionResolver;

import workfutures.WorkFuture;
import workfutures.WorkListenerNode;
import workfutures.WorkWaiterNode;

import futures.CallbackFuture;
import futures.CallbackListenerNode;
import futures.CallbackWaiterNode;

import hooks.LifecycleHooks;

import div.lambdas.PagerDiv;
import div.lambdas.BasicDiv;
import div.lambdas.CustomDiv;
import div.lambdas.DataDiv;
import div.lambdas.EventDiv;
import div.lambdas.StateDiv;
import div.lambdas.Div;
import div.lambdas.ActionDiv;
import div.lambdas.ImageDiv;
import div.lambdas.SeparatorDiv;
import div.lambdas.StartSubCoroutine;
import div.lambdas.ConfigureCoroutine;
import div.lambdas.GridDiv;
import div.lambdas.PlainDiv;
import div.lambdas.VpnState;
import div.lambdas.TabDiv;
import div.lambdas.SimpleDiv;

/**
 * Visitor base that routes each {@link Div} subtype to its visit method; every
 * visit method that is not overridden falls back to {@link #resolve}.
 */
public abstract class DivBaseVisitor implements LifecycleHooks {
  public Object visitText(
      StartSubCoroutine div,
      ExpressionResolver resolver
  ) {
    // Kotlin's checkNotNullParameter throws on a null argument and reports the name "data", while
    // dispatch reports "div", so a failure here shows which layer got the null.
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

  public Object visitVideo(
      ConfigureCoroutine div,
      ExpressionResolver resolver
  ) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

  public Object visitImage(
      ImageDiv div,
      ExpressionResolver resolver
  ) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

  public Object visitSeparator(
      SeparatorDiv div,
      ExpressionResolver resolver
  ) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

  public Object visitData(DataDiv div, ExpressionResolver resolver) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

  public Object visitEvent(EventDiv div, ExpressionResolver resolver) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

  public Object visitAction(ActionDiv div, ExpressionResolver resolver) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

   public Object visitState(StateDiv div, ExpressionResolver resolver) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

  public Object visitGrid(GridDiv div, ExpressionResolver resolver) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

  public Object visitTab(TabDiv div, ExpressionResolver resolver) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

   public Object visitPager(PagerDiv div, ExpressionResolver resolver) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

  public Object visitCustom(CustomDiv div, ExpressionResolver resolver) {
    Intrinsics.checkNotNullParameter(div, "data");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    return resolve(div, resolver);
  }

  /**
   * Fallback, used by every visit* method that is not overridden and by subtypes without one.
   */
  abstract public Object resolve(Div div, ExpressionResolver resolver);

  /**
   * The checks run in the order written and the first match wins, so an object that is both an
   * EventDiv and a GridDiv reaches visitEvent only; reordering the branches changes which handler
   * runs for such objects.
   */
  public final Object dispatch(Div div, ExpressionResolver resolver) {
    Intrinsics.checkNotNullParameter(div, "div");
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    if (div instanceof EventDiv) {
      return visitEvent(((EventDiv) div), resolver);
    } else if (div instanceof GridDiv) {
      return visitGrid(((GridDiv) div), resolver);
    } else if (div instanceof StartSubCoroutine) {
      return visitText(((StartSubCoroutine) div), resolver);
    } else if (div instanceof PagerDiv) {
      return visitPager(((PagerDiv) div), resolver);
    } else if (div instanceof ActionDiv) {
      return visitAction(((ActionDiv) div), resolver);
    } else if (div instanceof ConfigureCoroutine) {
      return visitVideo(((ConfigureCoroutine) div), resolver);
    } else if (div instanceof SeparatorDiv) {
      return visitSeparator(((SeparatorDiv) div), resolver);
    } else if (div instanceof TabDiv) {
      return visitTab(((TabDiv) div), resolver);
    } else if (div instanceof DataDiv) {
      return visitData(((DataDiv) div), resolver);
    } else if (div instanceof CustomDiv) {
      return visitCustom(((CustomDiv) div), resolver);
    } else if (div instanceof ImageDiv) {
      return visitImage(((ImageDiv) div), resolver);
    } else if (div instanceof PlainDiv) {
      // PlainDiv, BasicDiv, VpnState and SimpleDiv have no visit method and go straight to
      // resolve, so no visit override in a subclass affects them.
      return resolve(((PlainDiv) div), resolver);

    }else if (div instanceof BasicDiv) {
      return resolve(((BasicDiv) div), resolver);
    } else if (div instanceof VpnState) {
      return resolve(((VpnState) div), resolver);
    } else if (div instanceof SimpleDiv) {
      return resolve(((SimpleDiv) div), resolver);
    } else if (div instanceof StateDiv) {
      // StateDiv is tested after the four resolve-only types, so a StateDiv that is also one of
      // them reaches resolve, not visitState.
      return visitState(((StateDiv) div), resolver);
    } else {
      // A Div matching none of the listed types throws here, so each new Div subtype needs its own
      // branch in this chain.
      throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Each constructor ignores its argument, so all four produce the same state.
   */
  public DivBaseVisitor(com.google.android.gms.measurement.internal.a measurement) {}

  public DivBaseVisitor(VisitorConfig config) {}

  public DivBaseVisitor(Object source) {}

  public DivBaseVisitor() {}

  /**
   * Default attach and detach callbacks do nothing; a subclass overrides them only if it needs
   * them.
   */
  @Override
  public void onAttached() {}

  @Override
  public void onDetached() {}

  public abstract void captureSnapshot(TransitionSnapshot snapshot);

  // Atomic compare-and-set and field writes used by future implementations.
  public abstract boolean compareAndSetWorkListeners(
      WorkFuture future, WorkListenerNode expected, WorkListenerNode update);

  public abstract boolean compareAndSetCallbackListeners(
      CallbackFuture future, CallbackListenerNode expected, CallbackListenerNode update);

  public abstract boolean compareAndSetWorkValue(WorkFuture future, Object expected, Object update);

  public abstract boolean compareAndSetCallbackValue(
      CallbackFuture future, Object expected, Object update);

  public abstract boolean compareAndSetWorkWaiters(
      WorkFuture future, WorkWaiterNode expected, WorkWaiterNode update);

  public abstract boolean compareAndSetCallbackWaiters(
      CallbackFuture future, CallbackWaiterNode expected, CallbackWaiterNode update);

  public abstract void reset();

  /**
   * Receives the scene root, the transition and both snapshots; what the returned delay means is
   * left to the implementation.
   */
  public abstract long getStartDelay(
      ViewGroup sceneRoot,
      Transition transition,
      TransitionSnapshot startSnapshot,
      TransitionSnapshot endSnapshot);

  public abstract void setWorkWaiterNext(WorkWaiterNode waiter, WorkWaiterNode next);

  public abstract void setCallbackWaiterNext(CallbackWaiterNode waiter, CallbackWaiterNode next);

  public abstract void setWorkWaiterThread(WorkWaiterNode waiter, Thread thread);

  public abstract void setCallbackWaiterThread(CallbackWaiterNode waiter, Thread thread);
}
