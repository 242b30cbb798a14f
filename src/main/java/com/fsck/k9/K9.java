/*
 * Application subclass that publishes itself in the static app field on creation, so helpers
 * anywhere can reach a context and preferences; app stays null until onCreate runs.
 */
package com.fsck.k9;

import android.app.Application;
import android.content.Context;

public class K9 extends Application {

    public static Context app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static String getK9Language() {
        return app.getSharedPreferences("k9", Context.MODE_PRIVATE).getString("language", "");
    }
}
