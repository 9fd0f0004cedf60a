/*
 * Turns a permission outcome into a direct onRequestPermissionsResult call on a
 * PermissionFragment, reusing the stored request code and permission list. The fragment is reached
 * through the f field of the stored holder. Each path delivers nothing once that fragment is no
 * longer added. A grant reports every listed permission as granted, while a denial marks only
 * those found in requestedPermissions as denied.
 */
package app.compat;

import androidx.appcompat.widget.b0_2;

import com.hjq.permissions.PermissionFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import kotlinx.coroutines.channels.BufferOverflow;

import permissions.PermissionResultListener;
import permissions.PermissionUtils;

import scope.ScopeContext;

/**
 * Passes the outcome of a permission request on to the hosting {@link PermissionFragment}.
 */
public final class PermissionCallback implements PermissionResultListener {

    public final int requestCode;

    /**
     * The result methods read this as an ArrayList of permission name strings, and the results
     * array follows its order.
     */
    public final Object permissions;

    public final Serializable requestedPermissions;

    public final Object fragmentHolder;

    @Override
    public final void onPermissionResult(boolean isGranted) {
        // A false argument delivers nothing here; denials arrive only through onPermissionDenied.
        if (isGranted) {
            b0_2 activityRegistryOwner = (b0_2) this.fragmentHolder;
            if (((PermissionFragment) activityRegistryOwner.f).isAdded()) {
                ArrayList permissionList = (ArrayList) this.permissions;
                int[] results = new int[permissionList.size()];
                // Zero is PackageManager.PERMISSION_GRANTED.
                Arrays.fill(results, 0);
                ((PermissionFragment) activityRegistryOwner.f).onRequestPermissionsResult(requestCode,
                        (String[]) permissionList.toArray(new String[0]), results);
            }
        }
    }

    @Override
    public final void onPermissionDenied() {
        b0_2 activityRegistryOwner = (b0_2) this.fragmentHolder;
        if (!((PermissionFragment) activityRegistryOwner.f).isAdded()) {
            return;
        }
        ArrayList permissionList = (ArrayList) this.permissions;
        int[] results = new int[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            // Minus one is PackageManager.PERMISSION_DENIED: permissions [CAMERA, RECORD_AUDIO]
            // with requested list [RECORD_AUDIO] give results [0, -1].
            results[i] = PermissionUtils.containsPermission((ArrayList) this.requestedPermissions,
                    (String) permissionList.get(i)) ? -1 : 0;
        }
        ((PermissionFragment) activityRegistryOwner.f).onRequestPermissionsResult(requestCode,
                (String[]) permissionList.toArray(new String[0]), results);
    }

    public PermissionCallback(b0_2 activityRegistryOwner, ArrayList permissions, int requestCode,
                              ArrayList requestedPermissions) {
        this.fragmentHolder = activityRegistryOwner;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.requestedPermissions = requestedPermissions;
    }

    /**
     * Fills the same four fields with other types: the ScopeContext as holder, the BufferOverflow
     * in requestedPermissions and the flow in permissions.
     */
    public PermissionCallback(int requestCode, ScopeContext entry,
                              BufferOverflow frameBuffer,
                              kotlinx.coroutines.flow.f_2 permissions) {
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.requestedPermissions = frameBuffer;
        this.fragmentHolder = entry;
    }

}
