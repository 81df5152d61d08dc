/*
 * Drives a card-shaped search field on the map. bind must be called first; after that, the show
 * and hide calls animate the card open or closed with a circular reveal anchored near the FAB and
 * show or hide the keyboard. searchShown records the last requested state, and queryTextChanges
 * turns typing into a debounced, lower-cased query stream.
 */
package app.map

import android.view.View
import app.databinding.FabCardBinding
import app.paging.getRootContext
import app.res.DimenRes
import io.reactivex.Observable
import app.rx.textview.textChanges
import app.ui.extensions.DefaultBackground
import app.ui.extensions.ViewAnimator
import com.google.android.material.card.MaterialCardView
import java.util.concurrent.TimeUnit

internal class SearchBarController(private val isSearchForced: Boolean) {

    /**
     * lateinit, so every method except isSearchExpanded throws
     * UninitializedPropertyAccessException if called before bind.
     */
    private lateinit var binding: FabCardBinding
    private var searchShown = false

    private fun computeFabOffset(): Float {
        val rawFabSize = binding.getRootContext()
            .resources
            .getDimensionPixelSize(DimenRes.component_map_search_vew_custom_fab_size)
        // Gives the reveal anchor as a fraction of the card's measured width, half a FAB short of
        // the full width. For example, a 56 px FAB on a 400 px card gives 1 - 28/400 = 0.93.
        // Integer division truncates odd sizes, so 57 px also gives 28.
        return 1 - (rawFabSize / 2).toFloat() / binding.mCard.measuredWidth
    }

    private fun expandSearch(searchBarBinding: FabCardBinding) {
        val cardView = searchBarBinding.mCard
        // The animation is posted to the card's message queue instead of running inline, while
        // searchShown changes at once, before the animation runs.
        cardView.post { this.runExpand(cardView, this) }
        searchShown = true
    }

    private fun runExpand(cardView: MaterialCardView, searchBar: SearchBarController) {
        ViewAnimator.revealFrom(cardView, searchBar.computeFabOffset(), 0.5f)
    }

    private fun collapseSearch(searchBarBinding: FabCardBinding) {
        val cardView = searchBarBinding.mCard
        cardView.post { this.runCollapse(cardView, this) }
        searchShown = false
    }

    private fun runCollapse(cardView: MaterialCardView, searchBar: SearchBarController) {
        ViewAnimator.hideCircular(cardView, searchBar.computeFabOffset(), 0.5f)
    }

    fun bind(searchBarBinding: FabCardBinding) {
        binding = searchBarBinding
        binding.setPresenter(this)
        binding.root.visibility = View.VISIBLE
    }

    fun dismiss() {
        hideSearch()
    }

    fun isSearchExpanded() = searchShown

    fun showSearch() {
        expandSearch(binding)
        DefaultBackground.showKeyboard(binding.mInputField)
    }

    fun showSearchDelayed() {
        expandSearch(binding)
        DefaultBackground.showKeyboard(binding.mInputField, 100)
    }

    /**
     * Opens the field only when the controller was built with isSearchForced; otherwise it does
     * nothing.
     */
    fun showSearchIfForced() {
        if (isSearchForced) {
            showSearch()
        }
    }

    fun hideSearch() {
        collapseSearch(binding)
        binding.mInputField.clearFocus()
        DefaultBackground.hideKeyboard(binding.root)
    }

    /**
     * A value is emitted only after 300 ms with no further text changes, then lower-cased with
     * String.lowercase, which uses the invariant locale. For example, typing "Café" quickly emits
     * only "café".
     */
    fun queryTextChanges(): Observable<String> {
        return binding.mInputField.textChanges()
            .debounce(300, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .map(String::lowercase)
    }
}
