package permission.uri

import android.content.Context
import android.net.Uri
import app.picker2.PickerHolder
import app.select.IntentData
import io.reactivex.Maybe
import permission.purpose.Purpose

/**
 * Picks one media uri for a purpose: asks for the permissions, opens the screen, and emits the uri
 * (or completes empty when cancelled or denied).
 */
class MediaPicker private constructor(private val purpose: Purpose, private val title: String?) {

    fun request(context: Context): Maybe<Uri> {
        val request = PermissionUriRequest.newFactory().createInstance()
        val result = request.createObservable { it }
        PickerHolder.setPicker(request)
        request.launch(
            context,
            IntentData(purpose.createIntent(), purpose.requestCode, title, purpose.permissions)
        )
        return result
    }

    class Builder {
        private var purpose: Purpose? = null
        private var title: String? = null

        fun take(purpose: Purpose.Take) = apply { this.purpose = purpose }

        fun pick(purpose: Purpose.Pick) = apply { this.purpose = purpose }

        fun title(title: String?) = apply { this.title = title }

        fun build(): MediaPicker =
            MediaPicker(purpose ?: throw IllegalStateException("A media pick needs a purpose"), title)
    }

    companion object {
        fun builder() = Builder()
    }
}
