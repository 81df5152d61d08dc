// Stand-in for the Matomo Android SDK's Matomo (org.matomo.sdk), not served here: the per-app entry
// point that trackers are built for.
package org.matomo.sdk;

import android.content.Context;

public class Matomo {
    private static Matomo instance;
    private final Context context;

    private Matomo(Context context) {
        this.context = context;
    }

    public static synchronized Matomo getInstance(Context context) {
        if (instance == null) {
            instance = new Matomo(context.getApplicationContext());
        }
        return instance;
    }

    public static String tag(Class<?> cls) {
        return "MATOMO:" + cls.getSimpleName();
    }

    public Context getContext() {
        return context;
    }
}
