package app.calendar4

/** The stored entity lists of the list components, as the instance reset clears them. */
object RealmFactory {
    fun getInstance(): CollectionStore = CollectionStore.getStore()
}
