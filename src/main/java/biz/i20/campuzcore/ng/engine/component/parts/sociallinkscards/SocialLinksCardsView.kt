/*
 * Shows social links as cards in a horizontal RecyclerView and centers them when they all fit on
 * screen. setLinks turns each SocialLink into a SocialLinkItem, then centerIfNeed sets the side
 * padding and scrolling from the item count, then the diff util updates the adapter. The whole
 * view is hidden when there are no links. Card clicks reach onLinkClick through an event hook. The
 * FACTORY binder inflates the layout and uses its root view as the list.
 */
package biz.i20.campuzcore.ng.engine.component.parts.sociallinkscards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewBinder
import app.ui.extensions.DefaultBackground
import app.ui.list.ItemViewHolder
import app.booking.SocialLink
import app.json.ShareHelper
import res.R
import social.links.SocialLinkAdapter
import social.links.SocialLinkItem
import social.links.SocialLinksVm
import itemadapter.IdentityItemAdapter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

class SocialLinksCardsView(root: View, private val list: RecyclerView) : ItemViewHolder(root) {

	private val adapter = IdentityItemAdapter<SocialLinkItem>()
	var onLinkClick: (String?) -> Unit = {}

	private var lastPadding: Int? = null
	/**
	 * Both caches stay null until the first bind, so the first call to centerIfNeed always applies
	 * padding and a layout manager.
	 */
	private var lastExceeds: Boolean? = null

	init {
		val adapter = FastAdapter.with(adapter)
		// The hook's lambda reads onLinkClick on every click, so a handler assigned after
		// construction still takes effect.
		adapter.addEventHook(SocialLinkAdapter { onLinkClick(it) })
		list.adapter = adapter
	}

	private fun centerIfNeed(count: Int) {
		val ctx = context
		val requiredWidth = contentWidth(count)
		val availableWidth = DefaultBackground.screenWidth(ctx)
		val dMin = ctx.resources.getDimensionPixelSize(R.dimen.social_links_cards_list_horizontal_padding)

		// centers the cards when they fit into the available width
		val linePadding = Math.max((availableWidth - requiredWidth) / 2, dMin)

		val exceeds = availableWidth > requiredWidth
		// Padding and layout manager are only replaced when the computed padding or scrolling
		// changes, so repeated binds with the same count leave the list untouched.
		if (lastPadding != linePadding || lastExceeds != exceeds) {
			list.setPadding(linePadding, 0, linePadding, 0)
			// A new layout manager is needed because canScrollHorizontally captures the current
			// exceeds value.
			list.layoutManager = object : LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false){
				override fun canScrollHorizontally(): Boolean {
					// Scrolling is disabled when the screen is wider than all the cards together.
					return !exceeds
				}
			}
		}

		lastPadding = linePadding
		lastExceeds = exceeds
	}

	private fun contentWidth(amount: Int): Int {
		val res = context.resources
		val individualWidth = res.getDimensionPixelSize(R.dimen.social_links_cars_item_width)
		val individualMargin = res.getDimensionPixelSize(R.dimen.social_links_cars_item_margin_horizontal)


		// Each card takes its width plus a margin on both sides, multiplied by the number of
		// cards.
		return (individualWidth + (individualMargin * 2)) * amount
	}

	private fun toItem(link: SocialLink): SocialLinkItem{
		val type = link.type
		val res = ShareHelper.getSocialIconRes(type)
		val bLink = if (!link.link.isBlank()) link.link else null
		val viewModel = SocialLinksVm(res, type, bLink ?: link.link)
		return SocialLinkItem(viewModel)
	}

	fun setLinks(links: List<SocialLink>){
		val items = ArrayList<SocialLinkItem>(links.size)
		for (model in links) {
			items.add(toItem(model))
		}
		// Padding is computed from the new count before the items are swapped in, so the layout
		// matches the list being shown.
		centerIfNeed(items.size)
		FastAdapterDiffUtil.set(adapter, items)

		itemView.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
	}

	companion object FACTORY: ViewBinder<SocialLinksCardsView>(){
		override fun inflateView(ctx: Context, parent: ViewGroup?): View {
			return LayoutInflater.from(ctx).inflate(R.layout.view_social_links_cards, parent, false)
		}

		override fun bind(v: View): SocialLinksCardsView {
			// The cast requires the root of the inflated layout to be the RecyclerView itself.
			return SocialLinksCardsView(v, v as RecyclerView)
		}
	}
}
