package bellevex;

/**
 * Handle for stopping pending work. DivPreprocessor collects these into a PathItems list.
 */
public interface Cancellable {
    /**
     * Cancels this item.
     */
    public void cancel();
}
