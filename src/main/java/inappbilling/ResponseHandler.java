/*
 * Marks the owning dialog as purchased and notifies its callback when a billing result reports
 * code 0 (OK); other results are silently ignored.
 */
package inappbilling;

import com.android.billingclient.api.BillingResult;

public final class ResponseHandler {

    public final IapDialog owner;

    public final void onResult(BillingResult result) {
        if (result.getResponseCode() == 0) {
            owner.updatePurchaseState(true);
            owner.callback.onPremiumStatusChanged();
        }
    }

    public ResponseHandler(IapDialog dialog) {
        owner = dialog;
    }
}
