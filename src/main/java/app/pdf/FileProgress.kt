/*
 * Mutable download state holding the progress, which is 1.0 when finished, and the file once it is
 * available.
 */
package app.pdf

import java.io.File

internal data class FileProgress(var progress: Float, var file: File?)
