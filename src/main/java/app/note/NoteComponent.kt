/*
 * Fills a note screen with an editing or a viewing region plus a top bar. The init block settles
 * the note. With no entity, it loads the one whose generated id is noteParentId, or starts an
 * empty entity when that id is 0. A note is used as is, and an entity related to a note is
 * replaced by that note. Mode 1 opens the editor; any other mode shows the note, falling back to
 * the editor when no saved note exists.
 */
package app.note

import accessfilter.EntityStore
import app.action2.ActionFactory
import app.action2.ScreenBuilder
import app.entity5.ComponentGroup
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import app.res.R
import app.screen.EntityScreenComponent
import app.topbar.NavigationIcons
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class NoteComponent(componentObject : Screen, screen : ScreenActivity) :
        EntityScreenComponent(componentObject, screen) {

    /**
     * Read from the screen object; 0 means no parent.
     */
    private var noteParentId = 0

    init {
        noteParentId = (componentObject.getInt("noteParentId"))
        var note = entity
        note = when {
            note == null -> if ( noteParentId != 0 ) { Entity(EntityStore.createWrapper().findByGeneratedId(noteParentId)) } else { Entity() }
            note.hasType("note") -> note
            note.hasRelationOfTypes("note") -> note.findNote()
            else -> note
        }
        this.entity = note
        val mode = componentObject.getInt("mode")
        val noteIsOther = componentObject.getBoolean("noteIsOther")
        if (mode == 1) {
            showEditContent(noteIsOther)
        } else {
            showViewContent(noteIsOther)
        }
    }

    private fun addTopBar(collection: MutableCollection<ComponentGroup>, edit : Boolean) {
        val group = ComponentGroup("topbar")
        val topbar = ScreenBuilder.createTopbar(screenComponent)

        // Only the editor gets a save button, shown as the platform OK text with no image.
        if ( edit ) {
            val saveButton = NavigationIcons.buildNoteIcon()
            saveButton.putValue("imageName",null)
            saveButton.putValue("text",getString(android.R.string.ok))
            saveButton.setLocation(ActionFactory.saveAction())
            topbar.addEntity(saveButton)
        }

        topbar.putValue("name", getString(R.string.note))
        group.addComponent(topbar)
        collection.add(group)
    }

    private fun showEditContent(noteIsOther: Boolean) {
        val current = entity!!
        // A note counts as new unless the entity is a note with a nonzero numericId; a new note
        // starts from a fresh note entity.
        val newNote = !(current.hasType("note") && current.numericId != 0)
        var note = current
        if ( newNote ) {
            note = Entity()
            note.setType("note")
        }
        val screenObject = componentObject as Screen
        val query = Query(note)
        val infoGroup = ComponentGroup("content")
        // A new note takes the current entity's numericId as its parent, e.g. 42 from an entity
        // with numericId 42; an existing note keeps the stored noteParentId.
        if ( !noteIsOther ) {
            query.putValue("noteParentId", if ( newNote ) current.numericId else noteParentId)
        }
        query.setType("noteEdit")
        query.putValue("createNewNote", newNote)
        infoGroup.addComponent(query)
        screenObject.addRegionUnique(infoGroup)
        addTopBar(screenObject.regions, true)
    }

    private fun showViewContent(noteIsOther: Boolean) {
        val note = entity!!

        // A missing or unsaved note cannot be viewed, so the editor is shown instead.
        if ( !note.hasType("note") || note.numericId == 0 ) {
            showEditContent(noteIsOther)
            return
        }

        val screenObject = componentObject as Screen
        val query = Query(note)
        val infoGroup = ComponentGroup("content")
        if ( !noteIsOther ) {
            query.putValue("noteParentId", noteParentId)
        }
        query.setType("noteView")
        query.putValue("name", getString(R.string.note))
        infoGroup.addComponent(query)
        screenObject.addRegionUnique(infoGroup)
        addTopBar(screenObject.regions, false)
    }

    companion object {

    }


}
