/*
 * Serves a ProActivity by kind. Kind 0 returns a new BillingManager built from the activity and
 * its lifecycle scope. Any other kind runs the activity's back handling and returns Unit.
 */
package app.action;

import com.brameria.dev.fastconnect.ProActivity;

import app.billing.BillingManager;
import app.scope.LifecycleScopes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProActions implements Function0 {
    public final int kind;
    public final ProActivity activity;

    public ProActions(ProActivity proActivity, int kind) {
        this.kind = kind;
        this.activity = proActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ProActivity proActivity = this.activity;
        switch (kind) {
            case 0:
                // Each invoke with kind 0 creates a separate manager, so a caller that wants one
                // shared instance must keep the first result.
                BillingManager billingManager = new BillingManager(proActivity, LifecycleScopes.of(proActivity));
                return billingManager;
            default:
                proActivity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
