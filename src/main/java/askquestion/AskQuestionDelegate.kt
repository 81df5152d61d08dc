/*
 * Builds a single list item that holds the whole ask-a-question form and keeps an AskQuestionForm
 * in sync with what the user enters. createHolder stacks the sub-presenters' views, in order, into
 * the holder's inner content. onViewBound then wires their callbacks so that text, theme,
 * addressee, anonymity flag and picked files flow into the interactor. The interactor reports
 * upload progress back through onAssetProcessesChanged, which refreshes the pickers. onSendClick
 * submits the form and routes the outcome either to a success message or to per-field errors, and
 * onActivityResult must be forwarded so the pickers receive chosen files.
 */
package askquestion

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.addressee.AddresseePresenter
import app.brivanex.AskAnonymousBinder
import app.askquestion.AskQuestionViewHolder
import app.askquestion.AskQuestionVm
import app.entity5.Entity
import app.entity5.getBoolean
import app.input.InputLayoutPresenter
import logging.Logger
import app.res.StringResources
import app.textfield.TextItem
import app.textfield.TextViewHolder
import app.ui.extensions.addViews
import app.view.dpToPx
import app.ui.labels.LabeledHolder
import app.ui.list.BaseItemAdapter
import app.request.AssetCreateRequest
import app.asset.attach.ImageAttachPresenter
import app.json.BadgeUtils as ZalveroViewUtil
import asset.upload.AssetProcess
import asset.upload.AssetUploader
import pririnor.AssetAttachHolderFactory
import biz.i20.campuzcore.ng.engine.component.askquestion.validate.AskQuestionException
import entitylist.EntityListComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import media.picker.OpenDocumentPicker
import modules.ModulesPresenter
import spinner.SpinnerItem
import spinner.SpinnerView

class AskQuestionDelegate(
        private val activity: AppCompatActivity,
        private val parent: EntityListComponent,
        private val targets: List<Entity>,
        private val interactor: AskQuestionForm,
        private val vm: AskQuestionVm
) : BaseItemAdapter<AskQuestionViewHolder>(AskQuestionViewHolder.FACTORY) {

    private val header = TextItem(vm.info)
    /**
     * Built from the delegate's targets; whatever it selects or cancels is copied into
     * interactor.target in onViewBound.
     */
    private val targetList = AddresseePresenter(vm.buttonName, parent, targets)
    private val authorsField = InputLayoutPresenter.FACTORY.createPresenter()
    /**
     * Null when themes are disabled, otherwise a text input or a spinner; its runtime type picks
     * the branch in every theme-related method below.
     */
    private val themeModule = createThemeModule()
    private val attachments = AskAnonymousBinder(vm.askAnonymousVm)
    private val questionField = InputLayoutPresenter.FACTORY.createPresenter()
    private val imagePicker = ImageAttachPresenter.create(activity)
    private val documentPicker = ModulesPresenter.FACTORY.create(
            activity, false,
            AssetAttachHolderFactory(OpenDocumentPicker())
    )

    /**
     * Null becomes an empty string and surrounding whitespace is dropped, e.g. "  Exams " is
     * stored as "Exams"; the spinner path passes its String selection through here too.
     */
    private fun onThemeChanged(value: CharSequence?) {
        val theme = value?.toString()?.trim() ?: ""
        interactor.theme = theme
    }

    private fun onQuestionChanged(value: CharSequence?) {
        val theme = value?.toString()?.trim() ?: ""
        interactor.question = theme
    }

    /**
     * Only hands the URIs to the interactor tagged by type; the resulting uploads come back later
     * through the assets callback.
     */
    private fun onImagesPick(value: List<Uri>) {
        interactor.addAssets(value, AssetCreateRequest.AssetType.IMAGE)
    }

    private fun onDocumentsPick(value: List<Uri>) {
        interactor.addAssets(value, AssetCreateRequest.AssetType.DOCUMENT)
    }

    /**
     * Every failure is logged first; for a validation exception each field's error is set or
     * cleared, so a resubmit also removes errors fixed since the last try, e.g. errors [1, 4] show
     * the question error, clear the authors error and show the addressee message.
     */
    private fun onQuestionFailed(throwable: Throwable) {
        Logger.logException(throwable)
        if (throwable is AskQuestionException) {
            val errors = throwable.errors

            // error codes: 1 - question, 3 - authors, 2 - theme, 4 - addressee
            questionField.view?.inputLayout?.error = if (errors.contains(1)) {
                // A blank custom message from settings falls back to the generic required-field
                // string; the same applies to the authors error below.
                vm.settings.questionError.takeIf { it.isNotBlank() } ?: activity.getString(StringResources.field_is_required)
            } else {
                null
            }

            authorsField.view?.inputLayout?.error = if (errors.contains(3)) {
                vm.settings.authorsError.takeIf { it.isNotBlank() } ?: activity.getString(StringResources.field_is_required)
            } else {
                null
            }

            // Only a text-input theme can show an inline error; a spinner or a null theme module
            // gets a toast-style info message instead when code 2 is present.
            if (themeModule is InputLayoutPresenter) {
                themeModule.view?.inputLayout?.error = if (errors.contains(2)) {
                    activity.getString(StringResources.field_is_required)
                } else {
                    null
                }
            } else if (errors.contains(2)) {
                showInfoMessage(activity.getString(StringResources.theme_field_is_required))
            }

            if (errors.contains(4)) {
                showInfoMessage(activity.getString(StringResources.component_ask_question_choose_addressee))
            }
        } else {
            logException(throwable)
        }
    }

    /**
     * Each call gets the full process list, so the ID lists are replaced rather than appended;
     * types other than image and document are ignored.
     */
    private fun onAssetProcessesChanged(list: List<AssetProcess>) {
        val processes = list.groupBy { it.type }
        val imView = processes[AssetCreateRequest.AssetType.IMAGE] ?: emptyList()
        val documents = processes[AssetCreateRequest.AssetType.DOCUMENT] ?: emptyList()

        // Only processes whose entity is already set contribute an ID, e.g. three image uploads
        // with only one finished yield a single-element list.
        interactor.setImageAssetIds(imView.mapNotNull { it.entity?.id })
        interactor.setDocumentAssetIds(documents.mapNotNull { it.entity?.id })
        imagePicker.showProcesses(imView)
        documentPicker.updateProcesses(documents)
    }

    private fun onAuthorsChanged(value: CharSequence?) {
        val theme = value?.toString()?.trim() ?: ""
        interactor.author = theme
    }

    /**
     * Called only after a successful send, clearing the question, authors and, when it is a text
     * input, theme fields.
     */
    private fun clearErrors() {
        questionField.view?.inputLayout?.error = null
        questionField.onTextEdited(null)

        if (themeModule is InputLayoutPresenter) {
            themeModule.view?.inputLayout?.error = null
            themeModule.onTextEdited(null)
        }

        authorsField.view?.inputLayout?.error = null
        authorsField.onTextEdited(null)
    }

    /**
     * Returns null when themes are disabled, a free-text input when enabled with no predefined
     * themes, and a spinner over vm.themes otherwise.
     */
    private fun createThemeModule(): BaseItemAdapter<*>? {
        var module: BaseItemAdapter<*>? = null

        if (vm.themeEnabled) {
            val themes = vm.themes

            if (themes.isEmpty()) {
                module = InputLayoutPresenter.FACTORY.createPresenter()
            } else {
                module = SpinnerItem.create(themes, null, activity.getString(StringResources.select))
            }
        }

        return module
    }

    private fun onQuestionSent() {
        clearErrors()
        val s = vm.settings.success.takeIf { it.isNotBlank() } ?: activity.getString(StringResources.component_event_entity_ask_question_success)
        showInfoMessage(s)
    }

    /**
     * Returns null for a null theme module, and createHolder's listOfNotNull then leaves the theme
     * row out.
     */
    private fun createThemeView(themeModule: BaseItemAdapter<*>?, parentVh: AskQuestionViewHolder): View? {
        var view: View? = null

        if (themeModule is SpinnerItem<*>) {
            val b = LabeledHolder.FACTORY.inflate(activity, parentVh.innerContent)

            // The spinner is wrapped in a labeled layout whose label gets 20dp of horizontal
            // padding and a fixed theme title.
            b.labelContainer.setPadding(20.dpToPx, 0, 20.dpToPx, 0)
            b.labelContainer.addView(TextViewHolder
                    .FACTORY
                    .inflate(activity, b.labelContainer)
                    .apply { textView.setText(StringResources.ask_question_theme_title) }
                    .root)
            b.labeledContainer.addView((themeModule.getOrCreateHolder(activity, b.labeledContainer) as SpinnerView).view)
            view = b.view
        } else if (themeModule is InputLayoutPresenter) {
            val f = themeModule.getOrCreateHolder(activity, parentVh.innerContent)

            f.setHint(vm.themeHint)
            view = f.view
        }

        return view
    }

    /**
     * The list order here is the on-screen order of the form rows.
     */
    override fun createHolder(ctx: Context, parent: ViewGroup?): AskQuestionViewHolder {
        val holder = super.createHolder(ctx, parent)

        holder.innerContent.addViews(listOfNotNull(
                header.getOrCreateHolder(ctx, holder.innerContent).view,
                targetList.getOrCreateHolder(ctx, holder.innerContent).view,
                authorsField.getOrCreateHolder(ctx, holder.innerContent).apply {
                    // Uses the same authorsEnabled flag the factory passes to AskQuestionForm, so
                    // the field is hidden exactly when the form is built with authors disabled.
                    setVisible(vm.settings.uploadAvailable.authorsEnabled)

                    val s = vm.settings.authorPlaceholder.takeIf { it.isNotBlank() }
                            ?: activity.getString(StringResources.ask_question_authors_title)

                    setHint(s)
                }.view,
                createThemeView(themeModule, holder),
                attachments.getOrCreateHolder(ctx, holder.innerContent).view,
                questionField.getOrCreateHolder(ctx, holder.innerContent).apply {
                    val s = vm.settings.question.takeIf { it.isNotBlank() }
                            ?: activity.getString(StringResources.ask_question_question_title)

                    setHint(s)
                }.view,
                imagePicker.getOrCreateHolder(ctx, holder.innerContent).apply {
                    setVisible(vm.settings.uploadAvailable.assetImage)
                }.view,
                documentPicker.getOrCreateHolder(ctx, holder.innerContent).apply {
                    title.visibility = View.GONE
                    addBtn.setText(StringResources.add_document)
                    setVisible(vm.settings.uploadAvailable.document)
                }.view
        ))

        return holder
    }

    fun onSendClick() {
        // The overlay is shown before subscribing, and doFinally hides it after either success or
        // error.
        ZalveroViewUtil.showProgressBarAboveWholeScreen()

        // Results are observed on the main thread because both handlers touch views; the
        // disposable is kept in the adapter's composite.
        val b = interactor.submit()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { ZalveroViewUtil.hideProgressBarAboveWholeScreen() }
                .subscribe({ onQuestionSent() }, ::onQuestionFailed)

        addToComposite(b)
    }

    override fun onViewBound(holder: AskQuestionViewHolder) {
        super.onViewBound(holder)

        authorsField.setOnTextChanged { onAuthorsChanged(it) }
        questionField.setOnTextChanged { onQuestionChanged(it) }

        if (themeModule is InputLayoutPresenter) {
            themeModule.setOnTextChanged { onThemeChanged(it) }
        }

        // Selections that are not Strings are ignored, so the theme stays at its last value.
        if (themeModule is SpinnerItem<*>) {
            (themeModule as SpinnerItem<Any?>).onItemSelected = { (it as? String)?.let { theme -> onThemeChanged(theme) } }
        }

        imagePicker.onFilesPicked = { onImagesPick(it) }
        imagePicker.onCancelClick = { interactor.removeAsset(it.id) }
        documentPicker.setOnFilesPicked { onDocumentsPick(it) }
        // A document process without an ID cannot be removed, so the cancel is dropped.
        documentPicker.setOnCancelClick { interactor.removeAsset(it.processId ?: return@setOnCancelClick) }
        interactor.setAssetsCallback { onAssetProcessesChanged(it) }
        targetList.onTargetSelected = { interactor.target = it }
        targetList.onPickCancelled = { interactor.target = null }

        // Pushes a target already held by the addressee presenter into the interactor at bind
        // time; a null one leaves interactor.target untouched.
        val selected = targetList.target

        if (selected != null) {
            interactor.target = selected
        }

        attachments.anonymousListener = { interactor.validated = it }
        holder.onSend = { onSendClick() }
    }

    /**
     * Both pickers see every result and must be forwarded it, since either may have started the
     * request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        imagePicker.onActivityResult(requestCode, resultCode, intent)
        documentPicker.onActivityResult(requestCode, resultCode, intent)
    }

    companion object Factory {
        val FACTORY get() = this

        fun create(
                activity: AppCompatActivity,
                parent: EntityListComponent,
                targets: List<Entity>,
                accesses: List<Any>?,
                vm: AskQuestionVm
        ): AskQuestionDelegate {
            // The form gets the same authors and theme flags that drive the UI, and
            // preventAnonymity comes from the parent component's feedbackAuthorIsKnownAlways
            // value.
            return AskQuestionDelegate(activity, parent, targets,
                    AskQuestionForm(
                            vm.settings.uploadAvailable.authorsEnabled,
                            vm.themeEnabled,
                            preventAnonymity = parent.componentObject.getBoolean("feedbackAuthorIsKnownAlways"),
                            accesses = accesses,
                            assetLoader = AssetUploader()
                    ), vm)
        }
    }
}
