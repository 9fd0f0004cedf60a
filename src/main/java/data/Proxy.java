package data;

/**
 * A row of the "Proxy" table: one package kept off the tunnel.
 */
public final class Proxy {
    /**
     * There is no equals override, so two rows with the same name are distinct objects.
     */
    public final String packageName;

    public Proxy(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
