/*
 * Combines AutoCloseable and Closeable, and exposes one shared no-op instance as EMPTY.
 */
package bellevex;

import java.io.Closeable;

public interface Closeables extends AutoCloseable, Closeable {
    EmptyCloseable EMPTY = new EmptyCloseable();
}
