/*
 * Shows a form description as one list item whose inner container stacks one sub-adapter per
 * component, in ascending weight order. Each input sub-adapter (text, select, or file picker)
 * reports user changes to the interactor through updateValue, while markup components only show
 * text. File components upload picked files through their own queue and store the values of
 * finished assets. Pressing send asks the interactor for a validation result: errors are shown on
 * the inputs, and a valid form is sent under a progress indicator, after which the interactor and
 * all inputs are reset. Activity results are passed on to every sub-adapter so pickers receive
 * their results.
 */
package form

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.form.FormDescription
import app.input.InputLayoutPresenter
import app.input.InputLayoutView
import app.json.BadgeUtils as ViewUtil
import app.network2.ApiManager
import app.request.AssetCreateRequest
import app.res.R
import app.textfield.TextItem
import app.ui.list.BaseItemAdapter
import app.ui.list.ItemViewHolder
import asset.upload.AssetQueue
import asset.upload.AssetQueueImpl
import pririnor.AssetAttachHolder
import image.picker.MediaType
import io.reactivex.android.schedulers.AndroidSchedulers
import media.picker.FilePicker
import media.picker.MediaPicker
import media.picker.OpenDocumentPicker
import modules.ModulesPresenter
import selection.SelectDialogView
import selection.SelectPresenter

class FormAdapter(private val activity: AppCompatActivity,
                  private val interactor: FormInteractor): BaseItemAdapter<FormHolder>(FormHolder) {

    /**
     * Built once at construction; `toMap` keeps the weight-sorted order, which later drives the
     * layout order, validation and resets. Components that are equal collapse to one entry, the
     * last one winning.
     */
    private val components = buildComponents()

    var onSendListener: () -> Unit = {  }

    fun setOnSendClick(listener: () -> Unit) {
        onSendListener = listener
    }

    /**
     * Clears the interactor's stored values first, then empties each input's visible state; markup
     * entries have no branch and stay unchanged.
     */
    private fun resetComponents() {
        interactor.reset()
        components.forEach { (component, view) ->
            when (view) {
                is InputLayoutPresenter -> view.onTextEdited("")
                is SelectPresenter<*> -> (view as SelectPresenter<FormDescription.Component.Item>).updateItems(component.items, listOf())
                is ModulesPresenter -> view.resetModules()
            }
        }
    }

    /**
     * Turns the component's TYPES filter into a picker. For example, "pdf, doc" gives an
     * OpenDocumentPicker for ["application/pdf", "application/doc"]; "mp3,wav" gives ["audio/mp3",
     * "audio/wav", "audio/mpeg"]; any list containing "mp4" gives a video MediaPicker. Without a
     * filter, `types` stays null.
     */
    private fun createPickerConfig(formComponent: FormDescription.Component): FilePicker {
        return when (formComponent.type) {
            FormDescription.Component.ComponentType.IMAGE -> {
                MediaPicker(MediaType.PHOTO)
            }

            FormDescription.Component.ComponentType.FILE,
            FormDescription.Component.ComponentType.MULTIPLE_FILE -> {
                // Spaces are removed before splitting so that "pdf, doc" yields the exact
                // extension "doc" rather than " doc".
                var types = getTypesString(formComponent)
                    ?.replace(" ", "")
                    ?.split(",")
                    ?.toMutableList()
                if (types?.contains("mp4") == true) return MediaPicker(MediaType.VIDEO)
                if (types?.contains("mp3") == true) {
                    types = types.map { "audio/${it}" }.toMutableList()
                    types.add("audio/mpeg")
                } else if (types?.contains("mp4") == true) {
                    types = types.map { "video/${it}" }.toMutableList()
                } else types = types?.map { "application/${it}" }?.toMutableList()

                OpenDocumentPicker(types)
            }

            else -> OpenDocumentPicker()
        }
    }

    /**
     * The `when` is used as an expression with no else branch, so it must cover every
     * ComponentType; adding a type requires adding a branch here.
     */
    private fun buildComponents(): Map<FormDescription.Component, BaseItemAdapter<*>> {
        return interactor.form.components.sortedBy { it.weight }.map {
            val view = when(it.type) {
                FormDescription.Component.ComponentType.MARKUP -> createMarkupComponent(it)
                FormDescription.Component.ComponentType.SELECT -> createSelectComponent(it)
                FormDescription.Component.ComponentType.TEXT_FIELD -> createTextFieldComponent(it)
                FormDescription.Component.ComponentType.TEXT_AREA -> createTextAreaComponent(it)
                FormDescription.Component.ComponentType.FILE,
                FormDescription.Component.ComponentType.IMAGE,
                FormDescription.Component.ComponentType.MULTIPLE_FILE -> createFileComponent(it)
            }
            it to view
        }.toMap()
    }

    /**
     * Each file component gets its own upload queue, so cancelling or clearing affects only that
     * component's files.
     */
    private fun createFileComponent(formComponent: FormDescription.Component): BaseItemAdapter<*> {
        val queue: AssetQueue = AssetQueueImpl()
        val presenter = ModulesPresenter.FACTORY.createWithFilePicker(
            activity,
            !formComponent.multiple,
            createPickerConfig(formComponent)
        )

        // Picked files are grouped by asset type, and the queue receives one upload call per type.
        // For example, two photos and a PDF result in an IMAGE call and a DOCUMENT call.
        presenter.onFilesPickedListener = { files ->
            files.groupBy { assetTypeOf(formComponent, it) }.forEach { (type, picked) -> queue.upload(picked, type) }
        }
        // Only modules that carry a process id can be cancelled; clicking any other module does
        // nothing.
        presenter.onModuleClick = {
            it.processId?.let { processId -> queue.cancel(processId) }
        }
        presenter.onResetListener = { queue.clear() }
        // Every queue update replaces the component's whole value with the localDate of each
        // process that already has an asset, so uploads still in flight are left out.
        queue.subscribe { processes ->
            presenter.updateProcesses(processes)
            val assets = processes.mapNotNull { it.asset }
            interactor.updateValue(component = formComponent, value = assets.map { it.localDate })
        }

        return presenter
    }

    /** The type a picked file is stored under: an image component's files are images. */
    private fun assetTypeOf(formComponent: FormDescription.Component, file: Uri): AssetCreateRequest.AssetType {
        // When the resolver returns no type, the empty string matches no prefix, so the file
        // becomes DOCUMENT unless the component is an IMAGE component.
        val mime = activity.contentResolver.getType(file).orEmpty()
        return when {
            formComponent.type == FormDescription.Component.ComponentType.IMAGE || mime.startsWith("image") ->
                AssetCreateRequest.AssetType.IMAGE
            mime.startsWith("video") -> AssetCreateRequest.AssetType.VIDEO
            mime.startsWith("audio") -> AssetCreateRequest.AssetType.AUDIO
            else -> AssetCreateRequest.AssetType.DOCUMENT
        }
    }

    /**
     * Markup is display-only: it renders the component's value and never calls updateValue.
     */
    private fun createMarkupComponent(formComponent: FormDescription.Component): BaseItemAdapter<*> {
        return TextItem(formComponent.value)
    }

    private fun createSelectComponent(s: FormDescription.Component): BaseItemAdapter<*> {
        val presenter = SelectPresenter.create(
            isSingle = !s.multiple,
            initialData = s.items,
            selectedData = listOf(),
            titleMapper = FormDescription.Component.Item::text
        )

        presenter.updateItems(s.items)

        // The stored value is the keys of the selected items, not their display texts.
        presenter.onSelectedListener = { items ->
            interactor.updateValue(component = s, value = items.map(FormDescription.Component.Item::key))
        }
        return presenter
    }

    private fun createTextAreaComponent(s: FormDescription.Component): BaseItemAdapter<*> {
        val view = InputLayoutPresenter.FACTORY.createPresenter()
        // Input is trimmed and null becomes an empty string, so "  abc " is stored as "abc".
        view.setOnTextChanged {
            interactor.updateValue(component = s, it?.trim()?.toString().orEmpty())
        }
        return view
    }

    private fun createTextFieldComponent(s: FormDescription.Component): BaseItemAdapter<*> {
        val view = InputLayoutPresenter.FACTORY.createPresenter()

        view.setOnTextChanged {
            interactor.updateValue(component = s, it?.trim()?.toString().orEmpty())
        }

        return view
    }

    /**
     * Returns the value of the first TYPES filter, or null when the component has none.
     */
    private fun getTypesString(formComponent: FormDescription.Component): String? {
        return formComponent.filtering
            .find { it.type == FormDescription.Component.Filtering.FilteringType.TYPES }?.value
    }

    /**
     * File holders get a title built from the name and the type filter. For example, name "Scan"
     * with types "pdf,jpg" shows "Scan (pdf,jpg)", and with no filter just "Scan".
     */
    private fun bindComponent(holder: ItemViewHolder, formComponent: FormDescription.Component): ItemViewHolder =
        holder.also {
            when (it) {
                is InputLayoutView -> it.setHint(formComponent.name)
                is SelectDialogView -> it.setHint(formComponent.name)
                is AssetAttachHolder -> {
                    val types = getTypesString(formComponent)
                    it.title.text = "${formComponent.name}${if (types != null) " ($types)" else ""}"
                    it.addBtn.setText(R.string.add)
                }
            }
        }

    private fun onFormSent() {
        resetComponents()
        showSuccessMessage(R.string.form_is_sent)
    }

    /**
     * Validation is read from the interactor at click time, so it reflects the latest updateValue
     * calls.
     */
    private fun onSendClick() {
        when(val result = interactor.validationResult) {
            is FormModuleValidateResult.Error -> showValidationErrors(result)
            is FormModuleValidateResult.Valid -> sendForm()
        }
    }

    private fun sendForm() {
        // doFinally hides the progress indicator after either success or error, and observing on
        // the main thread lets onFormSent touch views.
        ViewUtil.showContentProgress()
        interactor.sendForm()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                ViewUtil.hideContentProgress()
            }
            .subscribe({ onFormSent() }, ::error)
            .addToComposite()
    }

    private fun showValidationErrors(result: FormModuleValidateResult.Error) {
        val errors = result.errors
        // Every component gets error text, and the empty string clears a previous error. Views
        // other than text inputs and selects cannot show an error, so a required-field error on
        // them is only logged.
        components.forEach { (component, view) ->
            val error = errors[component]
            val errorText = if (error == FormModuleValidateResult.Error.FIELD_IS_REQUIRED)
                activity.getString(R.string.field_is_required)
            else
                ""
            when (view) {
                is InputLayoutPresenter -> view.requireHolder().inputLayout.error = errorText
                is SelectPresenter<*> -> (view.requireHolder() as SelectDialogView).inputLayout.error = errorText
                else -> {
                    if (errorText.isNotBlank()) logWarning(errorText)
                }
            }
        }
    }

    override fun createHolder(ctx: Context, parent: ViewGroup?): FormHolder {
        // Each sub-adapter's holder is created inside innerContent, bound with its hint or title,
        // and appended in the map's weight order.
        return super.createHolder(ctx, parent).also { holder ->
            components.forEach { (component, view) ->
                val inner = view.getOrCreateHolder(ctx, holder.innerContent)
                val bindedHolder = bindComponent(inner as ItemViewHolder, component)
                holder.innerContent.addView(bindedHolder.itemView)
            }
        }
    }

    override fun onViewBound(v: FormHolder) {
        super.onViewBound(v)
        // Connects the holder's send button to validation and sending each time the view is bound.
        v.onSendClick = ::onSendClick
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded to every sub-adapter, since only the one that launched the picker knows the
        // request.
        components.forEach { (_, view) -> view.onActivityResult(requestCode, resultCode, data) }
    }

    companion object {
        fun create(activity: AppCompatActivity, formId: Int, form: FormDescription): FormAdapter =
            FormAdapter(activity, FormInteractor(ApiManager.instance, formId, form))
    }
}
