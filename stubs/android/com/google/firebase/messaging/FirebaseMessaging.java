// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: hands out the registration token of the
// current installation, so a deleted installation (FirebaseInstallations.delete) brings a new token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return FirebaseInstallations.getInstance().getId();
    }
}
