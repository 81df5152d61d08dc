package model

import app.state.ItemModel

/**
 * The text of the broadcast's fire panel (the fire counter, the playback time), which its bindings
 * observe: setting it redraws the panel.
 */
class FireDataModel : ItemModel<String>() {

    fun getText(): String? = get()

    fun getCounterText(): String? = get()

    /** Shows the formatted playback time. */
    fun setTime(time: String) = set(time)
}
