// Stand-in for the V2Ray core's callback interface libv2ray.V2RayVPNServiceSupportsSet (gomobile AAR, not served here).
package libv2ray;

/** What the core calls back on the app: set the tunnel up, take it down, protect sockets, report status. */
public interface V2RayVPNServiceSupportsSet {
    long onEmitStatus(long code, String status);

    long prepare();

    boolean protect(long fd);

    long setup(String conf);

    long shutdown();
}
