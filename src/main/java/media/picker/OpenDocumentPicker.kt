/*
 * Opens the system document picker (ACTION_OPEN_DOCUMENT) once storage permissions are granted and
 * returns the chosen document's URI. showPickerAndGet requests the permissions and launches the
 * intent. pick then waits on subjectUri, which onActivityResult fills when the host forwards a
 * result with request code 7. The subject is replaced after each delivered URI so the next pick
 * starts clean. Only the result's single data URI is read.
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

/**
 * types narrows the picker to these MIME types; null or empty leaves every type selectable.
 */
class OpenDocumentPicker(val types: List<String>? = null) : FilePicker {
    companion object {
        private const val REQUEST_CODE = 7
    }

    private var subjectUri = PublishSubject.create<List<Uri>>()
    private var fileSubject = PublishSubject.create<List<File>>()

    private fun showPickerAndGet(activity: AppCompatActivity): Maybe<Boolean> {
        // If the permissions are denied, the Maybe completes empty and no picker is launched.
        return RxPermissions(activity)
            .request(*listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).toTypedArray())
            .take(1)
            .singleElement()
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                // The wildcard base type lets the optional EXTRA_MIME_TYPES below define the
                // actual filter.
                intent.type = "*/*"
                if (!types.isNullOrEmpty()) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toTypedArray())
                }
                // CATEGORY_OPENABLE limits choices to documents that can be opened as streams.
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                activity.startActivityForResult(
                    intent,
                    REQUEST_CODE
                )
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { subjectUri.onNext(listOf(it)) }
            // Path resolution is best-effort: an exception is logged and, like a missing file,
            // leaves fileSubject silent.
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
        return showPickerAndGet(activity).flatMap { subjectUri.firstElement() }
            .doOnSuccess { subjectUri = PublishSubject.create() }
    }

}
