/*
 * Lets the user pick one audio item through the system ACTION_GET_CONTENT chooser once storage
 * permissions are granted. pick launches the chooser and then waits on subjectUri, which
 * onActivityResult feeds when the host forwards a result carrying request code 6. If the host
 * never forwards that result, the returned Maybe does not complete. After a URI is delivered, the
 * subject is replaced so that a later pick starts with a fresh one.
 */
package media.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.events2.FileUtils
import app.paging.getAppContext
import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import java.io.File
import com.tbruyelle.rxpermissions2.RxPermissions

class GetContentPicker : FilePicker {
    companion object {
        private const val REQUEST_CODE = 6
    }

    /**
     * A PublishSubject does not replay, so a result that arrives while no pick is subscribed is
     * lost.
     */
    private var subjectUri = PublishSubject.create<List<Uri>>()
    private var fileSubject = PublishSubject.create<List<File>>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and other request codes emit nothing, so a pending pick stays pending.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { subjectUri.onNext(listOf(it)) }
            // Path lookup is best-effort: an exception is logged and treated the same as a missing
            // file.
            val file = data.data?.let { uri ->
                val path =
                    try {
                        FileUtils.getFilePathFromUri(getAppContext(), uri)
                    } catch (e: Exception) {
                        Logger.error(e)
                        null
                    }
                path?.let {
                    File(path).takeIf { file -> file.exists() }
                }
            }
            file?.let { fileSubject.onNext(listOf(it)) }
        }
    }

    override fun pick(activity: AppCompatActivity, single: Boolean): Maybe<List<Uri>> {
        // RxPermissions emits one combined flag, and filter turns a denial into an empty Maybe, so
        // no chooser opens.
        return RxPermissions(activity)
            .request(*listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).toTypedArray())
            .take(1)
            .singleElement()
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                val getIntent = Intent().apply {
                    type = "audio/*"
                    action = Intent.ACTION_GET_CONTENT
                }
                activity.startActivityForResult(getIntent, REQUEST_CODE)
            }
            .flatMap { subjectUri.firstElement() }
            .doOnSuccess { subjectUri = PublishSubject.create() }

    }
}
