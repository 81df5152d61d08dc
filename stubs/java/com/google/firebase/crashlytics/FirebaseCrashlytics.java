/*
 * Stand-in for Firebase Crashlytics (a crash-reporting service that can't be reached here): the
 * members the app calls. Log lines and recorded exceptions are kept in memory; nothing is sent.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<String> logLines = new ArrayList<>();
    private final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logLines.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        recorded.add(throwable);
    }
}
