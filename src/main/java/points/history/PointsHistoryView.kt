/*
 * Renders point totals as a row of title/value cells, one per category or one per loyalty entry.
 * The companion builds the sections from UserPoints. createView must run before refresh because it
 * assigns the lateinit root, and refresh then inflates one cell per section into the inner
 * container. With more than three sections the row is wrapped in a HorizontalScrollView and the
 * cells keep their natural width; otherwise the cells share the row equally by weight.
 */
package points.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import app.config.UserPointsSettings.UserPointsCategory
import app.profile2.PointsHistorySection
import app.res.LayoutIds
import app.settings.SettingsManager
import app.ui.extensions.addViews
import app.view.setTextOrGone
import app.view.setVisibleIf
import app.user2.UserPoints
import kotlinx.android.synthetic.main.component_points_history_title.view.root
import kotlinx.android.synthetic.main.component_points_history_title_item.view.title
import kotlinx.android.synthetic.main.component_points_history_title_item.view.value

/**
 * Представление истории баллов
 */
class PointsHistoryView(private val data: List<PointsHistorySection>) {

	/**
	 * Если большое количество разделов, то список становится скроллируемым.
	 * В этом случае все заголовки имеют свой собственный размер.
	 * Если же немного разделов, то ширина каждого заголовка вычисляется
	 * с помощью весов в лайоуте
	 */
	private val scrollable = data.size > 3

	companion object Factory {
		fun create(sections: List<PointsHistorySection>) = PointsHistoryView(sections)

		/**
		 * Sums points per tid, then replaces each tid with the configured category that has the
		 * same tid, or allCategory if none matches. For example, entries with tid 1 (5), tid 1 (3)
		 * and tid 2 (4) give two sections, 8 and 4, in order of first appearance.
		 */
		fun groupSectionsByType(allPoints: List<UserPoints>): List<PointsHistorySection> {
			val cats = SettingsManager.instance.userPoints.categories
			return allPoints
				.groupBy { it.tid }
				.mapValues { (_, categoryPoints) ->
					categoryPoints.sumOf { it.points }
				}
				.mapKeys { (cid, _) ->
					cats.firstOrNull { it.tid == cid } ?: UserPointsCategory.allCategory
				}
				.map {
					PointsHistorySection(it.key, it.value)
				}
		}

		/**
		 * Извлекает из списка записей по статистике баллов пользователя все записи,
		 * связанные с программой лояльности.
		 */
		fun collectLoyaltyEntries(allPoints: List<UserPoints>, loyaltyId: Int) =
			allPoints
				.flatMap { userPoints -> userPoints.entities ?: emptyList() }
				.filter { entity ->
					entity.contentId == loyaltyId &&
						entity.contentType == "loyalty"
				}
				.map { PointsHistorySection(category = null, points = it.points) }
	}

	/**
	 * Assigned in createView; calling refresh earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var root: View

	/**
	 * The cell is inflated without being attached, because renderSections adds it. setVisibleIf
	 * runs after setTextOrGone, so a single section in data hides the title whatever its category.
	 */
	private fun buildSectionView(section: PointsHistorySection): View {
		val item = LayoutInflater.from(root.context).inflate(LayoutIds.component_points_history_title_item, root.root, false)
		item.title.setTextOrGone(section.category?.name)
		item.title.setVisibleIf(data.size > 1)
		item.value.text = section.points.toString()
		item.layoutParams = createLayoutParams()
		return item
	}

	private fun renderSections(list: List<PointsHistorySection>) {
		val views = list.map {
			buildSectionView(it)
		}
		// Clearing first lets refresh run again without duplicating cells.
		root.root.removeAllViews()
		root.root.addViews(views)
	}

	/**
	 * Wrapped cells can overflow into the scroll view. Width 0 with weight 1 splits the row
	 * evenly, so three sections get a third each.
	 */
	private fun createLayoutParams(): ViewGroup.LayoutParams {
		return if (scrollable)
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		else
			LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f /* weight */)
	}

	/**
	 * In scroll mode the inner container wraps its width so it can grow past the screen, and the
	 * full-width scroll view is returned. Otherwise the container itself is returned at full
	 * width. In both cases root stays the inner view that refresh fills.
	 */
	fun createView(ctx: Context, parent: ViewGroup): View {
		root = LayoutInflater.from(ctx).inflate(LayoutIds.component_points_history_title, parent, false)
		return if (scrollable) {
			root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			HorizontalScrollView(ctx).also {
				it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				it.addView(root)
			}
		} else {
			root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			root
		}
	}

	fun refresh() {
		renderSections(data)
	}
}
