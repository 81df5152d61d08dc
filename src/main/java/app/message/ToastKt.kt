package app.message

import android.widget.Toast
import app.paging.screenOrAppContext

/** Shows the string as a short toast on the current screen. */
fun showToast(messageRes: Int) {
    Toast.makeText(screenOrAppContext(), messageRes, Toast.LENGTH_SHORT).show()
}
