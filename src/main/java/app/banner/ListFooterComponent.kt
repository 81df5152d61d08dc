/*
 * Supplies a horizontal footer list whose items become FooterTabItem views and whose data comes
 * from a generated collection with no filters or sorter. A tap on an item dispatches that item's
 * action and adds a menu-origin flag when the footer sits directly under a ScreenComponent.
 * createView sizes the list from the "height" or "ratio" values, and onViewReady then paints the
 * root background. PaddedListComponent handles centering.
 */
package app.banner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.colors.ThemeManager
import app.component.BaseComponent
import app.component.ScreenComponent
import app.entity5.ComponentObject
import app.event.list.BaseListItem
import app.list.component.ListViewComponent
import app.res.LayoutIds
import app.ui.extensions.editLayoutParams
import app.view.toPx
import androidx.core.view.ViewCompat

class ListFooterComponent(obj: ComponentObject, parent: BaseComponent?): ListComponent(obj, parent) {

    private var cachedWidth = 0
    /**
     * Nothing in this class assigns cachedWidth, so this reports 0 unless a subclass or the base
     * class changes it.
     */
    override val layoutOrientation: Int
        get() = cachedWidth
    override val layoutResId: Int
        get() = LayoutIds.component_list_footer

    /**
     * Every tap counts as a selection and returns true, even when the item has no action to
     * dispatch.
     */
    override fun isItemSelectable(listItem: BaseListItem): Boolean {
        val obj = listItem.componentObject
        val action = obj.action
        if (action != null) {
            // The flag is written onto the item's own action object before dispatch, so it stays
            // on that object for later taps.
            if (parentComponent is ScreenComponent) {
                action.putValue("from_menu", true)
            }
        }
        if (action != null) {
            dispatchAction(action)
        }
        return true
    }

    override fun createComponent(itemObj: ComponentObject): BaseListItem {
        return FooterTabItem(itemObj, this)
    }

    override fun createModelFlow(): CollectionSource {
        return GeneratedCollection.create(this, maybeFiltersFlow = null, sorterFlow = null)
    }

    private fun createBackground(): Drawable {
        val color: Int
        // The color is chosen once, when the view becomes ready, so later changes to screen
        // readiness do not repaint it.
        color = if (parentComponent is ScreenComponent) {
            ThemeManager.instance().getColor2(ThemeManager.ColorType.GRADIENT_END_COLOR)
        } else {
            // A fixed opaque fallback is used while the screen view is missing or not ready, and
            // transparent is used once it is ready.
            val screenView = rootComponent.screenView
            if (screenView == null || !screenView.isReady) {
                -0x1
            } else {
                Color.TRANSPARENT
            }
        }
        return ColorDrawable(color)
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        ViewCompat.setBackground(mViewHolder.root,
                createBackground())
    }

    override fun createHowToListView(): ListViewComponent {
        return PaddedListComponent(this, ::mapEntitiesToComponents)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val v = super.createView(ctx, parent)
        val height: Float? = componentObject.getFloatOrNull("height")
        val ratio: Float? = componentObject.getFloatOrNull("ratio")
        mViewHolder.list.editLayoutParams {
            val params = it as ConstraintLayout.LayoutParams
            // a non-zero height takes priority over ratio. With neither set, the list keeps the height from
            // its layout file.
            when {
                height != null && height != 0.0F -> params.height = height.toInt().toPx()
                ratio != null -> {
                    // In ConstraintLayout a height of 0 means match-constraint, so the ratio
                    // decides the height. Unlike the wide banner, a ratio of 0.0 still takes this
                    // branch, giving "0.0".
                    params.height = 0
                    params.dimensionRatio = ratio.toString()
                }
            }
        }
        return v
    }
}
