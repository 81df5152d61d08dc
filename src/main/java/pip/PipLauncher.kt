package pip

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.os.Build
import android.util.Rational
import androidx.appcompat.app.AppCompatActivity

/** Minimizes the screen's video into a picture-in-picture window, where the device supports it. */
class PipLauncher(private val activity: AppCompatActivity) {

    /** False (and nothing happens) before Android 8 or without the picture-in-picture feature. */
    fun start(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return false
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .build()
        return activity.enterPictureInPictureMode(params)
    }
}
