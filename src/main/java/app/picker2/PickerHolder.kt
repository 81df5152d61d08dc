/*
 * Keeps the last RealmFactory passed to setPicker and forwards cancel, complete and deliverResult
 * to it. Until setPicker is called, these calls do nothing.
 */
package app.picker2

import android.net.Uri
import app.picker.RealmFactory

object PickerHolder {
    private var activePicker: RealmFactory<*>? = null

    fun setPicker(picker: RealmFactory<*>) {
        activePicker = picker
    }

    fun cancel() {
        activePicker?.cancel()
    }

    fun complete() {
        activePicker?.complete()
    }

    fun deliverResult(uri: Uri?) {
        activePicker?.deliverResult(uri)
    }


}
