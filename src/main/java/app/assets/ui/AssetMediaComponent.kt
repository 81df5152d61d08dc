/*
 * Shows a document attachment as a list row. The entry's entity is wrapped in a
 * DocumentAttachment, which feeds both the row's click action and a DocumentMediaItem controller
 * that is bound to the inflated row view on every bind.
 */
package app.assets.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.media3.DocumentMediaItem
import app.media4.DocumentAttachment
import app.permissions.PermissionChecker
import app.res.LayoutIds
import app.settings.SettingsManager
import app.ui.holder2.BaseViewHolder

class AssetMediaComponent(obj: EntryObject<*, *>, parent: BaseComponent?) :
    BaseListItem(obj, parent) {

    private val documentModel = DocumentAttachment(entity)
    /**
     * The controller gets a callback that runs this row's openDefaultAction, so taps handled by
     * the media view lead to the same action that createAction builds.
     */
    private val controller = DocumentMediaItem(documentModel, { openDefaultAction() })

    override fun createAction(): ActionObject {
        return Factory.createItem(documentModel)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(LayoutIds.item_asset_media, parent, false)
    }

    override fun bindData(
        ctx: Context, parentHolder: BaseViewHolder, payload: Bundle?,
        understroke: Boolean
    ) {
        // The base binding runs first, and then the controller binds to the same item view.
        super.bindData(ctx, parentHolder, payload, understroke)
        val view2 = parentHolder.itemView
        controller.bindView(view2)
    }

    companion object Factory {

        /**
         * Delegates to createItem, so both entry points choose the action the same way.
         */
        fun convert(document: DocumentAttachment): ActionObject = createItem(document)

        fun createItem(document: DocumentAttachment): ActionObject {
            val url = document.resolveUrl(SettingsManager.instance.assetPath)
            // The suffix check is case-sensitive. For example, "a.pdf" with the global function
            // allowed gives documentAction, while "a.PDF" or a disallowed function gives
            // viewAction on the URL.
            return if (url.endsWith(".pdf")
                && PermissionChecker.instance.allowsGlobalFunction("openAllPDFinComponent")
            ) {
                ActionFactory.instance.documentAction(document)
            } else ActionFactory.instance.viewAction(url)
        }
    }
}
