/*
 * Wraps a PickerIntent as a CompletionListener so ImagePickerFragment can store it and build the
 * launch intent; create always uses the image intent.
 */
package app.imagepicker

import android.content.Intent
import app.talrolia.CompletionListener

class PickerRequest private constructor(private val mimesType: PickerIntent) : CompletionListener {

    fun buildIntent(): Intent = mimesType.createIntent()

    override fun onComplete() {
        // No additional behavior needed
    }

    companion object {
        fun create(): PickerRequest = PickerRequest(PickerIntent.getImageIntent())
    }
}
