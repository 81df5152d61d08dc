/*
 * Lets the profile description switch between a fixed collapsed height with a fade and its full
 * measured height, driven by the expander checkbox. The constructor unfixes the wrapper's height
 * and waits for one layout pass to measure it. onExpanderChanged then sets the wrapper to one of
 * the two heights, hides the fade when expanded and refreshes the profession text.
 */
package app.profile

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import app.R
import app.databinding.TabbedPagerBinding as ComponentProfileNewBinding
import app.ui.extensions.DefaultBackground
import app.view.visibleOrGone

class DescriptionExpander(
    private val componentProfileNewBinding: ComponentProfileNewBinding,
    private val userEntityComponent: ProfileFragment,
    private val initialExpandState: Boolean
) {
    private val descriptionWrapper: View = componentProfileNewBinding.descriptionWrapper
    private val expander = componentProfileNewBinding.expander
    private val fadingView: View = componentProfileNewBinding.fading
    private val professionText = componentProfileNewBinding.profession
    private val resources = descriptionWrapper.resources
    private val collapsedHeight =
        resources.getDimensionPixelSize(R.dimen.my_profile_description_collapsed)
    private var fullHeight = 0
    private var overflowHeight = 0

    /**
     * Readable from outside; stays false until overflow is found with an expanded initial state or
     * the toggle is checked.
     */
    var isExpanded = false
        private set

    init {
        professionText.collapse()
        expander.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            onExpanderChanged(
                isChecked
            )
        }

        // A helper made on an earlier bind may have fixed the height; the full height is measured
        // unfixed.
        descriptionWrapper.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        descriptionWrapper.requestLayout()
        val vto = descriptionWrapper.viewTreeObserver
        // Runs once on the first layout pass: 300px content with a 120px collapsed height gives
        // 180px overflow, showing fade and toggle; content under 120px hides both and keeps its
        // natural height.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                fullHeight = descriptionWrapper.measuredHeight
                overflowHeight = fullHeight - collapsedHeight
                fadingView.visibleOrGone(overflowHeight > 0)
                expander.visibleOrGone(overflowHeight > 0)
                if (overflowHeight > 0) {
                    // The checked listener fires only when the state changes, so the initial state
                    // is also applied directly.
                    expander.isChecked = initialExpandState
                    onExpanderChanged(initialExpandState)
                }
                // The wrapper is shown only after measuring, whatever the overflow.
                descriptionWrapper.visibility = View.VISIBLE
                DefaultBackground.removeGlobalLayoutListener(descriptionWrapper, this)
            }
        })
    }

    // binding.expander checkbox state
    private fun onExpanderChanged(shouldExpand: Boolean) {
        isExpanded = shouldExpand
        descriptionWrapper.layoutParams.height = if (shouldExpand) fullHeight else collapsedHeight
        descriptionWrapper.requestLayout()
        fadingView.visibleOrGone(!shouldExpand)
        professionText.refresh()
    }
}
