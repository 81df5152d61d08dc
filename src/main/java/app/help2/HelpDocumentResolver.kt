package app.help2

import app.component.BaseComponent
import app.database.repository.EntityCache
import app.entity5.Entity
import app.entity5.EntryObject
import app.help.HelpPreferences
import app.parse.RealmEntityRepository
import app.pdf.PdfPreviewFragment
import app.settings.SettingsManager
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Extension of [PdfPreviewFragment] that resolves which help document to show:
 * the configured "helpAsset" document first, then the stored helper document,
 * and otherwise the default choice of the base class.
 */
public class HelpDocumentResolver(obj: EntryObject<*, *>, parent: BaseComponent?) : PdfPreviewFragment(obj, parent) {

    private fun loadHelpAssetDocument(): Entity? {
        // Zero or a negative helpAsset param falls back to the app-wide helpAsset2 setting.
        val asset = params.getInt("helpAsset")
            .takeIf { it > 0 } ?: SettingsManager.instance.helpAsset
        return EntityCache().getByTypeAndId("document", asset)
    }

    private fun loadStoredDocument(): Entity? {
        val json = HelpPreferences().helperDocJson
        // Without stored JSON there is no tree, so this step yields null.
        val jsonTree = json?.let { Gson().fromJson(it, JsonObject::class.java) }
        return jsonTree
            ?.let { RealmEntityRepository.appInstance.saveEntity("document", it, false) }
            ?.let { Entity(it) }
    }

    override fun computeEntityDoc(entities: List<Entity>): Entity? {
        // Order sets priority: asset document, then stored helper document, then the base choice.
        // Each runs only when the previous one returned null.
        return loadHelpAssetDocument() ?: loadStoredDocument() ?: super.computeEntityDoc(entities)
    }

}
