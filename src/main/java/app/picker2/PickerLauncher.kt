/*
 * Holds its own picker, separate from PickerHolder's, and forwards launch to it. Launch does
 * nothing until setPicker is called.
 */
package app.picker2

import android.content.Context
import app.select.IntentData
import app.picker.RealmFactory

object PickerLauncher {
    private var activePicker: RealmFactory<*>? = null

    fun setPicker(picker: RealmFactory<*>) {
        activePicker = picker
    }

    fun launch(context: Context, intentData: IntentData?) {
        activePicker?.launch(context, intentData)
    }
}
