package app.help

import app.action2.ActionFactory
import app.config.SettingsResponse
import app.entity5.Entity
import app.instance.ui.InstanceSearchList
import app.launcher.ActivityLauncher
import app.media4.DocumentAttachment
import app.parse.RealmEntityRepository
import app.res.AppResources
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Keeps the help document and the about page of the remote instance in [HelpPreferences]
 * and offers the stored help document from the top bar.
 */
object HelpDocHelper {

    /**
     * Adds an info menu entry that opens the stored help document, if one is stored.
     */
    internal fun addHelpMenuItem(c: InstanceSearchList) {
        // A null at any step leaves the top bar without the info entry.
        val helperDocJson = HelpPreferences().helperDocJson
        val parsed = helperDocJson?.let { Gson().fromJson(it, JsonObject::class.java) }
        val entity = parsed?.let {
            // The stored JSON is saved as a "document" entity before it is wrapped, so the
            // attachment is built from the saved result.
            RealmEntityRepository.appInstance.saveEntity("document", it)
        }?.let { Entity(it) }
        val documentAttachment = entity?.let { DocumentAttachment(it) }
        if (documentAttachment != null) {
            c.rootComponent.topBar?.addInfoMenu(AppResources.info_menu, {
                ActivityLauncher.launch(
                    ActionFactory.instance.documentAction(documentAttachment), c)
            })
        }
    }

    /**
     * Stores the json of the remote instance's help document and about page,
     * or null where the remote instance has none.
     */
    fun storeRemoteDocs(localInstance: SettingsResponse, remoteInstance: SettingsResponse) {
        // The help document is matched by instanceId, while the about page is matched by localId.
        val instanceId = remoteInstance.data.settings.instanceId
        HelpPreferences().also { helpPrefs ->
            helpPrefs.helperDocJson = remoteInstance.data.contents.firstOrNull {
                it.type == "document"
            }?.data?.firstOrNull {
                it.get("id")?.asInt == instanceId
            }?.let {
                Gson().toJson(it)
            }.orEmpty()
            helpPrefs.aboutStaticJson = remoteInstance.data.contents.firstOrNull {
                it.type == "static"
            }?.data?.firstOrNull {
                it.get("id")?.asInt == remoteInstance.data.settings.localId
            }?.let {
                Gson().toJson(it)
            }.orEmpty()
        }
    }

    fun storeDisplayGeneralCalendar(remoteInstance: SettingsResponse) {
        // Copies the remote instance's flag as is. The local settings are not consulted.
        HelpPreferences().displayGeneralCalendar = remoteInstance.data.settings.displayGeneralCalendar
    }

}
