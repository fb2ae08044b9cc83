// Stand-in for Firebase Installations: an installation id generated per process (a random UUID);
// deleting the installation completes at once and the next installation gets a new id.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private String id = UUID.randomUUID().toString();

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getId() {
        return Tasks.forResult(id);
    }

    public synchronized Task<Void> delete() {
        id = UUID.randomUUID().toString();
        return Tasks.forResult(null);
    }
}
