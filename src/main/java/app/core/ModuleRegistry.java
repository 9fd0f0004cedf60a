/*
 * Creates one shared ModuleLoader at class load, so AppContext.instance must already be set.
 */
package app.core;

public abstract class ModuleRegistry {
    public static final ModuleLoader registry = new ModuleLoader();
}
