/*
 * Hosts an external picker activity and routes its result to PickerHolder. On first creation it
 * starts, for a result, the Intent passed through newInstance. onActivityResult then hands a URI
 * to the activity-scoped MediaPickerViewModel, whose receiver becomes this fragment once it
 * resumes. onImageReceived delivers that URI to PickerHolder and removes the fragment. Cancelling
 * calls PickerHolder.cancel instead, and every other outcome delivers null.
 */
package ui.mediapicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.picker2.PickerHolder
import iam.thevoid.mediapicker.picker.ImageReceiver
import media.MediaFileStore
import java.io.File

class MediaPickerFragment : Fragment(), ImageReceiver {

    companion object {
        private const val EXTRA_INTENT = "iam.thevoid.mediapicker.EXTRA_INTENT"
        private const val EXTRA_REQUEST_CODE = "iam.thevoid.mediapicker.EXTRA_REQUEST_CODE"

        /**
         * The intent may be null, in which case launchPicker starts nothing.
         */
        fun newInstance(intent: Intent?, requestCode: Int): Fragment {
            val fragment = MediaPickerFragment()

            fragment.setArguments(Bundle().apply {
                putParcelable(EXTRA_INTENT, intent)
                putInt(EXTRA_REQUEST_CODE, requestCode)
            })

            return fragment
        }
    }

    /**
     * The view model is scoped to the host activity, so it outlives recreation of this fragment.
     * The activity must be attached when the property is first read.
     */
    private val viewModel: MediaPickerViewModel by ViewModelLazy(
        MediaPickerViewModel::class,
        { ViewModelProvider(activity!!) }
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_CANCELED -> cancelPicking()

            Activity.RESULT_OK -> {
                // For request code 48858 the picked file may be the stored media file
                if (requestCode == 48858) {
                    // Only a non-empty stored path takes this branch; otherwise control falls
                    // through to the Intent's data.
                    if (MediaFileStore.getStoredPath(activity).isNotEmpty()) {
                        val uri = MediaFileStore.getFilePath(activity)?.let {
                            Uri.fromFile(File(it))
                        } ?: Uri.parse("")

                        viewModel.deliverImage(uri)
                        return
                    }
                }

                // A data URI is delivered directly. For request code 48858 without one, the whole
                // Intent is handed to the view model to be parsed on its background thread.
                if (data != null) {
                    if (data.data != null) {
                        viewModel.deliverImage(data.data)
                    } else if (requestCode == 48858) {
                        viewModel.post(data)
                    } else {
                        onImageReceived(null)
                    }
                } else {
                    onImageReceived(null)
                }
            }

            else -> onImageReceived(null)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A non-null bundle means the fragment is being recreated after the picker was already
        // launched, so the picker is not started a second time.
        if (bundle == null) launchPicker(arguments)
    }

    override fun onImageReceived(uri: Uri?) {
        PickerHolder.deliverResult(uri)
        closePicker()
    }

    override fun onResume() {
        super.onResume()
        viewModel.imageReceiver = this
    }

    fun cancelPicking() {
        PickerHolder.cancel()
        closePicker()
    }

    private fun launchPicker(bundle: Bundle?) {
        startActivityForResult(
            bundle?.getParcelable<Intent>(EXTRA_INTENT) ?: return,
            bundle?.getInt(EXTRA_REQUEST_CODE, 0) ?: 0
        )
    }

    private fun closePicker() {
        val fm = this.activity?.supportFragmentManager ?: return
        val fragment = fm.findFragmentByTag(MediaPickerFragment::class.java.canonicalName) ?: return
        fm.beginTransaction().remove(fragment)
            .commit()
    }
}
