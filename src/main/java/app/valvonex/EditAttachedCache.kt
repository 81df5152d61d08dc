/*
 * A named cache folder that also serves as an AttachedPhotoCache.
 */
package app.valvonex

import app.storage.CacheFolder

class EditAttachedCache(parent: CacheFolder, name: String) : CacheFolder(parent, name), AttachedPhotoCache
