/*
 * Drives a poster editing form: three text inputs write trimmed text into the interactor's model,
 * and three attachment modules pass picked files to the interactor tagged as image, document or
 * audio. When a view is bound, the presenter attaches each module to its view and reloads existing
 * attachments from an entity cache using the model's asset ids. It also listens for upload process
 * changes and copies each finished asset id back into the model. The positive button saves a new
 * poster or edits a saved one, while the negative button deletes a saved poster after confirmation
 * or simply navigates back. Each network call shows a progress overlay, hides it when the call
 * ends, and on success navigates back and shows a message.
 */
package app.poster.workshop

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.buttons.ButtonActionPair
import app.buttons.CancelButtonStyle
import app.buttons.CreateButtonStyle
import app.buttons.DeleteButtonStyle
import app.buttons.SaveButtonStyle
import app.database.repository.EntityCache
import app.dialog.Dialogs
import app.input.InputLayoutPresenter
import app.json.BadgeUtils as ViewUtil
import app.media2.MediaPresenter as AttachAssetItemModule
import app.media4.Attachment
import app.network2.ApiManager
import app.request.AssetCreateRequest.AssetType
import app.res.StringResources
import app.ui.list.BaseItemAdapter
import logging.Logger
import app.workshop.WorkshopButtonsHolder
import asset.upload.AssetProcess
import asset.upload.AssetUploader
import modules.ModulesPresenter

/**
 * Built through create in the companion; the constructor wires the module callbacks at once, so
 * the inputs are seeded before any view exists.
 */
class PosterWorkshopPresenter(
    private val interactor: PosterWorkshopInteractor,
    private val titleModule: InputLayoutPresenter,
    private val descriptionModule: InputLayoutPresenter,
    private val authorsModule: InputLayoutPresenter,
    private val previewModule: ModulesPresenter,
    private val posterModule: ModulesPresenter,
    private val audioModule: ModulesPresenter,
) : BaseItemAdapter<PosterWorkshopView>(PosterWorkshopView.FACTORY) {
    /**
     * Runs after a successful save, edit or delete, and when cancelling an unsaved poster; it does
     * nothing until the host assigns it.
     */
    var navigateBackAction: () -> Unit = {}

    init {
        val model = interactor.model
        // Each input is seeded with the model's current text before the change listeners below are
        // registered.
        titleModule.onTextEdited(model.title)
        descriptionModule.onTextEdited(model.description)
        authorsModule.onTextEdited(model.authors)

        // Null text is stored as an empty string and surrounding whitespace is trimmed, so "
        // Spring " is stored as "Spring".
        titleModule.setOnTextChanged { text ->
            interactor.model.title = text?.trim()?.toString() ?: ""
        }
        descriptionModule.setOnTextChanged { text ->
            interactor.model.description = text?.trim()?.toString() ?: ""
        }
        authorsModule.setOnTextChanged { text ->
            interactor.model.authors = text?.trim()?.toString() ?: ""
        }

        // The asset type given here decides which group a process falls into in
        // onAssetProcessesChanged, so each module must be paired with the same type in both
        // places.
        previewModule.setOnFilesPicked {
            interactor.addFiles(it, AssetType.IMAGE)
        }
        posterModule.setOnFilesPicked {
            interactor.addFiles(it, AssetType.DOCUMENT)
        }
        audioModule.setOnFilesPicked {
            interactor.addFiles(it, AssetType.AUDIO)
        }
    }

    /**
     * No filtering happens here, so all three modules receive every activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        previewModule.onActivityResult(requestCode, resultCode, data)
        posterModule.onActivityResult(requestCode, resultCode, data)
        audioModule.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewBound(view: PosterWorkshopView) {
        super.onViewBound(view)

        titleModule.setHolder(view.titleInputView)
        descriptionModule.setHolder(view.descriptionInputView)
        authorsModule.setHolder(view.authorsInputView)

        // The holders are attached before setAssets below fills the modules with existing
        // attachments.
        previewModule.setHolder(view.previewAttachView)
        posterModule.setHolder(view.posterAttachView)
        audioModule.setHolder(view.audioAttachView)

        previewModule.setOnCancelClick(this::onCancelPreviewClick)
        posterModule.setOnCancelClick(this::onCancelPosterClick)
        audioModule.setOnCancelClick(this::onCancelAudioClick)

        // The callback sorts processes back to modules by asset type.
        interactor.setOnAssetProcessesChanged(this::onAssetProcessesChanged)

        view.buttons.positiveAction = this::onPositiveClick
        view.buttons.negativeAction = this::onNegativeClick

        // A new EntityCache is made on each bind, and existing attachments are looked up by type
        // name and the model's stored id. listOfNotNull gives an empty list when nothing is
        // produced, so the module starts empty.
        val mgr = EntityCache()
        val poster = interactor.model
        val factory = Attachment.factory

        previewModule.setAssets(
            listOfNotNull(
                factory.create(
                    mgr.getByTypeAndId("assetImage", poster.previewAssetId)
                )
            )
        )
        posterModule.setAssets(
            listOfNotNull(
                factory.create(
                    mgr.getByTypeAndId("document", poster.posterAssetId)
                )
            )
        )
        // Falls back to the "audio" type when no "assetAudio" entity is found
        val audioEntity = mgr.getByTypeAndId("assetAudio", poster.audioAssetId)
            ?: mgr.getByTypeAndId("audio", poster.audioAssetId)
        audioModule.setAssets(
            listOfNotNull(
                factory.create(
                    audioEntity
                )
            )
        )
    }

    /**
     * Groups processes by type and treats the first of each group as the current one. Only a
     * non-null entity updates the model, so an upload still in progress keeps the previous id; for
     * example, an image process whose entity has id 42 sets previewAssetId to 42. Types missing
     * from the list leave their module's processes as they were.
     */
    private fun onAssetProcessesChanged(assets: List<AssetProcess>) {
        val grouped = assets.groupBy { it.type }
        val previewAssets = grouped[AssetType.IMAGE]
        val posterAssets = grouped[AssetType.DOCUMENT]
        val audioAssets = grouped[AssetType.AUDIO]

        val preview = previewAssets?.first()
        val poster = posterAssets?.first()
        val audio = audioAssets?.first()

        val previewImg = preview?.entity
        val posterImg = poster?.entity
        val audioImg = audio?.entity
        if (previewImg != null) {
            interactor.model.previewAssetId = previewImg.id
        }
        if (posterImg != null) {
            interactor.model.posterAssetId = posterImg.id
        }
        if (audioImg != null) {
            interactor.model.audioAssetId = audioImg.id
        }
        Logger.d(interactor.model.toString())
        if (previewAssets != null) {
            previewModule.updateProcesses(previewAssets)
        }
        if (posterAssets != null) {
            posterModule.updateProcesses(posterAssets)
        }
        if (audioAssets != null) {
            audioModule.updateProcesses(audioAssets)
        }
    }

    /**
     * Cancels the module's running upload if it has one, then sets the stored id to 0 and resets
     * the module; the poster and preview handlers below follow the same steps.
     */
    private fun onCancelAudioClick(presenter: AttachAssetItemModule) {
        val procId = presenter.processId
        if (procId != null) {
            interactor.cancelProcessById(procId)
        }
        interactor.model.audioAssetId = 0
        audioModule.resetModules()
    }

    private fun onCancelPosterClick(presenter: AttachAssetItemModule) {
        val procId = presenter.processId
        if (procId != null) {
            interactor.cancelProcessById(procId)
        }
        interactor.model.posterAssetId = 0
        posterModule.resetModules()
    }

    private fun onCancelPreviewClick(presenter: AttachAssetItemModule) {
        val procId = presenter.processId
        if (procId != null) {
            interactor.cancelProcessById(procId)
        }
        interactor.model.previewAssetId = 0
        previewModule.resetModules()
    }

    /**
     * For a saved poster the negative button means delete and asks for confirmation first; for an
     * unsaved one it only leaves the screen. holder!! throws if no view is bound.
     */
    private fun onNegativeClick() {
        if (interactor.isSaved) {
            Dialogs.material(holder!!.context)
                .setMessage(StringResources.confirm_deletion)
                .setPositiveButton(StringResources.yes, this::onDeleteConfirmed)
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            navigateBackAction()
        }
    }

    /**
     * The dialog arguments are ignored, because the dialog only triggers the deletion.
     */
    private fun onDeleteConfirmed(d: DialogInterface, which: Int) {
        deletePoster()
    }

    /**
     * isSaved chooses between edit and save. Results are observed on the main thread because the
     * success handlers navigate and show messages. doFinally hides the progress overlay on
     * success, error or disposal, and the subscription is handed to addToComposite.
     */
    private fun onPositiveClick() {
        if (interactor.isSaved) {
            ViewUtil.showContentProgress()
            addToComposite(
                interactor.edit()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doFinally(this::hideProgressForEdit)
                    .subscribe(this::onPosterEdited, ::error)
            )
        } else {
            ViewUtil.showContentProgress()
            addToComposite(
                interactor.save()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doFinally(this::hideProgressForSave)
                    .subscribe(this::onPosterCreated, ::error)
            )
        }
    }

    /**
     * Follows the same pattern as the save and edit calls: progress overlay, main-thread result,
     * overlay hidden in doFinally.
     */
    private fun deletePoster() {
        ViewUtil.showContentProgress()
        addToComposite(
            interactor.delete()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::hideProgressForDelete)
                .subscribe(this::onPosterDeleted, ::error)
        )
    }

    private fun hideProgressForDelete() {
        ViewUtil.hideProgressBarAboveWholeScreen()
    }

    /**
     * Navigates back before showing the confirmation message.
     */
    private fun onPosterDeleted(t: Unit) {
        navigateBackAction()
        showSuccessMessage(StringResources.poster_deleted)
    }

    private fun hideProgressForEdit() {
        ViewUtil.hideProgressBarAboveWholeScreen()
    }

    private fun onPosterEdited(item: Unit) {
        navigateBackAction()
        showSuccessMessage(StringResources.poster_edited)
    }

    private fun hideProgressForSave() {
        ViewUtil.hideProgressBarAboveWholeScreen()
    }

    private fun onPosterCreated(item: Unit) {
        navigateBackAction()
        showSuccessMessage(StringResources.poster_created)
    }

    /**
     * Button styles are set once, when the holder is created, from isSaved, while the actions are
     * set later in onViewBound.
     */
    override fun createHolder(ctx: Context, parent: ViewGroup?): PosterWorkshopView {
        val holder = super.createHolder(ctx, parent)
        configureButtons(holder.buttons)
        return holder
    }

    private fun configureButtons(buttons: WorkshopButtonsHolder) {
        // A saved poster gets Save and Delete, and an unsaved one gets Create and Cancel, matching
        // the branches in onPositiveClick and onNegativeClick.
        val style1 = if (interactor.isSaved) SaveButtonStyle() else CreateButtonStyle()
        val style2 = if (interactor.isSaved) DeleteButtonStyle() else CancelButtonStyle()
        buttons.bindActions(ButtonActionPair(style1, style2))
    }

    companion object {
        /**
         * Builds an interactor around the given model with a new uploader and the poster API from
         * the ApiManager instance. It also creates three new text input presenters and three
         * attachment modules tied to the activity, each created with the same true flag.
         */
        fun create(
            activity: AppCompatActivity,
            posterModel: PosterWorkshopModel,
        ): PosterWorkshopPresenter {
            val interactor = PosterWorkshopInteractor(
                assetLoader = AssetUploader(),
                posterApi = ApiManager.getInstance().posterApi,
                initialModel = posterModel
            )

            return PosterWorkshopPresenter(
                interactor = interactor,
                titleModule = InputLayoutPresenter.FACTORY.createPresenter(),
                descriptionModule = InputLayoutPresenter.FACTORY.createPresenter(),
                authorsModule = InputLayoutPresenter.FACTORY.createPresenter(),
                previewModule = ModulesPresenter.FACTORY.create(
                    activity,
                    true
                ),
                posterModule = ModulesPresenter.FACTORY.create(
                    activity,
                    true
                ),
                audioModule = ModulesPresenter.FACTORY.create(
                    activity,
                    true
                ),
            )
        }
    }

}
