package bellevex;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Utility closeable that closes multiple other closeables as a group
 */
public final class CloseableGroup implements Closeables {

    public final ArrayList closeables = new ArrayList<>();
    public boolean closed;

    @Override
    public final void close() throws IOException {
        ArrayList arraylist;
        arraylist = closeables;
        // Closes in insertion order. If one close throws, the later ones stay open, the list is
        // kept and closed stays false.
        for (Closeables closeable : (ArrayList<Closeables>) arraylist) {
            closeable.close();
        }
        arraylist.clear();
        closed = true;
    }
}
