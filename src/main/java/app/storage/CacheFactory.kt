/*
 * Builds storage objects for a server instance. When none is given, the default is read from
 * ZalveroServerInfoStorage at each call. The audio and attached variants return a new
 * CacheDirectory. The root, notes and of variants return a new FilesStorage.
 */
package app.storage

import app.storage2.CacheDirectory
import app.storage2.FilesStorage
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroInstance as ServerInstance

object CacheFactory {

    fun createAudioCache(zalveroInstance: ServerInstance = ZalveroServerInfoStorage.getServerInfoModel()) =
        CacheDirectory(zalveroInstance)

    fun createRootCache(zalveroInstance: ServerInstance = ZalveroServerInfoStorage.getServerInfoModel()) =
        FilesStorage(zalveroInstance)

    fun of(zalveroInstance: ServerInstance) = createRootCache(zalveroInstance)

    fun createNotesCache(zalveroInstance: ServerInstance = ZalveroServerInfoStorage.getServerInfoModel()) =
        createRootCache(zalveroInstance)

    fun createAttachedCache(zalveroInstance: ServerInstance = ZalveroServerInfoStorage.getServerInfoModel()) =
        createAudioCache(zalveroInstance)

}
