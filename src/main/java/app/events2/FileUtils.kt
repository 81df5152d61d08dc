/*
 * Moves content between content URIs, streams, zip entries and app files, and resolves URIs to
 * filesystem paths. Path resolution dispatches on the document provider authority, then on the
 * scheme, and queries the "_data" column through getDataColumn where needed.
 * copyStreamWithProgress wraps a chunked, timer-driven copy in an Observable. That Observable
 * reports the written fraction and deletes the file when it is cancelled before size bytes are
 * written.
 */
package app.events2

import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

object FileUtils {

    /**
     * Reads the "_data" column of the first matching row. No row, a null cursor or any query
     * exception gives null, and the cursor is closed in every case.
     */
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs,
                    null)
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column))
            }
        } catch (e: Exception) {
            // query failures fall through to a null result
        } finally {
            cursor?.close()
        }
        return null
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun unzipEntryToFile(file: File, zipInputStream: ZipInputStream): File {
        file.delete()
        file.createNewFile()

        FileOutputStream(file).use { out ->
            val buffer = ByteArray(1048576)
            // The caller must already have positioned the stream with getNextEntry; read returns
            // -1 at the end of the current entry, not at the end of the archive.
            var readCount = zipInputStream.read(buffer)
            while (readCount != -1) {
                out.write(buffer, 0, readCount)
                readCount = zipInputStream.read(buffer)
            }
            // closeEntry leaves the stream open, so the caller can move on to the next entry.
            zipInputStream.closeEntry()
        }
        return file
    }

    private fun copyStreamToFile(stream: InputStream, file: File) {
        stream.use {
            FileOutputStream(file).use { out ->
                val buffer = ByteArray(1024)
                var read: Int
                do {
                    read = stream.read(buffer)
                    if (read > 0) {
                        out.write(buffer, 0, read)
                    }
                } while (read > 0)
            }
        }
    }

    fun writeText(text: String, file: File) {
        val fileWriter = FileWriter(file)
        fileWriter.write(text)
        fileWriter.flush()
        fileWriter.close()
    }

    fun readText(stream: InputStream): String {
        val bufferedReader = BufferedReader(InputStreamReader(stream))
        val stringBuilder = StringBuilder()

        var isFirst = true
        var line: String? = ""
        while (line != null) {
            line = bufferedReader.readLine()
            if (line != null) {
                if (isFirst) {
                    stringBuilder.append(line)
                    isFirst = false
                } else {
                    // Lines are rejoined with "\n" and no trailing newline, so "a\r\nb\n" reads
                    // back as "a\nb", and an empty stream gives an empty string.
                    stringBuilder.append("\n").append(line)
                }
            }
        }
        bufferedReader.close()
        return stringBuilder.toString()
    }

    fun copyUriToCache(context: Context, fileUri: Uri): File {
        getFileExtension(File(fileUri.toString()))
        val pictureInputStream = context.contentResolver.openInputStream(fileUri)
        if (pictureInputStream != null) {
            // A random UUID name avoids clashes in the cache directory.
            val file = File(context.cacheDir, UUID.randomUUID().toString() + "." + getUriExtension(context, fileUri))
            file.createNewFile()
            copyStreamToFile(pictureInputStream, file)
            return file
        }
        throw Exception("pictureInputStream is null")
    }

    fun getFileExtension(file: File): String {
        return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).lowercase(Locale.getDefault())
    }

    fun getUriExtension(context: Context, uri: Uri): String? {
        var extension: String? = null
        if ("content" == uri.scheme) {
            // Content URIs often carry no file name, so the extension is derived from the
            // resolver's MIME type, which can give null.
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
        }
        return extension
    }

    fun getMimeType(file: File): String {

        val extension = getFileExtension(file)

        var type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        if (type == null) {
            type = ""
        }

        return type
    }

    @TargetApi(19)
    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        var path: String? = null
        val isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

        timber.log.Timber.d("URI authority " + uri.authority)

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // External storage ids look like "primary:Download/a.pdf", which gives the
                // external storage directory plus "/Download/a.pdf". An id such as
                // "1234-ABCD:dir/f" gives "/storage/1234-ABCD/dir/f".
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                if ("primary".equals(type, ignoreCase = true)) {
                    path = Environment.getExternalStorageDirectory().path + File.separator + split[1]
                } else {
                    path = "/storage/" + type + "/" + split[1]
                }
                // DownloadsProvider
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // For "raw:" and "msf:" ids, the path is only the text between the first and
                // second colon, or null if there is none.
                if (id.startsWith("raw:")) {
                    path = id.split(":").getOrNull(1)
                } else
                    if (id.startsWith("msf:")) {
                        path = id.split(":").getOrNull(1)
                    } else {
                        // Plain ids must be numeric for Long.valueOf. The public downloads table
                        // is tried first, then my_downloads when it yields no path.
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id))
                        path = getDataColumn(context, contentUri, null, null)
                        if (path == null) {
                            val otherContentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/my_downloads"), java.lang.Long.valueOf(id))
                            path = getDataColumn(context, otherContentUri, null, null)
                        }
                    }
                // MediaProvider
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                var contentUri: Uri? = null
                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                // A media id such as "image:42" selects the images table with _id = 42. A type
                // other than image, video or audio leaves the path null.
                val selectionArgs = arrayOf(split[1])

                path = if (contentUri != null) getDataColumn(context, contentUri, selection, selectionArgs) else null
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Content URIs outside the document providers are queried for "_data" directly; file
            // URIs give their path, and any other scheme gives null.
            path = getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            path = uri.path
        }

        return path
    }

    fun readFileText(file: File): String {
        val inputStream = FileInputStream(file)
        val text = FileUtils.readText(inputStream)
        inputStream.close()
        return text
    }

    fun copyStreamWithProgress(file: File, inputStream: InputStream, contentLength: Long): Observable<Float> {
        // The Observable is cold: each subscription starts its own copy into the same file.
        return Observable.create<Float>({ emitter -> writeStreamToFile(file, inputStream, contentLength, emitter) })
    }

    private fun writeStreamToFile(file: File, inputStream: InputStream, size: Long, emitter: ObservableEmitter<Float>) {
        val out = FileOutputStream(file)
        val byteSize = 1024 * 1024
        val buffer = ByteArray(byteSize)
        // The first chunk is read synchronously on the subscribing thread; later chunks are read
        // inside the timer callback.
        var byteCount = inputStream.read(buffer)
        var currentAmount = 0

        // Every 8 ms on the io scheduler, one buffered chunk is written and the next is read.
        // takeWhile ends the timer once a read returns -1, which runs doOnComplete.
        val timerSubscription = Observable.interval(8, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .takeWhile { byteCount != -1 }
                .doOnNext {
                    out.write(buffer, 0, byteCount)
                    currentAmount += byteCount
                    if (size > 0) {
                        // Progress is the written fraction. With size 3 MiB and full 1 MiB reads,
                        // the emitter sees about 0.33, 0.67 and 1.0; a size of 0 or less emits no
                        // progress.
                        emitter.onNext(currentAmount.toFloat() / size.toFloat())
                    }

                    byteCount = inputStream.read(buffer)
                }
                .doOnComplete {
                    inputStream.close()
                    out.close()

                    emitter.onComplete()
                }
                .subscribe({}, { error ->
                    timber.log.Timber.e(error)
                    runCatching { inputStream.close() }
                    runCatching { out.close() }
                    // Both streams are closed, ignoring failures, before the error is passed on,
                    // so a failed write leaves no handles open.
                    emitter.onError(error)
                })

        emitter.setCancellable {
            // Deletes the file only if it is cancelled before size bytes were counted, so a
            // finished copy, or one with size 0 or less, is kept.
            if (currentAmount < size) {
                file.delete()
            }

            timerSubscription.dispose()
        }
    }
}
