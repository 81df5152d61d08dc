package event

/** A screen that edits something and knows whether it holds unsaved changes. */
interface ChangeTracker {
    fun hasChanges(): Boolean
}
