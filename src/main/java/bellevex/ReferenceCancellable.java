/*
 * Adapts a LoadReference to Cancellable by forwarding cancel; DivPreprocessor wraps style-load
 * references with it.
 */
package bellevex;

import loading.LoadReference;

public final class ReferenceCancellable implements Cancellable {
    public final LoadReference reference;

    public ReferenceCancellable(LoadReference reference) {
        this.reference = reference;
    }

    @Override
    public final void cancel() {
        this.reference.cancel();
    }
}
