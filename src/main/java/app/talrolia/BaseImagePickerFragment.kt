package app.talrolia

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.uri.toRequest
import deeplink.DeepLink as Result
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Abstract implementation of a headless [Fragment] that launches intents for an
 * [Activity.onActivityResult] result and emits a [Result] built from the returned [Uri].
 *
 * The observable returned by [getResultObservable] emits a [Result] on success and then completes.
 * It completes without a value when the result has no [Uri], or when a result code other than
 * [Activity.RESULT_OK] is received.
 *
 * [hasStoragePermission] checks the WRITE_EXTERNAL_STORAGE permission and requests it when it is
 * missing. When that permission is then granted, [launchPicker] is called.
 *
 * The [Fragment] is set to retain instance and removes itself from its [fragmentManager] once a
 * result has been delivered.
 */
abstract class BaseImagePickerFragment : Fragment() {

    /**
     * Emits the request code of any non-OK result; takeUntil on it ends the result stream with no
     * value.
     */
    private val canceledSubject: PublishSubject<Int> = PublishSubject.create()
    private val permissionSubject: PublishSubject<Boolean> = PublishSubject.create()
    protected var publishSubject: PublishSubject<Result> = PublishSubject.create()

    protected fun setResultSubject(subject: PublishSubject<Result>) {
        publishSubject = subject
    }


    abstract fun launchPicker()
    abstract fun parseResultUri(data: Intent?): Uri?


    private fun finishWithResult(uri: Uri?) {
        // A null Uri completes the stream with no value; the fragment is removed either way.
        if (uri != null) publishSubject.onNext(uri.toRequest())
        publishSubject.onComplete()
        removeSelf()
    }

    private fun removeSelf() {
        // Needs the fragment still attached, since fragmentManager is null once detached.
        val transaction = fragmentManager!!.beginTransaction()
        transaction.remove(this)
        transaction.commit()
    }


    // When not yet attached, launching waits for onAttach
    private fun startPickIfPermitted() {
        // Before attach, launch waits for onAttach's emission; permissionSubject then completes,
        // so this deferred path can fire only once.
        if (isAdded.not()) permissionSubject.subscribe { launchPicker() }
        else {
            launchPicker()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Both request codes go through parseResultUri. An OK result with any other code is
            // ignored and leaves the stream open.
            if (requestCode == PICK_BY_CAMERA) finishWithResult(parseResultUri(data))
            else if (requestCode == PICK_BY_GALLERY) finishWithResult(parseResultUri(data))
        } else {
            canceledSubject.onNext(requestCode)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        permissionSubject.onNext(true)
        permissionSubject.onComplete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained so the subjects and their subscribers outlive activity recreation while the
        // picker is open.
        retainInstance = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Only the first grant result is read, matching the single permission requested in
        // hasStoragePermission.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchPicker()
        }

    }


    protected fun hasStoragePermission(): Boolean {
        val hasPermission = ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Returns false whenever the permission is missing. The request is made only on API 23+,
        // where a grant then runs launchPicker.
        return if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
            }
            false
        } else {
            true
        }
    }


    fun getResultObservable(): Observable<Result> {
        startPickIfPermitted()
        // Picking is launched here, before the caller subscribes.
        return publishSubject.takeUntil(canceledSubject)
    }


    companion object {
        const val PICK_BY_CAMERA = 100
        const val PICK_BY_GALLERY = 101
    }
}
