/*
 * A note record whose JSON keys are fixed by the SerializedName annotations, with equality,
 * hashing and text form written by hand over all eight properties.
 */
package app.notes

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so on the JVM Kotlin also emits a no-argument
 * constructor, and a JSON object lacking a key leaves that property at its default.
 */
class Note(
		@SerializedName("id")
		var id: Int = 0,
		@SerializedName("title")
		var title: String? = null,
		@SerializedName("description")
		var description: String = "",
		@SerializedName("entityId")
		var entityId: Int? = null,
		@SerializedName("entityType")
		var entityType: String? = null,
		@SerializedName("created")
		var created: Long = 0,
		@SerializedName("modified")
		var modified: Long = 0,
		@SerializedName("photos")
		val photos: MutableList<String> = mutableListOf()
) {
	override fun equals(other: Any?): Boolean {
		if(this === other) return true
		if(other !is Note) return false

		if(id != other.id) return false
		if(title != other.title) return false
		if(description != other.description) return false
		if(entityId != other.entityId) return false
		if(entityType != other.entityType) return false
		if(created != other.created) return false
		if(modified != other.modified) return false
		// List equality goes element by element, so the same photo names in another order make two
		// notes unequal.
		if(photos != other.photos) return false

		return true
	}

	override fun hashCode(): Int {
		// Folds the properties in the same order as equals using the multiplier 31, and a null
		// title, entityId or entityType adds 0, so equal notes always get equal hashes.
		var result = id
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + description.hashCode()
		result = 31 * result + (entityId?.hashCode() ?: 0)
		result = 31 * result + (entityType?.hashCode() ?: 0)
		result = 31 * result + created.hashCode()
		result = 31 * result + modified.hashCode()
		result = 31 * result + photos.hashCode()
		return result
	}

	override fun toString(): String {
		return "Note(id=${id}, title=${title}, description=${description}, entityId=${entityId}, entityType=${entityType}, created=${created}, modified=${modified}, photos=${photos})"
	}
}
