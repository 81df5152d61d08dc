// Stand-in for RxPermissions' headless fragment (com.tbruyelle.rxpermissions2), not served here: asks
// the system for permissions and hands each answer to the waiting callback.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Deque;

public class RxPermissionsFragment extends Fragment {
    public interface Result {
        void onResult(boolean allGranted);
    }

    private static final int REQUEST_CODE = 42;
    private final Deque<Result> waiting = new ArrayDeque<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    @SuppressWarnings("deprecation")
    public void request(String[] permissions, Result result) {
        waiting.add(result);
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || waiting.isEmpty()) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        waiting.poll().onResult(granted);
    }
}
