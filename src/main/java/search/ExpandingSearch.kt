/*
 * Controls an expandable search box. Tapping the floating button reveals the container with an
 * animation and shows the keyboard. Tapping close hides the container and the keyboard. Each text
 * change in the input goes straight to queryListener. The companion inflates view_expanding_search
 * and finds the four views by id to build an instance.
 */
package search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import app.ui.extensions.KeyboardUtils
import app.ui.extensions.ViewAnimator
import com.google.android.material.floatingactionbutton.FloatingActionButton
import map.R

class ExpandingSearch(
    root: View,
    private val searchBtn: FloatingActionButton,
    val searchContainer: ViewGroup,
    private val searchInput: EditText,
    private val closeBtn: ImageView
) : BaseViewController(root) {

    object NoOpSearchListener : (CharSequence?) -> Unit {
        override fun invoke(query: CharSequence?) {

        }
    }

    /**
     * Defaults to a no-op so the text watcher can call it without a null check; a replacement
     * receives raw, untrimmed text on every change.
     */
    var queryListener: (CharSequence?) -> Unit = NoOpSearchListener
    private var expanded: Boolean = false

    init {
        searchBtn.setOnClickListener(this::onSearchButtonClick)
        closeBtn.setOnClickListener(this::onCloseButtonClick)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                queryListener(s)
            }
        })
    }

    private fun onSearchButtonClick(view: View) {
        open()
    }

    private fun onCloseButtonClick(view: View) {
        close()
    }

    // Fraction of the container width left once half of the FAB is taken off
    private fun computeFabScale(): Float {
        val fabSize = requireContext().resources.getDimensionPixelSize(R.dimen.component_map_search_vew_custom_fab_size)
        // Halves the FAB size with integer division, then takes the ratio: a 56 px FAB in a 400 px
        // container gives 28 / 400 = 0.07, so 0.93.
        return 1 - (fabSize / 2).toFloat() / searchContainer.measuredWidth
    }

    private fun animateExpand() {
        ViewAnimator.revealFrom(
            searchContainer,
            computeFabScale(),
            0.5f
        )
    }

    private fun animateCollapse() {
        ViewAnimator.hideCircular(
            searchContainer,
            computeFabScale(),
            0.5f
        )
    }

    fun expand() {
        // Posted to the root view's queue, so the animation and its measuredWidth read run later,
        // not during this call; with a null rootView no animation runs but the flag still changes.
        rootView?.post {
            animateExpand()
        }
        expanded = true
    }

    fun collapse() {
        rootView?.post {
            animateCollapse()
        }
        expanded = false
    }

    private fun open() {
        expand()
        KeyboardUtils.showKeyboard(searchInput, 100)
    }

    private fun close() {
        collapse()
        // The keyboard is hidden from the root view, while showing it targets the input.
        KeyboardUtils.hideKeyboard(rootView)
    }



    companion object ExpandingSearchFactory : ViewBinder<ExpandingSearch>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(R.layout.view_expanding_search, parent, false)
        }

        override fun bind(v: View): ExpandingSearch {
            return ExpandingSearch(
                v,
                v.findViewById(R.id.search_btn),
                v.findViewById<CardView>(R.id.search_container),
                v.findViewById(R.id.search_input),
                v.findViewById(R.id.close)
            )
        }
    }
}
