/*
 * Receives the result of a SKU details query for the owning IapDialog and either starts the Play
 * purchase flow or shows a short toast explaining why nothing can be bought. Both the context and
 * the billing client come from that dialog.
 */
package inappbilling;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class BuyFlowListener implements SkuDetailsResponseListener {
    public final IapDialog owner;

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Context context = owner.context;
        String message;
        // Response code 0 is the billing library's OK; any other code shows its debug message
        // instead.
        if (billingResult.getResponseCode() == 0) {
            // String.valueOf prints the whole list, or "null" when the list is absent.
            Log.d("Fetched Number of items", String.valueOf(skuDetailsList));
            if ((skuDetailsList != null) && (skuDetailsList.size() > 0)) {
                // Only the first returned SKU is offered for purchase
                SkuDetails skuDetails = skuDetailsList.get(0);
                // launchBillingFlow needs an Activity, so the dialog's context must be one; any
                // other context type throws ClassCastException here.
                Activity activity = (Activity) context;
                owner.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
            } else {
                // Reached on an OK response whose list is null or empty.
                message = "Item not Found";
                Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            message = " Error " + billingResult.getDebugMessage();
            Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public BuyFlowListener(IapDialog dialog) {
        owner = dialog;
    }
}
