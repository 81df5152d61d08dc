/*
 * Keeps an integer in the private "LaunchCounterPref" preferences file and raises it by one on
 * each incrementCount call.
 */
package app.json

import android.content.Context
import app.paging.appContext

class AppLaunchCounter: IntPreference(
        appContext().getSharedPreferences("LaunchCounterPref", Context.MODE_PRIVATE)
) {
    fun incrementCount() {
        value += 1
    }
}
