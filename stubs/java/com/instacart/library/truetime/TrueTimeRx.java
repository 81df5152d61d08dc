// Stand-in for TrueTime's Rx entry point (com.instacart.library.truetime.TrueTimeRx), not served here:
// the settings are kept, and initializing gives the clock's time.
package com.instacart.library.truetime;

import android.content.Context;

import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx extends TrueTime {
    private Context cacheContext;
    private int connectionTimeoutMillis;
    private int retryCount;

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    public TrueTimeRx withSharedPreferencesCache(Context context) {
        cacheContext = context;
        return this;
    }

    public TrueTimeRx withConnectionTimeout(int timeoutMillis) {
        connectionTimeoutMillis = timeoutMillis;
        return this;
    }

    public TrueTimeRx withRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public Single<Date> initializeRx(String ntpPool) {
        return Single.fromCallable(() -> {
            markInitialized();
            return now();
        });
    }
}
