/*
 * Row that shows one text taken from the entry. The text is read once from "name", falling back to
 * "title". A tap uses the entry's own action when it has one. Otherwise it uses a "text" content
 * action built from the title and the entry.
 */
package app.event.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.component.BaseComponent
import app.databinding.StaticTextBinding
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import app.view.setTextOrHide

class StaticTextItem(obj: EntryObject<*, *>, parent: BaseComponent?)
    : BaseListItem(obj, parent) {

    private val title: String?

    init {
        // Both keys missing leaves title null, and that null is what bindData passes to
        // setTextOrHide.
        this.title = entry.getStringOrNull("name") ?: entry.getStringOrNull("title")
    }

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, isFirstTime: Boolean) {
        super.bindData(ctx, parentHolder, bundle, isFirstTime)
        val binding = parentHolder.typedBinding as StaticTextBinding
        binding.text.setTextOrHide(title)
    }

    override fun createAction(): ActionObject? {
        // A null title becomes an empty string here, so the fallback action is still built.
        return entry.action ?: ActionFactory.instance.entitiesContentAction("text", title ?: "", listOf(entry))
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(LayoutIds.component_static_list_item, parent, false)
    }
}
