package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the push library's instance id: getToken() is this device's push token, made here
 * once per process.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
