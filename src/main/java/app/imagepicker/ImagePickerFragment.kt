/*
 * Attaches itself to an activity to run an image pick. requestPermission keeps a PickerRequest
 * when one is passed and adds this fragment, replacing any fragment already under the same tag.
 * launchPicker starts the request's intent with request code 100 only while storage permission is
 * held, falling back to a default image request. observeResults installs a fresh PublishSubject on
 * each call, and parseResultUri returns the Intent's data Uri.
 */
package app.imagepicker

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.talrolia.BaseImagePickerFragment
import app.talrolia.CompletionListener
import app.talrolia.PermissionRequester
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import deeplink.DeepLink as Result

class ImagePickerFragment : BaseImagePickerFragment(), PermissionRequester {
    private var pickerRequest: PickerRequest? = null

    /** One tag per picker class, so a repeated request finds and replaces the earlier one. */
    private fun fragmentTag(): String = javaClass.name

    override fun requestPermission(activity: FragmentActivity, containerId: Int, request: CompletionListener) {
        setRequest(request)

        val fragmentManager = activity.supportFragmentManager
        var tag = fragmentTag()
        val fragment = fragmentManager.findFragmentByTag(tag)
        val transaction = fragmentManager.beginTransaction()

        // Removal and add happen in one transaction, so at most one picker stays under the tag.
        if (fragment != null) {
            transaction.remove(fragment)
        }

        // A containerId of 0 adds the fragment without a view container.
        if (containerId != 0) {
            tag = fragmentTag()
            transaction.add(containerId, this, tag)
        } else {
            transaction.add(this, fragmentTag())
        }

        transaction.commit()
    }

    private fun setRequest(request: CompletionListener) {
        if (request is PickerRequest) {
            pickerRequest = request  // Store the request
        }
    }

    override fun observeResults(): Observable<Result> {
        setResultSubject(PublishSubject.create<Result>())
        return getResultObservable()
    }

    override fun parseResultUri(data: Intent?): Uri? {
        return data?.data
    }

    override fun launchPicker() {
        if (!hasStoragePermission()) return  // Exit if permission is denied

        val request = pickerRequest ?: PickerRequest.create()
        startActivityForResult(request.buildIntent(), 100)
    }
}
