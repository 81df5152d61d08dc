/*
 * GetContentIntent builds the intent and its subclasses only supply the MIME type. ImageIntent has
 * a private constructor and one shared instance, reached through getImageIntent.
 */
package app.imagepicker

import android.content.Intent
import android.os.Build

sealed class PickerIntent {
    abstract fun createIntent(): Intent

    abstract class GetContentIntent : PickerIntent() {
        override fun createIntent(): Intent {
            // API 19 and above use ACTION_PICK with the persistable flag, and older versions use
            // ACTION_GET_CONTENT.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent(Intent.ACTION_PICK).apply {
                    addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                }
            } else {
                Intent(Intent.ACTION_GET_CONTENT)
            }

            // Either variant is limited to local content, granted read access, and typed with the
            // subclass's MIME type.
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType(getMimeType())

            return intent
        }

        abstract fun getMimeType(): String
    }

    class ImageIntent private constructor(): GetContentIntent() {
        override fun getMimeType(): String {
            return "image/*"
        }

        companion object {
            val IMAGE = ImageIntent()
        }
    }

    companion object {
        fun getImageIntent(): GetContentIntent {
            return ImageIntent.IMAGE
        }
    }

}
