/*
 * Holds one untyped static list, null until some code assigns it.
 */
package app.core;

import java.util.List;

public abstract class ItemRegistry {
    public static List GLOBAL_DATA_LIST;
}
