// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api), which needs the
// Play Store. Connecting always succeeds; it answers unpaid: no purchases are owned, SKU details are
// made for exactly the ids asked (title and price worked out from the id), and a purchase flow ends
// with USER_CANCELED and no purchase. Only a test's own call (recordPurchaseForTest) records a
// purchase. Answers come on the main looper, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillingClient {
    /** Purchases recorded by tests, as [sku, type, token, acknowledged] rows: the store's side. */
    private static final List<Object[]> ownedForTests = new ArrayList<>();
    private static final List<BillingClient> clients = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests only: the store records that the user bought {@code sku} and tells live clients. */
    public static void recordPurchaseForTest(String sku, String skuType) {
        Object[] row = {sku, skuType, "token-" + sku + "-" + (ownedForTests.size() + 1), false};
        ownedForTests.add(row);
        for (BillingClient client : new ArrayList<>(clients)) {
            if (client.ready && client.listener != null) {
                List<Purchase> bought = new ArrayList<>();
                bought.add(toPurchase(row, client.context.getPackageName()));
                post(() -> client.listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought));
            }
        }
    }

    /** For tests only: the store forgets every recorded purchase. */
    public static void clearPurchasesForTest() {
        ownedForTests.clear();
        clients.clear();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike the real client, this never contacts the Play Store. It is ready at once, always
     * reports OK and never calls onBillingServiceDisconnected.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        if (!clients.contains(this)) {
            clients.add(this);
        }
        post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    /**
     * The real client answers only for products set up for the app in the Play Store, but this one
     * invents an entry for every id asked. For example, premium_month gives the title Premium
     * Month at $2.99, which is 4 × 750000 − 10000 micros.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            post(() -> responseListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(detailsFor(sku, params.getSkuType()));
        }
        post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /**
     * The real client opens the Play purchase screen for the chosen SKU. This one ignores the
     * activity and params and always reports USER_CANCELED with no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        if (listener != null) {
            post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        BillingResult answer = ready ? result(BillingResponseCode.OK, "") : disconnected();
        List<Purchase> purchases = ready ? owned(skuType) : new ArrayList<>();
        post(() -> responseListener.onQueryPurchasesResponse(answer, purchases));
    }

    /**
     * The real client does nothing while disconnected. This one marks a matching recorded row
     * acknowledged even when it is not ready, then reports SERVICE_DISCONNECTED.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Object[] row : ownedForTests) {
            if (row[2].equals(params.getPurchaseToken())) {
                row[3] = true;
                code = BillingResponseCode.OK;
            }
        }
        BillingResult answer = ready ? result(code, "") : disconnected();
        post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    private List<Purchase> owned(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Object[] row : ownedForTests) {
            if (row[1].equals(skuType)) {
                purchases.add(toPurchase(row, context.getPackageName()));
            }
        }
        return purchases;
    }

    private static Purchase toPurchase(Object[] row, String packageName) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA." + row[2])
                    .put("packageName", packageName)
                    .put("productIds", new JSONArray().put(row[0]))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", row[2])
                    .put("acknowledged", row[3])
                    .put("autoRenewing", SkuType.SUBS.equals(row[1]));
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Title from the id's words; the period from "week"/"month"/"year" in it; 0.75 a week, less a cent. */
    private static SkuDetails detailsFor(String sku, String skuType) {
        StringBuilder title = new StringBuilder();
        int weeks = 104;
        String period = "";
        for (String word : sku.split("[_.\\s]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            if (word.equalsIgnoreCase("week")) {
                weeks = 1;
                period = "P1W";
            } else if (word.equalsIgnoreCase("month")) {
                weeks = 4;
                period = "P1M";
            } else if (word.equalsIgnoreCase("year")) {
                weeks = 52;
                period = "P1Y";
            }
        }
        long micros = weeks * 750000L - 10000L;
        try {
            JSONObject json = new JSONObject()
                    .put("productId", sku)
                    .put("type", skuType)
                    .put("title", title.toString())
                    .put("description", title.toString())
                    .put("price", String.format(Locale.US, "$%.2f", micros / 1e6))
                    .put("price_amount_micros", micros)
                    .put("price_currency_code", "USD")
                    .put("subscriptionPeriod", SkuType.SUBS.equals(skuType) ? period : "");
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            listener = purchasesUpdatedListener;
            return this;
        }

        /**
         * The real builder also throws when no listener is set or enablePendingPurchases was not
         * called. This one checks only the context, and enablePendingPurchases does nothing.
         */
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new BillingClient(context, listener);
        }
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }
}
