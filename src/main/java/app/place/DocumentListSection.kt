/*
 * Shows a titled list with one bound item view per document attachment, using TitledListSection,
 * which asks for the title and the items during binding. Each document's entity is wrapped in a
 * Query and drawn by its own AssetMediaComponent, so no adapter or recycling is involved.
 */
package app.place

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.assets.ui.AssetMediaComponent
import app.component.ViewComponent
import app.entity5.Query
import app.media4.DocumentAttachment
import app.ui.holder2.BaseViewHolder

class DocumentListSection(private val title: String, private val docs: List<DocumentAttachment>, parent: ViewComponent) :
    TitledListSection(parent) {

    override fun hasContent(): Boolean {
        return docs.isNotEmpty()
    }

    override fun getTitle(ctx: Context): String {
        return title
    }

    override fun createItems(ctx: Context, parent: ViewGroup): MutableList<View> {
        return docs
            .map {
                createDocumentView(parent, it)
            }
            .toMutableList()
    }

    /**
     * Creates the component's item view, wraps it in a holder and binds it at once, so the
     * returned view already shows the document.
     */
    private fun createDocumentView(parent: ViewGroup, doc: DocumentAttachment): View {
        val context = parent.context
        val e = doc.entity
        val component = AssetMediaComponent(Query(e), parentComponent)
        val view = component.createItemView(context, parent)
        val holder = BaseViewHolder(view)
        component.bindData(context, holder)

        return view
    }
}
