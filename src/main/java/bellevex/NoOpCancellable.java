/*
 * Cancellable whose cancel does nothing, recorded for images and enabled states.
 */
package bellevex;

public final class NoOpCancellable implements Cancellable {
    @Override
    public final void cancel() {
    }
}
