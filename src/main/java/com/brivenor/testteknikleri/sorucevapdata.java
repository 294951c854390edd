/*
 * Application subclass that hands the Firebase client this application's context at process start,
 * before activities run.
 */
package com.brivenor.testteknikleri;

import android.app.Application;

import com.firebase.client.Firebase;

public class sorucevapdata extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Firebase.setAndroidContext(this);

    }
}
