package xo

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import pip.PipLauncher

/** The minimize button: the act goes on playing in picture-in-picture. */
class ShareAction(private val activity: Activity) {

    /** Throws ClassCastException if the activity is not an AppCompatActivity. */
    fun share(): Boolean = PipLauncher(activity as AppCompatActivity).start()
}
