package app.state

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * An observable flag that layouts bind to (loading, visible, enabled ...). Listeners hear every
 * change of the value.
 */
open class ComposeState(initialValue: Boolean = false) : ObservableBoolean(initialValue) {

    open var value: Boolean
        get() = get()
        set(value) = set(value)

    fun setLoading(loading: Boolean) = set(loading)

    fun setLandscape(landscape: Boolean) = set(landscape)

    /** Hears every later change of the value. */
    fun subscribe(listener: (Boolean) -> Unit) = addListener { listener(it) }

    fun addListener(listener: ValueListener<Boolean>) {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                listener.onValueChanged(get())
            }
        })
    }
}
