/*
 * Click handler with two roles, chosen by kind. Kind 0 starts the nine-grid Start screen from the
 * main activity. Any other kind buys the IapDialog's current sku. If the billing client is ready,
 * it calls purchase directly. If not, it builds a new client with the dialog as purchases listener
 * and connects it through a ServiceListener that carries the sku.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.ninegrids.Start;

import com.android.billingclient.api.BillingClient;

import inappbilling.IapDialog;
import inappbilling.ServiceListener;

/**
 * target is a MainActivity for kind 0 and an IapDialog otherwise; a mismatch fails the cast when
 * clicked.
 */
public final class NineGridsOrBuyListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NineGridsOrBuyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity0 = (MainActivity) target;
                Intent nineGridIntent = new Intent(activity0, Start.class);
                activity0.startActivity(nineGridIntent);
                break;

            default:
                IapDialog dialog = (IapDialog) target;
                // sku is read once, so the reconnect path and the direct path buy the same item.
                String sku = dialog.sku;
                // A disconnected client is replaced, and ServiceListener carries the sku until
                // setup finishes. A connected client buys at once.
                if (!dialog.billingClient.isReady()) {
                    if (dialog.context != null) {
                        // The new client replaces the dialog's field, so later isReady checks see
                        // it; pending purchases are enabled on it.
                        dialog.billingClient = BillingClient.newBuilder(dialog.context).enablePendingPurchases().setListener(dialog).build();
                        dialog.billingClient.startConnection(new ServiceListener(dialog, sku));
                    } else {
                        // Without a context no client can be built, so the click fails here.
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                } else {
                    dialog.purchase(sku);
                }
                break;
        }
    }
}
