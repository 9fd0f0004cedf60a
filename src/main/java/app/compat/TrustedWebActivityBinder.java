/*
 * Binder stub tied to a TrustedWebActivityService that compares the binder's calling uid with the
 * service's c field.
 */
package app.compat;

import android.os.Binder;

import androidx.browser.trusted.TrustedWebActivityService;

import trusted.TrustedWebActivityStub;

public final class TrustedWebActivityBinder extends TrustedWebActivityStub {
    public final TrustedWebActivityService service;

    public TrustedWebActivityBinder(TrustedWebActivityService service) {
        this.service = service;
    }

    /** Rejects callers whose uid is not the verified provider's uid. */
    public final void verifyCallingUid() {
        TrustedWebActivityService service = this.service;
        if (service.c == -1) {
            service.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            service.c();
            throw null;
        } else if (service.c != Binder.getCallingUid()) {
            throw new SecurityException("Caller is not verified as Trusted Web Activity provider.");
        }
    }
}
