/*
 * The "icons" subfolder of a parent cache folder.
 */
package app.storage

class IconsCache
constructor(parent: CacheFolder
) : CacheFolder(parent, "icons")
