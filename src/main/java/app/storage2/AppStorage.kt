package app.storage2

import filesystem.Directory
import instance.AppInstance
import java.io.File

/**
 * Each app instance gets its own subdirectory, named "<nameUtil>_<id>", under the given parent.
 */
open class AppStorage(val appInstance: AppInstance, file: File)
    : Directory(
    appInstance.info().let { info -> File(file, "${info.nameUtil}_${info.id}").path }
)
