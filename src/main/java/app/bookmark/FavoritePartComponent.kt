/*
 * Wraps another section in a layout that has a favorite checkbox on a chosen side of it.
 * createView inflates the layout, attaches the wrapped section, binds the checkbox to the toggle
 * and moves it to the requested side. Events and rebinds are passed to the same toggle.
 */
package app.bookmark

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.attach.Event
import app.component.ViewComponent
import app.databinding.CheckableLayoutBinding
import app.place.BaseSection
import bookmark.BookmarkToggle

class FavoritePartComponent(
    parentComponent: ViewComponent,
    private val componentPart: BaseSection,
    private val side: Side = Side.END
) : BaseSection(parentComponent) {

    /**
     * This is built during construction, after the BaseSection constructor has run, so
     * currentEntity must already be set at that point.
     */
    private val favoriteDelegate = BookmarkToggle(parentComponent, currentEntity.type, currentEntity.id)

    private lateinit var binding: CheckableLayoutBinding

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        DataBindingUtil.inflate<CheckableLayoutBinding>(inflater, R.layout.partial_favorite, parent, false)
            .apply {
                binding = this
                componentPart.attachTo(partWrapper)

                favoriteDelegate.bind(favoriteBtn)
                applySide(this, side)
                contentView = root
            }
        return contentView
    }

    override fun onEvent(event: Event) {
        super.onEvent(event)
        favoriteDelegate.onEvent(event)
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        favoriteDelegate.refresh()
    }

    private fun applySide(binding: CheckableLayoutBinding, side: Side) {
        val checkBox = binding.favoriteBtn
        val linearLayout = binding.rootLinear

        // Removing and re-adding the checkbox lets one layout serve every side. For example, TOP
        // gives a vertical layout with the checkbox at index 0, while END gives a horizontal
        // layout with it at index 1.
        linearLayout.removeView(checkBox)
        linearLayout.orientation = when (side) {
            Side.END, Side.START -> LinearLayout.HORIZONTAL
            Side.TOP, Side.BOTTOM -> LinearLayout.VERTICAL
        }
        val idx = when (side) {
            Side.START, Side.TOP -> 0
            Side.END, Side.BOTTOM -> 1
        }
        linearLayout.addView(checkBox, idx)
    }

    enum class Side {
        START, TOP, END, BOTTOM
    }
}
