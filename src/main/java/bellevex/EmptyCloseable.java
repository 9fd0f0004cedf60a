/*
 * Closeables implementation whose close does nothing, so repeated closing is harmless.
 */
package bellevex;

public final class EmptyCloseable implements Closeables {
    @Override
    public final void close() {
    }
}
