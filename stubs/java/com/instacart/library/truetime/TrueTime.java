// Stand-in for TrueTime (com.instacart.library.truetime), not served here: gives the clock's time once
// initialized; it asks no time server.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date(System.currentTimeMillis());
    }

    static void markInitialized() {
        initialized = true;
    }
}
