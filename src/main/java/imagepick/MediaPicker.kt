/*
 * Runs an image pick as one reactive chain: a bottom-menu dialog yields the chosen action, the
 * permission for that action is requested, and if granted the supplied MediaActionHandler produces
 * the result. Two further methods read camera or gallery output directly, with no dialog or
 * permission step.
 */
package imagepick

import androidx.appcompat.app.AppCompatActivity
import bottomsheet.menu.BottomMenuDialog
import com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException
import image.picker.ActionGrant
import image.picker.ImageFilesResult
import image.picker.ImagePickerAction
import image.picker.ImagePickerDialogFactory
import image.picker.ImagePickerErrorHandler
import image.picker.ImagePickerUtils as PermissionUtils
import image.picker.PickResult
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import media.attach.MediaActionHandler
import camerapick.CameraGalleryPick

class MediaPicker constructor(
    private val activity: AppCompatActivity
) : ImagePickerDialogFactory {


    override fun pick(
        dialog: BottomMenuDialog,
        imagePickResolver: MediaActionHandler
    ): Maybe<out PickResult> {

        // Order is fixed: the dialog choice, then the permission request, then the handler. Errors
        // are passed to ImagePickerErrorHandler and still reach the subscriber.
        return Single
            .create<ImagePickerAction> { showPickerDialog(dialog, it) }
            .flatMap { requestMediaPermission(it) }
            .flatMapMaybe { resolveGrant(imagePickResolver, it) }
            .doOnError(ImagePickerErrorHandler::handle)
    }

    /**
     * The listener is set before the dialog is shown; a tag that is not a String reaches getBy as
     * null.
     */
    private fun showPickerDialog(dialog: BottomMenuDialog, source: SingleEmitter<ImagePickerAction>) {
        dialog.setOnItemSelect {
            val action = ImagePickerAction.getBy(it.tag as? String)
            source.onSuccess(action)
        }
        // Disposing the subscription dismisses the dialog, so a cancelled pick leaves no menu on
        // screen.
        source.setCancellable {
            dismissDialog(dialog)
        }
        dialog.show(activity.supportFragmentManager, null)
    }

    private fun dismissDialog(dialog: BottomMenuDialog) {
        dialog.dismiss()
    }

    /**
     * The permission result travels with its action, so resolveGrant gets both in one value.
     */
    private fun requestMediaPermission(action: ImagePickerAction): Single<ActionGrant> {
        return PermissionUtils.requestPermissions(activity, action)
            .map { action.toActionGrant(it) }
    }

    private fun ImagePickerAction.toActionGrant(granted: Boolean): ActionGrant {
        return ActionGrant(this, granted)
    }

    private fun resolveGrant(
        imagePickResolver: MediaActionHandler,
        actionGrant: ActionGrant
    ): MaybeSource<out PickResult> {

        // flatMapMaybe turns the exception thrown below into onError, so a denial ends the chain
        // as an error rather than an empty result.
        if (actionGrant.granted)
            return PermissionUtils.wrapWithUpdateSleeper(imagePickResolver.handle(actionGrant.action))
        else throw PermissionDeniedException(2) // denied-permission result code
    }

    fun cameraImages(): Maybe<ImageFilesResult> {
        return CameraGalleryPick.a()
            .a(activity) // opens the camera
            .firstElement()
            .map { it.a() }
            .map { ImageFilesResult(listOf(ImageFilesResult.ImageFileResult(uri = it))) }
    }

    /**
     * Unlike cameraImages, every emitted item is collected by toList, so one result can hold
     * several files, and toMaybe succeeds with it even when the list is empty.
     */
    fun galleryImages(): Maybe<ImageFilesResult> {
        return CameraGalleryPick.a()
            .b(activity) // opens the gallery
            .map { it.a() }
            .toList()
            .map { ImageFilesResult(it.map { ImageFilesResult.ImageFileResult(uri = it) }) }
            .toMaybe()
    }
}
