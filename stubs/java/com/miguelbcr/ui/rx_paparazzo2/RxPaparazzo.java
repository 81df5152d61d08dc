// Stand-in for RxPaparazzo for RxJava 2 (com.miguelbcr.ui.rx_paparazzo2), not served here: takes one
// photo with the camera app or picks one image from the gallery, and hands it over as a file in the
// app's cache.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxPaparazzo {
    private static Application application;

    private RxPaparazzo() {
    }

    public static void register(Application app) {
        application = app;
    }

    public static <T extends FragmentActivity> SingleSelectionBuilder<T> single(T activity) {
        return new SingleSelectionBuilder<>(activity);
    }

    public static class SingleSelectionBuilder<T extends FragmentActivity> {
        private final T activity;

        SingleSelectionBuilder(T activity) {
            this.activity = activity;
        }

        /** The image is kept at the size the camera app or the gallery gives. */
        public SingleSelectionBuilder<T> size(Size size) {
            return this;
        }

        /**
         * No permission is requested here, so this stub never fails with
         * PermissionDeniedException; the library asks for the needed permissions first.
         */
        public Observable<Response<T, FileData>> usingCamera() {
            return pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        }

        public Observable<Response<T, FileData>> usingGallery() {
            return pick(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        }

        private Observable<Response<T, FileData>> pick(Intent intent) {
            return Observable.create(emitter -> {
                FragmentManager fm = activity.getSupportFragmentManager();
                ResultFragment fragment = new ResultFragment();
                fragment.onResult = (resultCode, data) -> deliver(emitter, resultCode, data);
                fm.beginTransaction().add(fragment, "RxPaparazzo").commitNow();
                fragment.launch(intent);
            });
        }

        private void deliver(ObservableEmitter<Response<T, FileData>> emitter, int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                emitter.onNext(new Response<>(null, Activity.RESULT_CANCELED));
                emitter.onComplete();
                return;
            }
            try {
                File file = File.createTempFile("paparazzo", ".jpg", (application != null ? application : activity).getCacheDir());
                Uri uri = data.getData();
                if (uri != null) {
                    try (InputStream in = activity.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } else {
                    // The camera intent carries no EXTRA_OUTPUT, so the camera app returns only a
                    // small thumbnail in this extra and the photo is saved at that size; the
                    // library has the camera write a full-size file.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
                emitter.onNext(new Response<>(new FileData(file), Activity.RESULT_OK));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }
    }

    /** Headless fragment that starts the picking activity and returns its result. */
    public static class ResultFragment extends Fragment {
        interface Callback {
            void onResult(int resultCode, Intent data);
        }

        private static final int REQUEST_CODE = 7;
        Callback onResult;

        @SuppressWarnings("deprecation")
        void launch(Intent intent) {
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE && onResult != null) {
                onResult.onResult(resultCode, data);
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
