package permission

import android.content.Context
import android.net.Uri
import app.picker.RealmFactory
import app.select.IntentData
import ui.context.findFragmentActivity
import ui.mediapicker.MediaPickerFragment

/**
 * A media pick that first asks for the permissions it needs, then opens the picking screen
 * (camera, gallery) and hands on the uri it returns. T is the stream the caller receives.
 *
 * Subclasses ask for the permissions, make the stream and feed it; this class runs the steps.
 */
abstract class PermissionRequest<T> : RealmFactory<T> {

    abstract fun requestPermissions(context: Context, permissions: List<String>, result: PermissionResult)

    /** A new stream of the picked uri, each uri passed through applyOptions first. */
    abstract fun createObservable(applyOptions: (Uri) -> Uri): T

    /** Ends the stream without a uri (cancelled, denied, nothing picked). */
    abstract fun completeStream()

    abstract fun emitUri(uri: Uri)

    override fun launch(context: Context, intentData: IntentData?) {
        intentData ?: return completeStream()
        requestPermissions(context, intentData.permissions, object : PermissionResult {
            override fun onResult(granted: Boolean) {
                if (granted) openPicker(context, intentData) else completeStream()
            }

            override fun onError(e: Throwable) = completeStream()
        })
    }

    /** The picking screen runs in a headless fragment that reports its result to PickerHolder. */
    private fun openPicker(context: Context, intentData: IntentData) {
        val fragment = MediaPickerFragment.newInstance(intentData.intent, intentData.requestCode)
        context.findFragmentActivity().supportFragmentManager.beginTransaction()
            .add(fragment, MediaPickerFragment::class.java.canonicalName)
            .commitAllowingStateLoss()
    }

    override fun deliverResult(uri: Uri?) {
        if (uri == null || uri == Uri.EMPTY || uri.toString().isEmpty()) completeStream() else emitUri(uri)
    }

    override fun complete() = completeStream()

    override fun cancel() = completeStream()

    /** Makes the request object a pick uses. */
    abstract class Factory<T, R : PermissionRequest<T>> {
        abstract fun createInstance(): R
    }
}
