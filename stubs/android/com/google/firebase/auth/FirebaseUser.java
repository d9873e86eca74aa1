// Stand-in for Firebase Authentication (FirebaseUser): a user signed in by phone number.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String phoneNumber) {
        // the same number always gets the same uid
        uid = UUID.nameUUIDFromBytes(phoneNumber.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getUid() {
        return uid;
    }
}
