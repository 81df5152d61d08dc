/*
 * A clearable cache of attached photos; its factory creates an EditAttachedCache folder under the
 * given parent.
 */
package app.valvonex

import app.storage.CacheFolder

interface AttachedPhotoCache {

    companion object {
        val factory = Factory()
    }

    fun clear()

    class Factory {
        fun create(parent: CacheFolder): EditAttachedCache =
            EditAttachedCache(parent, "edit_attached_cache_default")
    }
}
