/*
 * Stores singular and plural display labels per entity type in a private "labels" preferences file
 * and reads them back. reloadLabels wipes the file, then writes each noun's forms from the
 * settings response, so no label from an earlier load survives. getLabel uses the singular key
 * only for a count of exactly one. getQuantityText does not use the file and only knows a plurals
 * resource for "user".
 */
package app.json

import android.content.Context
import android.content.SharedPreferences
import app.paging.appContext
import app.config.SettingsResponse
import model.NounForms
import res.R

object EntityLabels {

    fun getQuantityText(entityType: String?, count: Int): String {
        // Any other type, including null, maps to 0, which is returned as an empty string instead
        // of a resource lookup.
        val res = when(entityType) {
            "user" -> R.plurals.participants
            else -> 0
        }
        return if (res == 0) "" else
            appContext().resources.getQuantityString(res, count)
    }


    fun getLabel(entityType: String, count: Int): String? {
        val pref = getPrefs("labels")

        return if (count == 1) {
            if (pref.contains("$entityType" + "label")) {
                pref.getString("$entityType" + "label", null)
            } else null
        } else {

            // Zero, negative and counts above one all read the plural key, e.g. type "user" with
            // count 0 reads "userlabelplural".
            val key = "$entityType" + "labelplural"
            if (pref.contains(key)){
                pref.getString(key, null)
            } else null
        }

    }

    fun reloadLabels(instance: SettingsResponse) {
        // commit writes synchronously, so the clear is finished before the puts below. A null
        // nouns list leaves the file empty.
        getPrefs("labels").edit().clear().commit()

        instance.data.config.nouns?.forEach {
            storeLabels(it)
        }
    }

    private fun storeLabels(nounForms: NounForms) {
        val label = nounForms.nominativ
        val labelPlural = nounForms.plural
        val type = nounForms.entityType

        // Blank forms are never stored, so getLabel returns null for them.
        if (!label.isBlank())
            putLabel(type, label)
        if (!labelPlural.isBlank())
            putPluralLabel(type, labelPlural)
    }


    private fun putLabel(entityType: String?, value: String) {
        val edit = getPrefs("labels").edit()
        edit.putString(entityType!! + "label", value).commit()
    }
    private fun putPluralLabel(entityType: String?, value: String) {
        val edit = getPrefs("labels").edit()
        edit.putString("$entityType" + "labelplural" , value).commit()
    }


    fun getPrefs(prefFile: String): SharedPreferences {
        return appContext().getSharedPreferences(prefFile, Context.MODE_PRIVATE)
    }
}
