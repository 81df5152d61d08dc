/*
 * Builds the note editor shown in a single list item and drives it through a NoteInteractor, which
 * holds the note and writes it to storage. The item's content is assembled from child presenters:
 * a theme picker when the target entity supports one, otherwise title and theme fields, then a
 * divider, a description display and input, a photo grid and an attached-photos presenter.
 * createHolder creates every child view and places them in the content flow. onViewBound then
 * fills them from the note and applies the mode. setMode shows read-only items in VIEW and input
 * items in EDIT. saveNote copies the trimmed input into the note, stores it and its photos, and
 * rebinds the fields.
 */
package notes

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.valvonex.AttachedPhotosPresenter
import app.view.dp
import app.entity5.Entity
import app.favorites2.FavoriteDelegate
import app.input.InputLayoutPresenter
import app.notes.Note
import photogrid.PhotoGridPresenter
import app.res.StringResources
import app.storage.CacheFactory
import app.textfield.TextItem
import app.ui.divider.DividerItem
import app.ui.extensions.DefaultBackground
import app.ui.extensions.addViews
import app.ui.extensions.editLayoutParamsTyped
import app.ui.list.BaseItemAdapter
import ui.text.DarkTextStyle
import com.google.android.material.floatingactionbutton.FloatingActionButton

class NoteEditorComponent(
    private val activity: AppCompatActivity,
    private val interactor: NoteInteractor
) : BaseItemAdapter<CreateNoteHolder>(CreateNoteHolder.FACTORY) {

    /**
     * Present only when FavoriteDelegate supports the interactor's target entity; in that case the
     * title and theme fields below stay null, so exactly one of the two layouts is built.
     */
    private val attachmentPicker: FavoriteDelegate? = createThemePicker()
    private val titleField: TextItem? = if (attachmentPicker == null) TextItem() else null
    private val themeField: InputLayoutPresenter? =
        if (attachmentPicker == null) InputLayoutPresenter.FACTORY.createPresenter() else null

    private val hintsView: DividerItem = DividerItem.factory.createDefault(activity)
    private val descriptionField: TextItem = TextItem()
    private val descriptionView: InputLayoutPresenter = InputLayoutPresenter.FACTORY.createPresenter()
    private val attachmentsList: PhotoGridPresenter = PhotoGridPresenter()
    /**
     * Receives the note as it is at construction; a note that saveNote creates later reaches this
     * presenter through its saveNote(localNote) call.
     */
    private val attachmentsView: AttachedPhotosPresenter = AttachedPhotosPresenter.factory.create(
        activity,
        interactor.getNote()
    )

    companion object {
        // A null note yields an interactor with no note yet, which starts in EDIT mode; the
        // repository comes from the root cache.
        fun create(activity: AppCompatActivity, note: Note?, entityForNote: Entity?): NoteEditorComponent {
            val repository = CacheFactory.createRootCache().noteRepository()
            val interactor = NoteInteractor(note, entityForNote, repository)
            return NoteEditorComponent(activity, interactor)
        }
    }

    private fun createThemePicker(): FavoriteDelegate? {
        val entity = interactor.getTargetEntity()
        if (!FavoriteDelegate.isSupported(entity)) {
            return null
        }

        return FavoriteDelegate(activity).apply {
            setEntity(entity)
        }
    }

    /**
     * Children that are absent (picker, or title and theme) produce null views, which
     * listOfNotNull drops before the views are added, so the flow only references views that
     * exist.
     */
    public override fun createHolder(ctx: Context, parent: ViewGroup?): CreateNoteHolder {
        val baseHolder = super.createHolder(ctx, parent)
        val contentParent = baseHolder.content
        val creator = attachmentPicker?.getOrCreateHolder(ctx, contentParent)
        val pickerView = creator?.requireRootView()
        val titleCreator =
            titleField?.createWithStylers(ctx, contentParent, object : DarkTextStyle() {
                public override fun apply(tv: TextView) {
                    super.apply(tv)
                    // Adds 8dp of vertical padding to the read-only title, on top of the dark text
                    // style.
                    tv.setPadding(0, dp(8), 0, dp(8))
                }
            })?.also { titleField.setHolder(it) }
        val titleView = titleCreator?.requireRootView()
        var themeView: View? = null
        themeField?.getOrCreateHolder(ctx, contentParent)?.also {
            it.setHintRes(StringResources.note_theme_hint)
            themeView = it.requireRootView()
        }
        val hintsViewLocal: View = hintsView.getOrCreateHolder(ctx, contentParent).requireRootView()
        val descriptionCreator =
            descriptionField.createWithStylers(ctx, contentParent, object : DarkTextStyle() {
                public override fun apply(tv: TextView) {
                    super.apply(tv)
                    tv.setPadding(0, dp(8), 0, dp(8))
                }
            }).also { descriptionField.setHolder(it) }
        val descriptionCreatorView = descriptionCreator.requireRootView()
        val descScope = descriptionView.getOrCreateHolder(ctx, contentParent)
        descScope.setHintRes(StringResources.note_description_hint)
        val descView = descScope.requireRootView()
        val attachView: View = attachmentsList.getOrCreateHolder(ctx, contentParent).requireRootView()
        val photosView: View = attachmentsView.getOrCreateHolder(ctx, contentParent).requireRootView()

        // The order of this list is the order of the ids handed to the content flow below.
        val activeViews = listOfNotNull(
            pickerView,
            titleView,
            themeView,
            hintsViewLocal,
            descriptionCreatorView,
            descView,
            attachView,
            photosView
        )

        // Every view needs a real id, because the flow finds its members by id; inflated views
        // have none by default.
        activeViews.forEach { it.id = View.generateViewId() }
        baseHolder.content.addViews(activeViews)
        val contentFlow = baseHolder.contentFlow
        val referencedIds = activeViews.map(View::getId).toIntArray()
        contentFlow.setReferencedIds(referencedIds)
        activeViews.forEach { view ->
            editLayoutParamsTyped(view) { clp: ConstraintLayout.LayoutParams ->
                clp.width = 0
                clp.setMargins(0, 0, 0, 0)
            }
        }

        return baseHolder
    }

    public override fun onViewBound(scope: CreateNoteHolder) {
        super.onViewBound(scope)
        // A tap on the holder's attach action opens image picking on the attached-photos
        // presenter.
        scope.onAttach = ::onAttachClick
        bindNoteFields()
        // Runs after bindNoteFields so the visibility switch applies to items that already hold
        // the note's values.
        setMode(interactor.mode)
        attachmentsList.onViewBound(attachmentsList.requireHolder())
        attachmentsView.onViewBound(attachmentsView.requireHolder())
    }

    /**
     * The title goes both to the read-only title and to the theme input, and the description goes
     * to both description views. With no note, every text is null and the photo grid gets an empty
     * list.
     */
    private fun bindNoteFields() {
        val note: Note? = interactor.getNote()
        val themeText = note?.title
        titleField?.setText(themeText)
        themeField?.onTextEdited(themeText)
        val descriptionText = interactor.getNote()?.description
        descriptionField.setText(descriptionText)
        descriptionView.onTextEdited(descriptionText)
        attachmentsList.setPhotos(interactor.getAttachments())
    }

    fun getMode(): NoteMode {
        return interactor.mode
    }

    /** The editor mode, as a property. */
    var mode: NoteMode
        /**
         * The JvmName overrides keep the property accessors from clashing at the JVM level with
         * the getMode and setMode functions declared here.
         */
        @JvmName("modeValue") get() = getMode()
        @JvmName("modeSet") set(value) = setMode(value)

    val note: Note? @JvmName("noteValue") get() = getNote()

    fun getNote(): Note? {
        return interactor.getNote()
    }

    fun deleteNote() {
        interactor.deleteNote()
    }

    fun hasNote(): Boolean {
        return interactor.hasNote()
    }

    private fun onAttachClick() {
        attachmentsView.pickImages()
    }

    fun hideKeyboard() {
        DefaultBackground.hideKeyboard(requireHolder().requireRootView())
    }

    /**
     * getOrCreateNote runs first, so a new note exists before attachmentsView.saveNote receives
     * it. When the picker replaces the fields, themeField is null and the title is written as
     * null.
     */
    fun saveNote() {
        val localNote: Note = interactor.getOrCreateNote()
        val themeText = themeField?.text?.toString()?.trim()
        val descriptionText = descriptionView.text.toString().trim()

        interactor.updateNoteContent(themeText, descriptionText)
        interactor.saveNote()
        attachmentsView.saveNote(localNote)
        // Rebinding pushes the saved, trimmed values back into the read-only views.
        bindNoteFields()
    }

    /**
     * Reads each child's holder, so it relies on createHolder having run. The theme picker is in
     * neither list, so its visibility does not change with the mode.
     */
    fun setMode(mode: NoteMode) {
        interactor.mode = mode
        val viewItems = listOfNotNull<BaseItemAdapter<*>>(titleField, hintsView, descriptionField, attachmentsList)

        viewItems.forEach { item ->
            val viewVisibility: Int = if (mode == NoteMode.VIEW) View.VISIBLE else View.GONE
            item.requireHolder().view.visibility = viewVisibility
        }

        val excludeViews = listOfNotNull<BaseItemAdapter<*>>(themeField, descriptionView, attachmentsView)
        // Items that also appear in attachmentsView.modules are removed here and keep their
        // current visibility.
        val editItems = excludeViews.minus(attachmentsView.modules)

        editItems.forEach { item ->
            val visibility: Int = if (mode == NoteMode.EDIT) View.VISIBLE else View.GONE
            item.requireHolder().view.visibility = visibility
        }
        var attachButtonCompat: FloatingActionButton? = null
        // Before a holder exists, only the child visibilities change and the attach button is left
        // alone.
        holder?.let { newHolder ->
            attachButtonCompat = newHolder.attachBtn
            if (mode == NoteMode.EDIT) attachButtonCompat?.show() else attachButtonCompat?.hide()
        }
    }
}
