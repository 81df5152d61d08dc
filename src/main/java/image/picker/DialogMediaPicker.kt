/*
 * Shows a bottom-sheet menu, turns the tapped item into an ImagePickerAction, asks for that
 * action's permissions, then hands the action to the given resolver to produce the pick result.
 * Each pick call builds one Single: the menu emits once, the permission answer becomes an
 * ActionGrant, and a denial becomes an error. Any error in the chain goes to
 * ImagePickerErrorHandler before reaching the subscriber. The camera and gallery helpers go
 * straight to RxPaparazzo and wrap the one returned file as a single-item result.
 */
package image.picker

import androidx.appcompat.app.AppCompatActivity
import com.miguelbcr.ui.rx_paparazzo2.entities.size.OriginalSize
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import bottomsheet.menu.BottomMenuDialog
import com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException
import java.io.File
import media.attach.ImagePickResolverI

class DialogMediaPicker(private val activity: AppCompatActivity) : ImagePickerDialogFactory
{
    override fun pick(dialog: BottomMenuDialog, imagePickResolver: ImagePickResolverI): Maybe<out PickResult> =
        Single
            .create<ImagePickerAction> { source -> emitMenuSelection(dialog, source) }
            .flatMap { action -> requestPermission(action) }
            .flatMapMaybe { actionGrant -> resolvePick(imagePickResolver, actionGrant) }
            .doOnError { ImagePickerErrorHandler.handle(it) }

    private fun emitMenuSelection(
        dialog: BottomMenuDialog,
        source: SingleEmitter<ImagePickerAction>
    )
    {
        // A tag that is not a String, or that matches no action, falls back to GALLERY through
        // getBy.
        dialog.setOnItemSelect { source.onSuccess(ImagePickerAction.getBy(it.tag as? String)) }
        // Disposing the subscription before a selection closes the dialog.
        source.setCancellable { dismissDialog(dialog) }
        dialog.show(activity.supportFragmentManager, null)
    }

    private fun dismissDialog(dialog: BottomMenuDialog)
    {
        dialog.dismiss()
    }

    private fun requestPermission(action: ImagePickerAction): Single<ActionGrant> =
        ImagePickerUtils.requestPermissions(activity, action).map { granted -> toActionGrant(action, granted) }

    private fun toActionGrant(action: ImagePickerAction, granted: Boolean) = ActionGrant(action, granted)

    private fun resolvePick(
        imagePickResolver: ImagePickResolverI,
        actionGrant: ActionGrant
    ): Maybe<out PickResult>
    {
        // Throwing inside flatMapMaybe fails the Maybe, so the denial reaches doOnError like any
        // other error.
        if (!actionGrant.granted)
        {
            // 2 is the denied-permission result code
            throw PermissionDeniedException(2)
        }

        return ImagePickerUtils.wrapWithUpdateSleeper(imagePickResolver.handle(actionGrant.action))
    }


    // Only the first emission is used; a stream that completes without one becomes an error
    // through singleOrError.
    fun pickFromCamera(): Maybe<ImageFilesResult> = com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo
        .single(activity)
        .size(OriginalSize())
        .usingCamera()
        .take(1)
        .singleOrError()
        .flatMapMaybe(PickerResults::resultToFile)
        .map(this::toCameraResult)

    fun pickFromGallery(): Maybe<ImageFilesResult> = com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo
        .single(activity)
        .usingGallery()
        .take(1)
        .singleOrError()
        .flatMapMaybe(PickerResults::resultToFile)
        .map(this::toGalleryResult)

    private fun toCameraResult(file: File): ImageFilesResult =
        ImageFilesResult(listOf(ImageFilesResult.ImageFileResult(file = file)))

    private fun toGalleryResult(file: File): ImageFilesResult =
        ImageFilesResult(listOf(ImageFilesResult.ImageFileResult(file = file)))
}
