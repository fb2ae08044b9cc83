// Stand-in for Play Billing's Purchase (3.x API): a purchase read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Play Billing's Purchase also has getOrderId, getPurchaseTime, getDeveloperPayload and
 * isAutoRenewing, but this stub keeps only the getters below, so code that calls those others
 * won't compile against it.
 */
public class Purchase {
    private final String mOriginalJson;
    private final String mSignature;
    private final JSONObject mParsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        mParsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getSku() {
        return mParsedJson.optString("productId");
    }

    public String getPackageName() {
        return mParsedJson.optString("packageName");
    }

    public String getPurchaseToken() {
        return mParsedJson.optString("token", mParsedJson.optString("purchaseToken"));
    }

    public int getPurchaseState() {
        return mParsedJson.optInt("purchaseState", PurchaseState.PURCHASED) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return mParsedJson.optBoolean("acknowledged", true);
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static class PurchasesResult {
        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchaseList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            mBillingResult = billingResult;
            mPurchaseList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return mBillingResult;
        }

        public int getResponseCode() {
            return mBillingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return mPurchaseList;
        }
    }
}
