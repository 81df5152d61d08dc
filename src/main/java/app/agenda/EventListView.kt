/*
 * Holds the views of a list screen with an empty-state panel and a floating menu of option
 * buttons, and rebuilds that menu. The constructor looks up optional views by id and styles the
 * refresh icon and empty-state text. showOptions creates one floating button per option, swaps
 * them into the menu container, then pads the list's bottom to the height from
 * calculateContentPadding. Tapping the refresh icon only forwards to onUpdateClick.
 */
package app.agenda

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.view.dpToPx
import app.json.ThemeColors
import app.options.menu.OptionItem
import app.ui.extensions.addViews
import app.view.tintList
import com.google.android.material.floatingactionbutton.FloatingActionButton

class EventListView(
    val root: View,
    val onUpdateClick: () -> Unit,
) {

    val itemView: View get() = root
    val rootView: View get() = root

    /**
     * Only the list is non-null; every other view may be missing from the layout, so each use goes
     * through a null check.
     */
    val list: RecyclerView = root.findViewById(R.id.list)
    val noDataContainer: RelativeLayout? = root.findViewById(R.id.component_list_no_data_container)
    val noDataText: TextView? = root.findViewById(R.id.component_list_no_data_text)
    val noDataRefresh: AppCompatImageView? =
        root.findViewById(R.id.component_list_no_data_refresh)
    val refresher: SwipeRefreshLayout? = root.findViewById(R.id.refresher)
    private val floatingBtnMenu: ViewGroup? = root.findViewById(R.id.floating_btn_menu)
    val nonScrollableHeaders: ViewGroup? = root.findViewById(R.id.non_scrollable_headers)

    init {
        val ctx = root.context
        val tintColor = ContextCompat.getColor(ctx, R.color.refresh_color)
        val pressColor = ContextCompat.getColor(ctx, R.color.refresh_darker_color)

        // The tint list pairs the normal refresh colour with its darker variant, so the icon
        // changes colour while pressed.
        noDataRefresh?.tintList = ThemeColors.createPressColorList(tintColor, pressColor)
        noDataText?.setTextColor(FilterView.getTextColor())

        noDataRefresh?.setOnClickListener(::onRefreshClick)
    }

    /**
     * The clicked view is ignored, so every refresh tap ends up in onUpdateClick.
     */
    private fun onRefreshClick(view: View) {
        onUpdateClick()
    }

    /**
     * The result is the menu's top and bottom margins plus edgeMargin plus one icon-and-two-gaps
     * slot per option, so three options add 3 × (icon + 2 × gap). Without a menu it returns 0.
     */
    private fun calculateContentPadding(options: List<OptionItem>): Int {
        val floatingBtnMenu = floatingBtnMenu ?: return 0

        val listPadding = edgeMargin
        val menuIconSize = dpToPx(MENU_ICON_SIZE_DP)

        val layoutParams = floatingBtnMenu.layoutParams
        // The menu's layout params must be MarginLayoutParams, or this cast throws.
        val mlp = layoutParams as ViewGroup.MarginLayoutParams

        val menuMarginBottom = mlp.bottomMargin
        val menuMarginTop = mlp.topMargin
        val optionButtonsAmount = options.size
        val onFullButtonHeight = menuIconSize + itemGap + itemGap
        val optionButtonsHeight = onFullButtonHeight * optionButtonsAmount

        return menuMarginTop + optionButtonsHeight + listPadding + menuMarginBottom
    }

    /**
     * Repeated calls replace the buttons instead of adding more, because the container is cleared
     * first. With an empty list the menu is emptied but the list still gets margins plus
     * edgeMargin as padding.
     */
    fun showOptions(options: List<OptionItem>) {
        val floatingBtnMenu = floatingBtnMenu ?: return

        val ctx = root.context

        val optionButtonsAmount = options.size
        val optionViews = options.mapIndexed { index, option ->
            createButton(ctx, option, index, optionButtonsAmount)
        }

        floatingBtnMenu.apply {
            removeAllViews()

            addViews(optionViews)
        }

        val contentPadding = calculateContentPadding(options)

        // Only bottom padding is set, so the last rows can scroll clear of the floating buttons.
        // Any left, top or right padding is reset to 0.
        list.setPadding(0, 0, 0, contentPadding)
        // With clipping off, rows still draw inside the padded strip as they scroll, instead of
        // being cut off above it.
        list.clipToPadding = false
    }

    companion object {
        private const val MENU_ICON_SIZE_DP = 56
        private const val MENU_ITEM_MARGIN_DP = 8
        private const val LIST_BASE_PADDING_DP = 16

        private val itemGap = dpToPx(MENU_ITEM_MARGIN_DP)
        private val edgeMargin = dpToPx(LIST_BASE_PADDING_DP)
        private val horizontalMargin = dpToPx(LIST_BASE_PADDING_DP)

        /**
         * A new button, with its margins, icon, tint and click action, is built on every call.
         * Nothing is reused.
         */
        fun createButton(ctx: Context, option: OptionItem, index: Int, optionsAmount: Int): FloatingActionButton {
            val newButton = FloatingActionButton(ctx)

            // Only the outer ends get edgeMargin: with three options, index 0 has an edge top and
            // a gap bottom, and index 2 has a gap top and an edge bottom. A single option gets
            // edgeMargin on both sides.
            val topMargin = if (index == 0) edgeMargin else itemGap
            val bottomMargin = if (index == optionsAmount - 1) edgeMargin else itemGap

            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(horizontalMargin, topMargin, horizontalMargin, bottomMargin)
            }

            newButton.layoutParams = lp

            bindFab(option, newButton)

            return newButton
        }

        fun bindFab(option: OptionItem, fab: FloatingActionButton) {
            ThemeColors.applyTheme(fab)

            fab.setImageResource(option.icon)

            // The icon is forced to white whatever colours ThemeColors applies to the button.
            val whiteColorList = ColorStateList.valueOf(Color.WHITE)

            ImageViewCompat.setImageTintList(fab, whiteColorList)

            fab.setOnClickListener {
                onOptionClick(option, it)
            }
        }

        private fun onOptionClick(option: OptionItem, view: View) {
            option.action.invoke()
        }
    }
}
