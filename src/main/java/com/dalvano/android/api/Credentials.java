/*
 * Holds two client ID and secret pairs, one general and one for billing, which are fixed at
 * construction and read back through getters. A shared companion pairs each of four static byte
 * arrays with a partner array and returns whatever ViewExtensions.decode gives for that pair; the
 * companion never reads instance fields.
 */
package com.dalvano.android.api;

import com.dalvano.android.utils.ViewExtensions;

public class Credentials {

    /**
     * Created once when the class loads. The private constructor makes this the only route to the
     * decode methods.
     */
    public static final Companion companion = new Companion();

    // Encoded values, decoded in pairs by the companion; placeholders.
    private static final byte[] STRING4_BYTES = new byte[64];
    private static final byte[] STRING4_BYTES2 = new byte[64];
    private static final byte[] STRING3_BYTES = new byte[64];
    private static final byte[] STRING3_BYTES2 = new byte[64];
    private static final byte[] STRING1_BYTES = new byte[64];
    private static final byte[] STRING1_BYTES2 = new byte[64];
    private static final byte[] STRING2_BYTES = new byte[64];
    private static final byte[] STRING2_BYTES2 = new byte[64];

    private final String clientId;
    private final String clientSecret;
    private final String billingClientId;
    private final String billingClientSecret;

    /**
     * Stores the arguments as given, with no null or empty checks, so the getters can return null.
     */
    public Credentials(String id, String secret, String billingId, String billingSecret) {
        this.clientId = id;
        this.clientSecret = secret;
        this.billingClientId = billingId;
        this.billingClientSecret = billingSecret;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Nothing here caches the result, so every call runs the decode again.
         */
        public final String decodeString1() {
            return ViewExtensions.decode(STRING1_BYTES, STRING1_BYTES2);
        }

        public final String decodeString2() {
            return ViewExtensions.decode(STRING2_BYTES, STRING2_BYTES2);
        }

        public final String decodeString3() {
            return ViewExtensions.decode(STRING3_BYTES, STRING3_BYTES2);
        }

        public final String decodeString4() {
            return ViewExtensions.decode(STRING4_BYTES, STRING4_BYTES2);
        }
    }

    public final String getBillingClientId() {
        return this.billingClientId;
    }

    public final String getBillingClientSecret() {
        return this.billingClientSecret;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getClientSecret() {
        return this.clientSecret;
    }

}
