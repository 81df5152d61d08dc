/*
 * Turns a picked image Uri into a file in the app cache, writing it upright when its EXIF
 * orientation says it is rotated. prepareImage drives the flow: the content is copied byte for
 * byte into a uniquely named cache file, then that copy's EXIF tag is checked. If the tag reports
 * 90, 180 or 270 degrees, the decoded bitmap is rotated, saved as a new PNG, and the first copy is
 * deleted. Otherwise the untouched copy is returned.
 */
package app.json

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import app.events2.FileUtils
import app.paging.getAppContext
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

object ImageFiles {

    @Throws(IOException::class)
    private fun copyToCache(context: Context, photoUri: Uri): File {
        val stream: InputStream? = context.contentResolver.openInputStream(photoUri)
        // A null stream stops here, before any cache file is created.
        if (stream == null) throw Exception("pictureInputStream is null")
        val extension = FileUtils.getUriExtension(context, photoUri)
        // The random UUID name keeps repeated picks from overwriting each other, and the source's
        // extension is kept.
        val file = File(context.cacheDir, "${UUID.randomUUID()}.$extension")
        file.createNewFile()
        copyStream(stream, file)
        return file
    }

    private fun decodeBitmap(imagePath: String): Bitmap {
        val options =
                BitmapFactory.Options().apply {
                    // A sample size of 1 decodes at full resolution, with no downscaling.
                    inSampleSize = 1
                }
        return BitmapFactory.decodeFile(imagePath, options)
    }

    @Throws(FileNotFoundException::class)
    private fun rotateIfNeeded(imagePath: String, bitmap: Bitmap): Bitmap {
        // A missing tag reads as 0, and flipped or normal orientations return the bitmap
        // unchanged.
        val orientation = ExifInterface(imagePath).getAttributeInt("Orientation", 0)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> rotate(bitmap, 180)
            ExifInterface.ORIENTATION_ROTATE_90 -> rotate(bitmap, 90)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotate(bitmap, 270)
            else -> bitmap
        }
    }

    @Throws(FileNotFoundException::class)
    private fun needsRotation(imagePath: String): Boolean {
        // Matches exactly the three cases rotateIfNeeded handles, so a true result always leads to
        // a real rotation.
        val orientation = ExifInterface(imagePath).getAttributeInt("Orientation", 0)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> true
            ExifInterface.ORIENTATION_ROTATE_90 -> true
            ExifInterface.ORIENTATION_ROTATE_270 -> true
            else -> false
        }
    }

    private fun rotate(bitmap: Bitmap, rotation: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        // The whole bitmap is rotated with filtering; at 90 degrees a 400x300 image comes back
        // 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    private fun saveAsPng(bitmap: Bitmap, path: String): File {
        val file = File(path)
        var outStream: FileOutputStream? = null
        try {
            outStream = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)
        } finally {
            outStream?.let {
                try {
                    // A failure on close is swallowed, so the file is still returned.
                    it.close()
                } catch (e: Exception) {
                }
            }
        }
        return file
    }

    @Throws(IOException::class)
    private fun copyStream(stream: InputStream, file: File) {
        // use closes the caller's input stream once copying ends.
        stream.use {
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var n: Int
                while (true) {
                    n = stream.read(buffer)
                    // read returns -1 at end of stream, and the loop also stops on 0.
                    if (n <= 0) break
                    output.write(buffer, 0, n)
                }
            }
        }
    }

    @Throws(IOException::class)
    fun prepareImage(pickedImage: Uri): File {
        var file = copyToCache(getAppContext(), pickedImage)

        val bitmap = decodeBitmap(file.path)
        if (needsRotation(file.path)) {
            // rotateIfNeeded reads the EXIF tag again from the same cached copy.
            val rotatedFile = saveAsPng(rotateIfNeeded(file.path, bitmap),
                    File(getAppContext().cacheDir, "rotated_image_${UUID.randomUUID()}.png").toString())
            // The unrotated copy is removed, so each call leaves one cache file.
            file.delete()
            file = rotatedFile
        }
        return file
    }
}
