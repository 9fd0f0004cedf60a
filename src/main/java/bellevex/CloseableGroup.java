package bellevex;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Utility closeable that closes multiple other closeables as a group
 */
public final class CloseableGroup implements Closeables {

    public final ArrayList<Closeables> closeables = new ArrayList<>();
    public boolean closed;

    @Override
    public final void close() throws IOException {
        // Closes in insertion order. If one close throws, the later ones stay open, the list is
        // kept and closed stays false.
        for (Closeables closeable : closeables) {
            closeable.close();
        }
        closeables.clear();
        closed = true;
    }
}
