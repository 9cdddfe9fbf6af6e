/*
 * Lays out one selectable row per product id the first time the dialog is shown, and fills in
 * prices once the billing client connects; the chosen id is kept in sku for the buy button.
 * connect wraps every store call so it runs only on a live connection. Restore goes through
 * queryPurchases, which writes the flag from the store's active subscriptions. New purchases
 * arrive in onPurchasesUpdated, which acknowledges them when needed and hands the results to
 * ResponseHandler. A purchase counts only when it is purchased and isVerified accepts its
 * signature.
 */
package inappbilling;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.welrarel.R;

import java.util.Collections;
import java.util.List;

import app.binding.PriceTenureBinding;
import app.listeners.InstagramOrRestoreListener;
import app.listeners.NineGridsOrBuyListener;
import app.listeners.ReelsOrDismissListener;
import app.statussaver.AppUtils;
import app.statussaver.ProductIdList;
import billing.PremiumListener;

/**
 * Purchase dialog: one row per subscription plan, buy, restore and close. It is also the billing
 * client's purchase listener, and the only writer of the premium flag (updatePurchaseState).
 */
public class IapDialog extends Dialog implements PurchasesUpdatedListener {
    public static int status;
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public final PremiumListener callback;
    public BillingClient billingClient;
    public final ProductIdList productIds = new ProductIdList();
    /**
     * The first product id stays selected until the user taps another row.
     */
    public String sku = productIds.get(0);
    public LinearLayout plans;

    public IapDialog(Context context, PremiumListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        // Pending purchases must be enabled before build; this dialog is the listener for every
        // purchase update.
        this.billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
    }

    public final void setUp() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.premium_dialog_bg);
        setContentView(R.layout.iap_dialog);
        findViewById(R.id.iapClose).setOnClickListener(new ReelsOrDismissListener(1, this));
        findViewById(R.id.iapRestore).setOnClickListener(new InstagramOrRestoreListener(1, this));
        findViewById(R.id.iapBuy).setOnClickListener(new NineGridsOrBuyListener(1, this));
        plans = findViewById(R.id.iapPlans);
        String[] tenures = context.getResources().getStringArray(R.array.subscription_tenures);
        // tenures is indexed by product position, so the string array needs at least as many
        // entries as productIds.
        for (int i = 0; i < productIds.size(); i++) {
            PriceTenureBinding row = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.subscription_item_layout, plans, true);
            final String id = productIds.get(i);
            row.tenure.setText(tenures[i]);
            // The product id is stored as the tag so that price results can find the row with
            // findViewWithTag.
            row.container.setTag(id);
            row.container.setSelected(id.equals(sku));
            row.container.setOnClickListener(v -> selectPlan(id));
        }
        connect(() -> {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(productIds).setType(BillingClient.SkuType.SUBS).build();
            billingClient.querySkuDetailsAsync(params, (result, details) -> {
                // 0 is BillingResponseCode.OK; on any other code the rows simply show no price.
                if (result.getResponseCode() == 0 && details != null) {
                    for (SkuDetails d : details) {
                        View row = plans.findViewWithTag(d.getSku());
                        if (row != null) {
                            ((PriceTenureBinding) DataBindingUtil.getBinding(row)).fetchedPrice.setText(d.getPrice());
                        }
                    }
                }
            });
        });
    }

    @Override
    public void show() {
        // plans is set only by setUp, so the layout is built on the first show and reused after
        // that.
        if (plans == null) {
            setUp();
        }
        super.show();
    }

    public final void selectPlan(String id) {
        sku = id;
        // Every child is compared with the new id, so only the matching row stays selected.
        for (int i = 0; i < plans.getChildCount(); i++) {
            View row = plans.getChildAt(i);
            row.setSelected(id.equals(row.getTag()));
        }
    }

    /** Runs the action once the billing client is connected. */
    public final void connect(Runnable action) {
        // When already connected, the action runs at once, on the caller's thread.
        if (billingClient.isReady()) {
            action.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // After a failed setup the action is dropped; nothing retries it, and a later
                // disconnect is not handled.
                if (result.getResponseCode() == 0) {
                    action.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** Restore: the premium flag follows the active subscriptions the store reports. */
    public final void queryPurchases() {
        connect(() -> billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
            if (result.getResponseCode() == 0) {
                // Read before the write below, so the callback fires only on a change from not
                // subscribed to subscribed.
                boolean wasSubscribed = AppUtils.isSubscribed(context);
                boolean active = false;
                for (Purchase purchase : purchases) {
                    // One purchased and verified subscription is enough. With one pending and one
                    // purchased and verified, active ends true; with neither, the flag is written
                    // false, so a restore can also clear premium.
                    active |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && isVerified(purchase);
                }
                updatePurchaseState(active);
                if (active && !wasSubscribed) {
                    callback.onPremiumStatusChanged();
                }
            }
            // AppUtils.restoreDialog is closed once the query answers, whatever the response code.
            if (AppUtils.restoreDialog != null) {
                AppUtils.restoreDialog.dismiss();
            }
        }));
    }

    public final void refreshPurchases() {
        queryPurchases();
    }

    public final void querySkuDetails(String sku) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku)).setType(BillingClient.SkuType.SUBS).build();
        // Buying starts with a details lookup for that one id; BuyFlowListener receives the
        // result.
        billingClient.querySkuDetailsAsync(params, new BuyFlowListener(this));
    }

    public final void purchase(String sku) {
        querySkuDetails(sku);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A non-OK code, such as a user cancel, or a null list ends here without touching the
        // flag.
        if (result.getResponseCode() != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !isVerified(purchase)) {
                continue;
            }
            // A purchase that is already acknowledged goes straight to ResponseHandler with the
            // update's result; otherwise it is acknowledged first and ResponseHandler gets the
            // acknowledgement's result.
            if (purchase.isAcknowledged()) {
                new ResponseHandler(this).onResult(result);
            } else {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, new ResponseHandler(this)::onResult);
            }
        }
    }

    public final boolean isVerified(Purchase purchase) {
        try {
            return SignatureVerifier.verifySignature(purchase.getOriginalJson(), purchase.getSignature());
        } catch (Exception e) {
            return false;
        }
    }

    public final void updatePurchaseState(boolean subscribed) {
        SharedPreferences.Editor editor = context.getSharedPreferences("paidSubSharedPref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isSubscribed", subscribed);
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // read through the same preferences right after sees it.
        editor.apply();
    }
}
