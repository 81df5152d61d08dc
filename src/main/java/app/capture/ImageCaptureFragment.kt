/*
 * Starts the camera so that it saves a photo into a newly inserted MediaStore image row, and
 * reports that row's URI as the picked result. launchPicker creates the row, keeps its URI in
 * imageUri and passes it to the capture intent. parseResultUri later returns that stored URI
 * rather than reading the result intent. requestPermission adds this fragment to the activity
 * under its tag at most once. observeResults installs a fresh subject in the base class before
 * returning its observable.
 */
package app.capture

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import deeplink.DeepLink as Result
import app.talrolia.BaseImagePickerFragment
import app.talrolia.CompletionListener
import app.talrolia.PermissionRequester
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageCaptureFragment : BaseImagePickerFragment(), PermissionRequester{

    /**
     * Set by launchPicker just before the camera starts, and still null if the MediaStore insert
     * fails or the picker never ran.
     */
    private var imageUri : Uri? = null

    private fun createImageUri() : Uri? {
        // The !! throws if the fragment is not attached, so this may only run while it has an
        // activity.
        val resolver = activity!!.contentResolver
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.TITLE, SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()))
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    }

    override fun requestPermission(
        fragmentActivity: FragmentActivity,
        containerId: Int,
        listener: CompletionListener
    ) {
        val fm = fragmentActivity.supportFragmentManager
        val fragmentTag = tag ?: javaClass.name
        if (fm.findFragmentByTag(fragmentTag) == null) {
            val transaction = fm.beginTransaction()
            // a containerId of 0 attaches the fragment without a container view
            if (containerId != 0) {
                transaction.add(containerId, this, fragmentTag)
            } else {
                transaction.add(this, fragmentTag)
            }
            transaction.commit()
        }
    }

    override fun parseResultUri(data: Intent?): Uri? {
        // The camera writes the image to the EXTRA_OUTPUT URI, so the returned intent is not
        // needed to find the result.
        return this.imageUri
    }

    override fun observeResults(): Observable<Result> {
        val resultsSubject = PublishSubject.create<Result>()
        setResultSubject(resultsSubject)
        return getResultObservable()
    }

    override fun launchPicker() {
        if (!hasStoragePermission()) return
        imageUri = createImageUri()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, 101)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
