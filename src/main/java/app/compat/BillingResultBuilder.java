package app.compat;

import com.android.billingclient.api.j_2;

/**
 * Collects a response code and a debug message and turns them into a billing result.
 */
public final class BillingResultBuilder {
    public int responseCode;
    public String debugMessage = "";

    public BillingResultBuilder() {}

    public BillingResultBuilder(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /**
     * Copies both fields into a new result; the debug message defaults to empty, never null, with
     * the no-argument constructor.
     */
    public final j_2 toBillingResult() {
        j_2 billingResult = new j_2();
        billingResult.a_4 = responseCode;
        billingResult.b = debugMessage;

        return billingResult;
    }

}
