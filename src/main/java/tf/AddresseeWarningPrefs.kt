/*
 * Wraps a shared-preferences store chosen by KEY and the Zalvero instance, holding one flag that
 * records whether the warning was confirmed with yes always.
 */
package tf

import app.instances.ZalveroInstanceCache
import preferences.SharedPreferencesWrapper
import zalvero.instance.ZalveroInstance
import app.json.ShareHelper

/**
 * Stores whether the addressee warning was confirmed for always
 */
class AddresseeWarningPrefs(zalveroInstance: ZalveroInstance) : SharedPreferencesWrapper(ShareHelper.getSharedPreferences2(KEY, zalveroInstance)) {

    /**
     * The companion is a ZalveroInstanceCache built with this constructor, and callers reach
     * instances through its get().
     */
    companion object : ZalveroInstanceCache<AddresseeWarningPrefs>(::AddresseeWarningPrefs)

    /**
     * Each read and write goes straight to the SHOW_DIALOG key, with no cached field.
     */
    var isShown: Boolean
        get() = getBoolean(SHOW_DIALOG)
        set(value) {
            putBoolean(SHOW_DIALOG, value)
        }

}

private const val KEY = "AddresseeWarningShownPref"

private const val SHOW_DIALOG = "PREF_SHOWN"
