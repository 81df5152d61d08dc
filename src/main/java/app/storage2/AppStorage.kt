/*
 * Roots instance storage in a subfolder named "name_instanceId", for example "main_7".
 */
package app.storage2

import app.storage.CacheFolder as Directory
import zalvero.instance.ZalveroInstance as AppInstance
import java.io.File

open class AppStorage(val appInstance: AppInstance, file: File)
    : Directory(
    appInstance.getInstanceInfo().let { info -> File(file, "${info.name}_${info.instanceId}").path }
)
