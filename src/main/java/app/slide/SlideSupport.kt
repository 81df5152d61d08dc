package app.slide

import accessfilter.EntityStore
import android.app.Activity
import app.component.BaseComponent
import app.entity5.Entity
import app.model2.EntityModel
import app.note.NoteEvent
import bookmark.BookmarkToggle
import com.bumptech.glide.request.RequestOptions

// The names the slides call existing members by.

/** The activity the slide is shown in. */
internal val BaseComponent.controller: Activity get() = currentActivity2

internal val BaseComponent.activity: Activity get() = currentActivity2

/** The note the event is about. */
internal val NoteEvent.childEntity: Entity? get() = note

internal val BookmarkToggle.isBookmarked: Boolean get() = isBookmarked()

/** The stored entity model with this generated id; null for a null id or when none is stored. */
internal fun EntityStore.findById(generatedId: Int?): EntityModel? = generatedId?.let { id ->
    executeInRealm {
        it.where(EntityModel::class.java).equalTo("generatedId", id).findFirst()
    }
}

/** The options as they are, ready to apply. */
internal fun RequestOptions.build(): RequestOptions = this
