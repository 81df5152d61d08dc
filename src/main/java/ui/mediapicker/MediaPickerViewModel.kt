/*
 * Passes picked image URIs to whichever ImageReceiver is currently set. deliverImage does this
 * directly, while post first runs uriFromResult on a single background thread that is shut down in
 * onCleared.
 */
package ui.mediapicker

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.delegate.create
import iam.thevoid.mediapicker.util.IntentUtils
import iam.thevoid.mediapicker.picker.ImageReceiver
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MediaPickerViewModel : ViewModel() {

    var imageReceiver: ImageReceiver? by create<ImageReceiver>()

    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    fun post(o: Any?) {
        executor.execute {
            deliverImage(IntentUtils.uriFromResult(o))
        }
    }

    fun deliverImage(uri: Uri?) {
        imageReceiver?.onImageReceived(uri)
    }

    override fun onCleared() {
        executor.shutdown()
        super.onCleared()
    }

}
