// Stand-in for the V2Ray core's entry point libv2ray.Libv2ray (gomobile AAR with libgojni.so, not served here).
package libv2ray;

/** Builds a core instance and records the assets directory it reads geo files from. */
public abstract class Libv2ray {
    private static String assetsPath = "";

    public static void initV2Env(String assetsPath, String xudpBaseKey) {
        Libv2ray.assetsPath = assetsPath;
    }

    public static String getAssetsPath() {
        return assetsPath;
    }

    public static V2RayPoint newV2RayPoint(V2RayVPNServiceSupportsSet supportSet, boolean adns) {
        return new V2RayPoint(supportSet, adns);
    }
}
