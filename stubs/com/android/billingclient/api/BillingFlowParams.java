// Stand-in for Google Play Billing: what a purchase flow is to buy.
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails details) {
            skuDetails = details;
            return this;
        }

        /**
         * The real builder throws IllegalArgumentException when no SkuDetails was set; this one
         * builds anyway.
         */
        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
