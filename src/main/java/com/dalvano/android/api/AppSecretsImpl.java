/*
 * Builds its superclass from four values returned by companion, passed in order.
 */
package com.dalvano.android.api;

public final class AppSecretsImpl extends Credentials {
    public AppSecretsImpl() {
        super(companion.decodeString1(), companion.decodeString2(), companion.decodeString3(), companion.decodeString4());
    }
}
