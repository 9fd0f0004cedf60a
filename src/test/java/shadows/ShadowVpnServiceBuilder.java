// Stand-in for the tun device of android.net.VpnService (not available on the JVM): a Robolectric shadow of
// VpnService.Builder, registered in src/test/resources/robolectric.properties.
package shadows;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The tun device under Robolectric: VpnService.Builder records the addresses, routes, DNS servers and
 * per-app rules it is given (the framework checks them with Android-only calls), and establish()
 * hands out a file descriptor of a scratch file in place of the tun interface.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    /** What the last established tunnel was built with. */
    public static final List<String> addresses = new ArrayList<>();
    /**
     * These lists are static and shared by every test and thread. Each establish() overwrites
     * them, and nothing here clears them between tests.
     */
    public static final List<String> routes = new ArrayList<>();
    public static final List<String> dnsServers = new ArrayList<>();
    public static final List<String> disallowedApps = new ArrayList<>();
    public static final List<String> allowedApps = new ArrayList<>();
    /**
     * Counts establish() calls and is never reset here.
     */
    public static int established;

    /**
     * Each method returns the real builder so that chained calls keep working.
     */
    @RealObject
    private VpnService.Builder realBuilder;
    /**
     * Lists for this builder only. A builder that never calls establish() leaves the static lists
     * as they are.
     */
    private final List<String> myAddresses = new ArrayList<>();
    private final List<String> myRoutes = new ArrayList<>();
    private final List<String> myDns = new ArrayList<>();
    private final List<String> myDisallowed = new ArrayList<>();
    private final List<String> myAllowed = new ArrayList<>();

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        myAddresses.add(address + "/" + prefixLength);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        myRoutes.add(address + "/" + prefixLength);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        myDns.add(address);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        // as the framework does, an app that is not installed is refused
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        // Reached only when getApplicationInfo did not throw NameNotFoundException, so only
        // installed apps are recorded.
        myDisallowed.add(packageName);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) {
        // Unlike the disallowed list, an app here is not checked for being installed.
        myAllowed.add(packageName);
        return realBuilder;
    }

    /**
     * Each call makes a new temp file, which is deleted when the JVM exits. On an IOException
     * establish() gives null and the static lists keep the previous tunnel.
     */
    @Implementation
    protected ParcelFileDescriptor establish() {
        try {
            File tun = File.createTempFile("tun", ".dev");
            tun.deleteOnExit();
            // All five lists and the counter change in one block, so a later establish() replaces
            // them together.
            synchronized (ShadowVpnServiceBuilder.class) {
                addresses.clear();
                addresses.addAll(myAddresses);
                routes.clear();
                routes.addAll(myRoutes);
                dnsServers.clear();
                dnsServers.addAll(myDns);
                disallowedApps.clear();
                disallowedApps.addAll(myDisallowed);
                allowedApps.clear();
                allowedApps.addAll(myAllowed);
                established++;
            }
            return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            return null;
        }
    }
}
