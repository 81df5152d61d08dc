package app.model

import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import app.state.ValueListener

/** An observable int (a progress ...) that layouts bind to; subscribers hear every change of the value. */
open class ObservableInteger(initialValue: Int = 0) : ObservableInt(initialValue) {

    fun subscribe(listener: ValueListener<Int>) {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                listener.onValueChanged(get())
            }
        })
    }
}
