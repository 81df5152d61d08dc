/*
 * Row for one points record, showing its description, points, creation time and category name. The
 * category is looked up once, at construction, by matching the record's tid against the categories
 * in the user points settings. bindData fills all four texts through setTextOrHide. The empty
 * bindHolder override and the null action leave nothing else bound, and no action is produced for
 * a tap.
 */
package app.event.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.UserPointsSettings
import app.databinding.FourTextBinding
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.profile3.ProgressEntry
import app.res.LayoutIds
import app.res.StringResources
import app.settings.SettingsManager
import app.component.BaseComponent
import app.ui.holder2.BaseViewHolder
import app.view.setTextOrHide
import org.threeten.bp.format.DateTimeFormatter

class PointsItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {
    private val progressEntry = ProgressEntry(entry)

    /**
     * The first category with a matching tid wins; with no match the value stays null and null is
     * passed for the category text.
     */
    private val category: UserPointsSettings.UserPointsCategory? =
        SettingsManager.instance.userPoints.categories.firstOrNull { it.tid == progressEntry.tid }

    companion object {
        /**
         * Shared by all rows. The pattern gives hour and minute, then day, full month name and
         * four-digit year.
         */
        private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm d MMMM yyyy")
    }

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, isFirstTime: Boolean) {
        super.bindData(ctx, parentHolder, bundle, isFirstTime)
        val binding = parentHolder.typedBinding as FourTextBinding
        binding.description.setTextOrHide(progressEntry.description)
        // Only strictly positive values use the formatted positive-value string, so 5 goes through
        // that format while 0 shows as "0" and -3 as "-3".
        if (progressEntry.points > 0) {
            binding.points.setTextOrHide(String.format(getString2(StringResources.points_positive_value), progressEntry.points))
        } else {
            binding.points.setTextOrHide(progressEntry.points.toString())
        }
        binding.created.setTextOrHide(timeFormatter.format(progressEntry.date))
        binding.category.setTextOrHide(category?.name)
    }

    /**
     * Replaces the base bindHolder with an empty body, so bindData alone fills this row.
     */
    override fun bindHolder(ctx: Context, vh: BaseViewHolder, isFirstTime: Boolean) {}

    override fun createAction(): ActionObject? {
        return null
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(LayoutIds.component_points_list_item, parent, false)
    }
}
