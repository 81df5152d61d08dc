/*
 * The "Audios" subfolder of a parent cache folder.
 */
package app.storage

class AudiosCache
constructor(parent: CacheFolder
) : CacheFolder(parent, "Audios")
