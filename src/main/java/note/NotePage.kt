/*
 * Shows one note in an editor whose view or edit mode decides which toolbar actions appear, and
 * reports note changes to the rest of the app as notes events. The note is looked up from the page
 * parameters, first by note id and then by the linked entity's id and type. It is handed to the
 * editor controller together with that entity. Each lifecycle callback is forwarded to the
 * controller after the base class runs, and bindToolbar is rerun after every mode change so the
 * toolbar matches the mode. The companion builds the queries that open this page.
 */
package note

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.component.BaseComponent
import app.component.ViewComponent
import app.database.repository.EntityCache
import app.dialog.Dialogs
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.note.NoteEvent
import app.notes.Note
import app.options.menu.OptionItem
import app.paging.createDefaultComponent
import app.res.DrawableIds
import app.res.StringIds
import app.storage.CacheFactory
import events2.EventFactory
import notes.EditorMode
import notes.NoteEditorComponent

class NotePage(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {

    /**
     * Built as the page is constructed, so loadNote and createEntity run and read params before
     * any lifecycle callback.
     */
    private val controller =
        NoteEditorComponent.create(currentActivity, loadNote(), createEntity())


    private fun loadNote(): Note? {
        val repository = CacheFactory.createRootCache().noteRepository

        // The note id lookup comes first; only if it yields null is the note sought by entity id
        // and type, which forEntityId writes without any note id.
        return repository
            .findNote(params.getIntOrNull("EXTRA_NOTE_ID"))
            ?: repository.findByEntity(params.getInt("EXTRA_ENTITY_ID"), params.getString("EXTRA_ENTITY_TYPE"))
    }

    /**
     * Resolves the entity the note belongs to from the same id and type parameters that loadNote
     * falls back on.
     */
    private fun createEntity() =
        EntityCache().getByTypeAndId(
            params.getString("EXTRA_ENTITY_TYPE"),
            params.getInt("EXTRA_ENTITY_ID")
        )

    /**
     * In edit mode the overflow menu is emptied and a save icon is added; in any other mode the
     * menu offers edit (id 1) and delete (id 2) and no save icon.
     */
    @SuppressLint("ResourceType")
    private fun bindToolbar() {
        // setup toolbar listeners
        controller.mode.let { mode ->

            (if (mode == EditorMode.EDIT) emptyList() else listOf(
                OptionItem(
                    1, DrawableIds.ic_edit, getString2(StringIds.edit), ::onEditClick
                ),

                OptionItem(
                    2, DrawableIds.ic_delete, getString2(StringIds.delete), ::onDeleteClick
                )
            )).let { moreItems ->


                rootComponent.topBar()?.run {

                    showMoreIcon(moreItems)

                    // remove in case we show add later
                    removeIconByTag("save")

                    // The save icon was just removed by tag, so each call leaves at most one,
                    // however often the mode flips.
                    if (mode == EditorMode.EDIT) {

                        addIcon(DrawableIds.ic_done, this@NotePage::onSaveClick, tag = "save")
                    }
                }
            }
        }
    }

    /**
     * Deletion runs only after the user confirms in the dialog; cancel just closes it.
     */
    private fun onDeleteClick() {

        Dialogs.material(currentActivity)
            .setMessage(getString2(StringIds.note_delete_confirmation_message))
            .setPositiveButton(StringIds.delete) { _, _ ->
                deleteNote()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Deletes through the controller, reports a DELETE notes event, then dispatches the component
     * from createDefaultComponent as an action.
     */
    private fun deleteNote() {
        controller.deleteNote()
        propagateEvent(EventFactory.notesUpdated(NoteEvent.EventType.DELETE))
        dispatchAction(createDefaultComponent())
    }

    /**
     * bindToolbar must follow the mode change so the menu items disappear and the save icon shows.
     */
    private fun onEditClick() {
        controller.mode = EditorMode.EDIT
        bindToolbar()
    }

    private fun onSaveClick() {
        controller.hideKeyboard()
        finishSave()
    }

    private fun finishSave() {
        // The event type is decided before saveNote runs: CREATE when the controller holds no note
        // yet, UPDATE otherwise.
        val eventType = if (controller.hasNote()) NoteEvent.EventType.UPDATE else NoteEvent.EventType.CREATE
        controller.saveNote()
        controller.mode = EditorMode.VIEW
        bindToolbar()
        propagateEvent(EventFactory.notesUpdated(eventType))
    }

    override fun onBackPressed(): Boolean {

        val mode = controller.mode
        controller.hideKeyboard()

        // Back while editing an existing note returns to view mode and consumes the press; for a
        // new note (note is null) or in view mode the base class handles it.
        return if (mode == EditorMode.EDIT && controller.note != null) {
            controller.mode = EditorMode.VIEW
            bindToolbar()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        controller.onCreate(savedInstance)
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    override fun onStop() {
        super.onStop()
        controller.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.onDestroy()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // The view is the root of the controller's holder, so the controller owns the layout.
        return controller.getOrCreateHolder(ctx, parent).requireRootView()
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // The toolbar is first bound once the view exists; later mode changes rebind it.
        bindToolbar()
    }

    companion object {

        /**
         * Opens the note attached to an entity, identified by id and type, with no note id.
         */
        fun forEntityId(id: Int, type: String): Query {
            val intent = newIntent()
            intent.setValue("EXTRA_ENTITY_ID", id)
            intent.setValue("EXTRA_ENTITY_TYPE", type)
            return intent
        }

        fun forEntity(entity: Entity): Query {
            return forEntityId(entity.id, entity.type)
        }

        fun forCreate(): Query {
            return newIntent()
        }

        /**
         * Carries the note id plus the entity's id and type; with a null entityFor, null is passed
         * for both.
         */
        fun forEditNote(noteId: Int, entityFor: Entity?): Query {
            return newIntent().apply {
                setValue("EXTRA_NOTE_ID", noteId)
                setValue("EXTRA_ENTITY_ID", entityFor?.id)
                setValue("EXTRA_ENTITY_TYPE", entityFor?.type)
            }
        }

        /**
         * Every query for this page is typed CREATE_NOTE, including those for editing or viewing
         * an existing note.
         */
        private fun newIntent(): Query {
            val intent = Query()
            intent.type = "CREATE_NOTE"
            return intent
        }
    }
}
