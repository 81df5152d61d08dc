package app.storage

/** The app's file storage of the current instance. */
object FileSystem {

    fun getInternal() = CacheFactory.createRootCache()
}
