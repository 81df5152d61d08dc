package app.state

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * An observable value that layouts bind to (a text, an image url ...). Listeners hear every
 * change of the value.
 */
open class ItemModel<T>(initialValue: T? = null) : ObservableField<T>() {

    init {
        if (initialValue != null) set(initialValue)
    }

    open var value: T?
        get() = get()
        set(value) = set(value)

    fun setTitle(title: T?) = set(title)

    /** The selected quality's name, for a quality selector. */
    fun setQuality(quality: T?) = set(quality)

    fun observe(onChange: (T) -> Unit) = addListener { onChange(it) }
    fun onChange(listener: (T) -> Unit) = observe(listener)

    fun addListener(listener: ValueListener<T>) {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                listener.onValueChanged(get() as T)
            }
        })
    }
}
