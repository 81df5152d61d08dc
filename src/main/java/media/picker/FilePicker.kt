/*
 * Picker contract: pick emits chosen URIs, and hosts must forward onActivityResult so
 * result-driven pickers can complete.
 */
package media.picker

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Maybe

interface FilePicker {
    fun pick(activity: AppCompatActivity, single: Boolean): Maybe<List<Uri>>
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
