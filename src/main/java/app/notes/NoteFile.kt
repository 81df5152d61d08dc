/*
 * Ties one note to a cache folder whose name encodes its id and, if present, its entity link. The
 * note is kept there as JSON in a file named "note", next to copied image files. toKey and
 * NoteData.parse turn those three values into a folder name and back, so a NoteFile can be rebuilt
 * from a directory listing alone.
 */
package app.notes

import app.events2.FileUtils
import app.storage.CacheFolder
import com.google.gson.Gson
import java.io.File

class NoteFile(
		parent: CacheFolder,
		val id: Int,
		val entityId: Int? = null,
		val entityType: String? = null
) : CacheFolder(parent, toKey(id, entityId, entityType)) {
	companion object {
		// Folder name in the form "id=1-entityId=2-entityType=x", omitting absent parts
		fun toKey(id: Int, entityId: Int?, entityType: String?): String = listOfNotNull(
			"id" to id.toString(),
			entityId?.let { "entityId" to it.toString() },
			entityType?.let { "entityType" to it },
		).joinToString("-") { (k, v) -> "$k=$v" }

		fun fromFile(parent: CacheFolder, file: File): NoteFile {
			val data = NoteData.parse(file)
			return NoteFile(parent, data.id, data.entityId, data.entityType)
		}

	}

	constructor(parent: CacheFolder, note: Note) : this(parent, note.id, note.entityId, note.entityType)

	data class NoteData(val id: Int, val entityId: Int?, val entityType: String?) {
		companion object {
			// Reads the key=value pairs back from a folder name built by toKey
			fun parse(file: File): NoteData {
				// For "id=3-entityId=7-entityType=task" this gives id 3, entityId 7 and entityType
				// task; a missing id becomes 0 and missing entity parts become null.
				val map = file.name.split("-").map {
					val values = it.split("=")
					values[0] to values[1]
				}.toMap()

				return NoteData(
					map["id"]?.toInt() ?: 0,
					map["entityId"]?.toInt(),
					map["entityType"]
				)
			}
		}
	}

	private fun ensureFile(): File = noteFile.apply {
		parentFile?.mkdirs()
		createNewFile()
	}

	/**
	 * ensureFile makes the file exist, so readNote cannot return null here. An empty file reads as
	 * "{}", which gives a default Note, and its id is then replaced by this folder's id.
	 */
	fun loadNote(): Note = readNote(ensureFile())!!.apply {
		id = this@NoteFile.id
	}

	val noteFile: File get()= directory.let { dir-> File(dir,"note") }

	fun readNote(noteFile: File = this.noteFile): Note? {
		return if (noteFile.exists()) {
			// Blank content is replaced by "{}" so that Gson returns a Note with default values
			// instead of null.
			val content: String = FileUtils.readText(noteFile.inputStream()).takeUnless { it.isBlank() } ?: "{}"
			Gson().fromJson<Note>(content, Note::class.java)
		} else {
			null
		}
	}

	fun writeNote(note: Note) {
		noteFile.apply {
			delete()
			createNewFile()
			// Writes this folder's id into the caller's Note before serializing, so the stored id
			// always matches the folder name.
			note.id = id
			Gson().toJson(note).let { FileUtils.writeText(it, this) }
		}
	}

	fun listImages(): List<File> = (directory.listFiles()?.filter { it.name.startsWith("note_image_") } ?: emptyList())

	fun addImages(
		imagesToAdd: List<File>
	) {
		val stamp = System.currentTimeMillis()
		// All files in one call share a timestamp and differ by index, as in
		// note_image_5_<stamp>_0 and note_image_5_<stamp>_1; copyTo throws if a target already
		// exists.
		imagesToAdd.forEachIndexed { index, file -> file.copyTo(File(directory, "note_image_${id}_${stamp}_$index")) }
	}

	fun deleteImages(imagesToRemove: List<File>) = imagesToRemove.forEach { it.deleteRecursively() }

}
