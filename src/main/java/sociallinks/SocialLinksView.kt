/*
 * Renders social links as a FastAdapter-backed RecyclerView list. submitLinks turns each link into
 * an item, keeps one item per link, diffs them into the adapter and hides the root view when no
 * items remain. Clicks on a row's icon or title pass that item's link string to onLinkClick, which
 * the presenter assigns. The companion inflates the list layout and finds its RecyclerView.
 */
package sociallinks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.filter.nestedoptions.NestedOptionDiffCallback
import app.social.ui.SocialLinkAdapter
import app.social.ui.SocialLinkItem
import app.social.ui.SocialLinkViewHolder
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.listeners.ClickEventHook
import app.booking.SocialLink

class SocialLinksView(root: View, private val recyclerView: RecyclerView) : ItemViewHolder(root) {

    /**
     * A no-op until the presenter assigns a handler in bind.
     */
    var onLinkClick: (String) -> Unit = {}

    private val adapter = ItemAdapter<SocialLinkAdapter>()

    init {
        val fastAdapter = FastAdapter.with(adapter)
        fastAdapter.addEventHook(object : ClickEventHook<SocialLinkAdapter>() {

            // Only the icon and title get the click listener. Other view holder types get none,
            // because the cast fails and the list comes out empty.
            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View> {
                val binder = viewHolder as? SocialLinkViewHolder
                return listOfNotNull(binder?.icon, binder?.title)
            }

            override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<SocialLinkAdapter>, item: SocialLinkAdapter) {
                val link = item.model.link.toString()
                onLinkClick(link)
            }
        })

        recyclerView.adapter = fastAdapter
    }

    fun submitLinks(links: List<SocialLink>) {
        val items = links.mapNotNull {
            // The link prefers the url, the displayed name prefers the title; blank values are skipped
            val link = listOfNotNull(it.url, it.username, it.title).firstOrNull { value -> value.isNotBlank() }.orEmpty()
            // For example, a link with url blank, username "joe" and title null gets link "joe"
            // and name "joe". A link with no non-blank field gets an empty link and is dropped
            // below.
            val name = listOfNotNull(it.title, it.username, it.url).firstOrNull { value -> value.isNotBlank() }.orEmpty()
            val icon = it.type
            SocialLinkItem(link, name, icon).takeIf { item -> item.link.isNotBlank() }
        }
        // distinctBy keeps the first item for each link, so two entries that resolve to the same
        // link show once.
        val deDuplicatedItems = items.distinctBy { it.link }
        FastAdapterDiffUtil.set(adapter, deDuplicatedItems.map { SocialLinkAdapter(it) }, NestedOptionDiffCallback())
        // Uses the list before de-duplication; it is empty exactly when the de-duplicated list is.
        rootView().isGone = items.isEmpty()
    }

    companion object : ViewBinder<SocialLinksView>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(R.layout.component_list_wrap, parent, false)
        }

        /**
         * Expects the inflated layout to contain a RecyclerView with id list.
         */
        override fun bind(v: View): SocialLinksView {
            return SocialLinksView(v, v.findViewById(R.id.list))
        }
    }
}
