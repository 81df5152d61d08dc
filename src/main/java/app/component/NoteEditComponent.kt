/*
 * Lets the user write or edit a note entity and saves it when the NOTE_CLICK event arrives or when
 * Back is pressed. A note whose noteParentId parameter is 0 is an "other" note with its own title
 * field. Any other note is attached to a parent entity and takes that parent's name as its title.
 * createView inflates the binding and prefills or focuses the fields. Every save path goes through
 * saveIfValid, which validates the input, writes to EntityCache, links new notes to their parent
 * and propagates a notes-updated event.
 */
package app.component

import accessfilter.EntityStore
import android.app.Activity
import app.attach.Event
import app.database.repository.EntityCache
import app.databinding.NoteEditEntityBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.ParamHolder
import app.note.NoteEvent
import app.res.LayoutIds
import app.res.StringResources
import app.session.TagManager
import app.ui.extensions.DefaultBackground
import app.view.ViewVisibility
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import events2.EventFactory
import java.util.Date

class NoteEditComponent(obj: EntryObject<*,*>, parent: BaseComponent?) : EntityComponent(obj, parent) {
    companion object {
        /**
         * Other notes start at the title field, since only they show it; parent-linked notes start
         * at the text field.
         */
        private fun focusFirstField(component: NoteEditComponent, editEntityBinding: NoteEditEntityBinding) {
            (if (isOtherNote(component)) editEntityBinding.noteTitle else editEntityBinding.noteText).requestFocus()
        }

        /**
         * Used for existing notes: focuses the text field and also opens the keyboard.
         */
        private fun focusNoteText(editEntityBinding: NoteEditEntityBinding) {
            editEntityBinding.noteText.requestFocus()
            ViewVisibility.showKeyboard(editEntityBinding.noteText)
        }

        fun isOtherNote(component: NoteEditComponent) = component.isOtherNote
    }

    private lateinit var binding: NoteEditEntityBinding
    /**
     * Read from the component params with a default of false, so an absent flag means an existing
     * note is being edited.
     */
    private val isNewNote: Boolean = ParamHolder.getBoolean(obj, "createNewNote", false)
    private val isOtherNote: Boolean = obj.getInt("noteParentId") == 0

    override fun onEvent(event: Event) {
        // Only NOTE_CLICK is handled, and super is not called, so other events end here.
        if ("NOTE_CLICK" == event.eventType) {
            val activity = currentActivity
            // On success the activity closes with RESULT_OK. On failure it stays open, shows a
            // message that depends on which fields are required, and shows the keyboard again.
            if (saveIfValid()) {
                DefaultBackground.hideKeyboard(binding.root)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                showMessage(if (isOtherNote) StringResources.need_fill_all_fields else StringResources.need_fill_text_field)
                DefaultBackground.showKeyboard(activity)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back on a new note that fails validation deletes the entity, so no empty draft is kept;
        // an existing note that fails validation is left as stored, and Back proceeds in both
        // cases.
        if (!saveIfValid() && isNewNote) {
            entity.delete()
        }
        return super.onBackPressed()
    }

    private fun saveIfValid(): Boolean {
        val title = binding.noteTitle.text.trim().toString()
        val text = binding.noteText.text.trim().toString()
        // Example: with noteParentId 0, text "hi" and title "  ", the title trims to blank, so the
        // note is invalid; with noteParentId 5 the same input is valid because the title is not
        // checked.
        val isvalid = !text.isBlank() && (!isOtherNote || !title.isBlank())
        if (isvalid) {
            // cachedParent matters only for parent-linked notes: its name becomes the title, and
            // new notes are related to it and tagged against it.
            val parentID = componentObject.getInt("noteParentId")
            val cachedParent = Entity(EntityCache().findById(parentID))

            EntityCache().update(entity) { realm, model ->
                model.put(realm, "text", text)
                // The edit time is stored as epoch milliseconds.
                model.put(realm, "PARAM_EDIT_DATE", Date().time)
                model.put(realm, "title", if (isOtherNote) title else cachedParent.getString("name"))
            }
            // Only a newly created parent-linked note is related to its parent and tagged; the tag
            // value joins the parent's type and revision with a comma.
            if (!isOtherNote && isNewNote) {
                cachedParent.relate(entity)
                TagManager.getInstance().setTag("note", entity.modelId, "noteParentId", cachedParent.type.toString() + "," + cachedParent.revision)
            }
            // The event type is CREATE for new notes and UPDATE otherwise, and it is sent only
            // after a successful save.
            val event = EventFactory.notesUpdated(if (isNewNote) NoteEvent.EventType.CREATE else NoteEvent.EventType.UPDATE, entity)
            propagateEvent(event)
        }
        return isvalid
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val layoutInflater = LayoutInflater.from(ctx)
        val viewBinding = DataBindingUtil.inflate<NoteEditEntityBinding>(layoutInflater, LayoutIds.component_note_edit_entity, parent, false)
        binding = viewBinding
        val root = viewBinding.root
        // The title field is visible only for other notes.
        ViewVisibility.setVisible(viewBinding.noteTitle, isOtherNote)
        // New notes start empty, while existing ones are prefilled from the entity's title and
        // text; in both cases focus is applied through runWhenLaidOut.
        if (isNewNote) {
            DefaultBackground.runWhenLaidOut(root) { focusFirstField(this, viewBinding)
            }
        } else {
            viewBinding.noteTitle.setText(entity.getString("title"))
            viewBinding.noteText.setText(entity.getString("text"))
            DefaultBackground.runWhenLaidOut(root) { focusNoteText(viewBinding) }
        }
        return root
    }
}
