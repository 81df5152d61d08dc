/*
 * Maps picker actions to the Android permissions they need, requests them as one Single<Boolean>,
 * and wraps pick streams so a lifecycle session is started and later woken up.
 */
package image.picker

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Maybe
import io.reactivex.Single
import lifecycle.LifecycleManager

object ImagePickerUtils
{
    fun getPermissions(action: ImagePickerAction): List<String> = when (action)
    {
        ImagePickerAction.CAMERA -> listOf(
            Manifest.permission.CAMERA
        )
        ImagePickerAction.GALLERY ->
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ImagePickerAction.FILE -> listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // DELETE needs no permissions, so requestPermissionList answers true without prompting.
        ImagePickerAction.DELETE -> listOf()
    }

    fun requestPermissions(
        activity: AppCompatActivity,
        action: ImagePickerAction
    ): Single<Boolean>
    {
        val permissions = getPermissions(action)

        return requestPermissionList(activity, permissions)
    }

    fun requestPermissionList(
        activity: AppCompatActivity,
        permissions: List<String>
    ): Single<Boolean>
    {
        return when
        {
            // An empty list short-circuits to true. Otherwise RxPermissions' combined request
            // emits true only when every listed permission is granted, and take(1) keeps that
            // first answer.
            permissions.isEmpty() -> Single.just(true)
            else -> RxPermissions(activity)
                .request(*permissions.toTypedArray())
                .take(1)
                .singleOrError()
        }
    }


    private fun wakeUpLifecycle()
    {
        LifecycleManager.getInstance().wakeUp()
    }

    // startSession runs when this method is called, before anyone subscribes. On a Maybe,
    // doOnEvent fires on a success, an empty completion and an error alike.
    fun <T : Any> wrapWithUpdateSleeper(nonWrapped: Maybe<T>): Maybe<T>
    {
        LifecycleManager.getInstance().startSession()

        // The session started above is matched by wakeUp when the wrapped Maybe finishes in any
        // way; if it is never subscribed or is disposed first, wakeUp does not run.
        return nonWrapped.doOnEvent { _, _ -> wakeUpLifecycle() }
    }
}
