/*
 * Wraps a product-details JSON string, keeping the raw text for toString and reading the trial
 * period out once at construction. Malformed JSON makes the constructor fail with the checked
 * JSONException, rethrown without being declared.
 */
package com.dalvano.android.lib.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails2 {

    private final String json;
    private final String subscriptionPeriod;
    private final String freeTrialPeriod;

    public SkuDetails2(String mJson) {
        try {
            json = mJson;

            JSONObject o = new JSONObject(mJson);
            subscriptionPeriod = o.optString("subscriptionPeriod");
            freeTrialPeriod = o.optString("freeTrialPeriod");
        } catch (JSONException e) {
            // The throw keyword only satisfies the compiler's definite-assignment rules;
            // sneakyThrow itself throws the original JSONException, so callers get it unwrapped
            // without a throws clause.
            throw sneakyThrow(e);
        }
    }

    public final String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
