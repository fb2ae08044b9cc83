// Stand-in for Play Billing's BillingFlowParams: the SKU a purchase flow is for.
package com.android.billingclient.api;

public final class BillingFlowParams {
    private SkuDetails skuDetails;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * Accepts no SkuDetails; Play Billing's build() throws without them.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
