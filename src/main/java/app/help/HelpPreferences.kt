/*
 * Preferences file for data taken from the remote instance: the help document JSON, the about page
 * JSON and a calendar flag. Both JSON values default to empty strings.
 */
package app.help

import android.content.Context
import app.paging.coreApp
import preferences.SharedPreferencesWrapper

/**
 * Preferences holding data taken from the remote SaaS instance.
 */
class HelpPreferences
    : SharedPreferencesWrapper(
        coreApp().application.getSharedPreferences("SaasDirtyHackStorage", Context.MODE_PRIVATE)
    ) {

    var helperDocJson by defaultEmptyStringPref("helperDocJson")

    var aboutStaticJson by defaultEmptyStringPref("aboutStaticJson")

    var displayGeneralCalendar by booleanPref("displayGeneralCalendar")

}
