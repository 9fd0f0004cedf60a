package progress;

import com.brameria.dev.fastconnect.widget.ProgressView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine ProgressView.startCollecting launches in the screen's scope: it sets the spinner
 * turning (the animators run until reset() cancels them).
 */
public final class CollectProgressAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The screen's ProgressView; the continuation passed to the constructor is not kept.
     */
    private final ProgressView view;

    public CollectProgressAction(ProgressView view, Continuation<? super Unit> continuation) {
        this.view = view;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Each animator is started only if it is not already started, so a second launch while
        // spinning leaves the running animation as it is.
        if (!view.rotateAnimator.isStarted()) {
            view.rotateAnimator.start();
        }
        if (!view.sweepAnimator.isStarted()) {
            view.sweepAnimator.start();
        }
        // Nothing suspends, so the coroutine finishes as soon as both animators are started.
        return Unit.INSTANCE;
    }
}
