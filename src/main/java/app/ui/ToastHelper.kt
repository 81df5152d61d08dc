package app.ui

import android.widget.Toast
import app.component.BaseComponent

/** Short messages over the screen of a component. */
object ToastHelper {

    fun toast(component: BaseComponent, messageRes: Int) =
        Toast.makeText(component.getContext(), messageRes, Toast.LENGTH_SHORT).show()
}
