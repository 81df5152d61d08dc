/*
 * Shows a single note with edit and remove icons, but only when note mode is enabled; otherwise it
 * renders an empty View. The note is bound once the view is ready. It is bound again whenever a
 * notesIsUpdated event carries a note with the same generated id. Removing a note strips its tag,
 * broadcasts a delete event, deletes the entity and dispatches a default component action. An OK
 * activity result finishes the component.
 */
package app.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.action2.ActionFactory
import app.attach.Event
import app.databinding.ComponentNoteViewEntityBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.note.NoteEvent
import app.paging.createDefaultComponent
import app.res.R
import app.session.TagManager
import app.settings.SettingsManager
import app.view.showIf
import events2.EventFactory

class NoteViewComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {

    private var binding: ComponentNoteViewEntityBinding? = null

    /**
     * A note counts as other when its entry has no noteParentId parameter; the flag controls the
     * title display and is passed to the edit action.
     */
    private val isOtherNote = !obj.hasParam("noteParentId")

    override fun onEvent(e: Event) {
        if (SettingsManager.getInstance().isNoteModeEnabled2 && e.eventType == "notesIsUpdated") {
            val event = e.eventData as NoteEvent
            val currentNote = event.note
            // Events about different notes are ignored by comparing generated ids.
            if (currentNote != null && currentNote.generatedId == entity.generatedId) {
                bindNote(event.note)
            }
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        if (SettingsManager.getInstance().isNoteModeEnabled2) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(ctx),
                    R.layout.component_note_view_entity,
                    parent,
                    false
            )

            binding!!.iconOne.setOnClickListener { this.onEditClick(it) }
            binding!!.iconTwo.setOnClickListener { this.onRemoveClick(it) }

            return binding!!.root
        }
        return View(ctx)
    }

    private fun onEditClick(view: View) {
        val noteAction = ActionFactory.noteAction(entity, false, isOtherNote)
        dispatchAction(noteAction)
    }

    private fun onRemoveClick(view: View) {
        TagManager.current().removeTag(
                "note",
                entity.generatedId,
                "noteParentId"
        )
        // The delete event is propagated before entity.delete(), so listeners receive the entity
        // before it is deleted.
        propagateEvent(EventFactory.notesUpdated(NoteEvent.EventType.DELETE, entity))
        entity.delete()
        val noteAction = createDefaultComponent()
        dispatchAction(noteAction)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, key: String?) {
        super.onActivityResult(requestCode, resultCode, data, key)
        if (resultCode == Activity.RESULT_OK) {
            finish2()
        }
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        bindNote(entity)
    }

    private fun bindNote(source: Entity?) {
        updateEntity(source)

        if (isOtherNote) {
            // Only other notes get their title text set, and the title view is hidden for the
            // rest.
            binding?.titleView?.text = source?.getString("title")
        }

        binding?.titleView?.let { it.showIf(isOtherNote) }
        binding?.titleText?.text = source?.getString("text")
    }

}
