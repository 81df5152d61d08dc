/*
 * Turns an Android Uri into an attachment that holds the whole file content as one base64 string,
 * along with its name, MIME type and extension. fromUri first tries a direct file path. If that
 * fails, it falls back to a content-resolver query for the display name and then opens a stream.
 * Both paths end by reading every byte into memory and encoding it. Each failure is logged or
 * skipped and yields null, and fromUriOrThrow turns that null into a RuntimeException using the
 * application context.
 */
package app.attach

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import files.FileNames
import com.google.gson.annotations.SerializedName
import logging.Logger
import paging.getAppContext
import okio.Source
import okio.Okio
import app.events2.FileUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

/**
 * Представляет данные для вложения.
 */
data class Attach(

        /**
         * Закодированные данные представляющие содержимое вложения.
         */
        @SerializedName("data") val base64: String,

        /**
         * Имя файла.
         */
        @SerializedName("name") val name: String,

        /**
         * MIME тип вложения (тип вложения).
         */
        @SerializedName("type") val type: String,

        /**
         * Расширение файла вложения.
         */
        @SerializedName("extension") val extension: String
) {

    /**
     * The factory property returns the companion object itself, and each read of empty builds a
     * new instance whose four fields are all blank.
     */
    companion object AttachFactory {
        val factory: AttachFactory get() = this
        val empty: Attach get() = empty()

        fun empty(): Attach {
            return Attach("", "", "", "")
        }

        /**
         * Выполняет создание [Attach] по уникальному идентификатору и контекст приложения.
         */
        fun fromUri(ctx: Context, uri: Uri): Attach? {
            // Пытаемся получить файл напрямую по uri
            val filePath = FileUtils.getFilePathFromUri(ctx, uri)
            var input: InputStream?
            val source: Source
            val fileName: String
            var mimeType: String
            // The provider path is taken when no path was resolved, when it is blank, or when it
            // names a file that does not exist.
            if (filePath.isNullOrBlank() || !File(filePath).exists()) {
                // В случае неудачи, пытаемся получить данные вложения через контент-провайдер
                val cr: ContentResolver = ctx.contentResolver
                val cursor = cr.query(uri, null, null, null, null)
                if (cursor == null) return null
                // The cursor is closed before every early return, and again once the needed
                // columns have been read.
                if (!cursor.moveToFirst()) {
                    cursor.close()
                    return null
                }
                val displayNameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (displayNameColumn < 0) {
                    cursor.close()
                    return null
                }
                val fileSizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE)
                // If the DATA column is missing, getColumnIndex returns -1 and data stays null.
                val dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                fileName = cursor.getString(displayNameColumn)
                // Для Picasa содержимое читается по URL из колонки DATA
                val data = if (dataColumn > -1) cursor.getString(dataColumn) else null
                cursor.close()
                // Any exception while opening the stream is logged and turned into null, so a bad
                // URL or a denied permission never escapes.
                input = try {
                    if (uri.toString().contains("picasa")) {
                        URL(data).openStream()
                    } else {
                        cr.openInputStream(uri)
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                    return null
                }
                if (input == null) return null
                source = Okio.source(input)
                // The MIME type is guessed from the display name only, for example "photo.jpg"
                // gives "image/jpeg", and an unknown extension gives "".
                mimeType = URLConnection.guessContentTypeFromName(fileName) ?: ""
            } else { // Если заинтересовавшая нас информация успешно получена напрямую по uri файла
                val file = File(filePath)
                source = try {
                    Okio.source(file)
                } catch (fnfe: FileNotFoundException) {
                    Logger.logException(fnfe)
                    return null
                }
                fileName = FileNames.nameOf(file)
                mimeType = FileUtils.getMimeType(file)
            }
            // Все остальное одинаково
            // Получаем данные в виде байт и преобразовываем в строку BASE64
            val bytes: ByteArray = try {
                // use closes the buffered source, and the stream under it, whether the read
                // succeeds or throws.
                Okio.buffer(source).use { it.readByteArray() }
            } catch (e: IOException) {
                Logger.logException(e)
                return null
            }
            // NO_WRAP keeps the encoded string on a single line with no newline characters.
            val data64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // The extension is the text after the last dot: "report.tar.gz" gives "gz" and
            // "README" gives "".
            return Attach(data64, fileName, mimeType, fileName.substringAfterLast('.', ""))
        }

        fun fromUriOrThrow(file: Uri): Attach {
            return fromUri(getAppContext(), file) ?: throw RuntimeException(
                    "Unable to create attach from file $file"
            )
        }

    }

}
