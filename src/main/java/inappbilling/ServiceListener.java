/*
 * Watches the billing client's connection for one IapDialog and, once setup succeeds, asks that
 * dialog to query details for the SKU given at construction.
 */
package inappbilling;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class ServiceListener implements BillingClientStateListener {
    public final IapDialog dialog;
    public final String sku;

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        String message;
        if (result.getResponseCode() == 0) {
            dialog.querySkuDetails(sku);
        } else {
            // A failed setup ends the flow here with a toast; this listener makes no query and no
            // retry.
            message = "Error " + result.getDebugMessage();
            Toast toast = Toast.makeText(dialog.context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public ServiceListener(IapDialog dialog, String sku) {
        this.dialog = dialog;
        this.sku = sku;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        int i = IapDialog.status;
        Log.d("IAPDialog", "Service Disconnected");
    }
}
