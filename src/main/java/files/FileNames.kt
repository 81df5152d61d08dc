package files

import java.io.File

object FileNames {

    /** The file's own name, without its folder, e.g. "photo.jpg". */
    fun nameOf(file: File): String = file.name
}
