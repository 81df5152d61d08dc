/*
 * Drives a loyalty selection screen built from three adapters: the selected loyalty rows, an add
 * button and a progress banner. The constructor shows the banner and starts loading. On success it
 * clears the banner and rebuilds the lists, and on error it empties both the banner and the
 * button. Picking from the bottom menu or tapping delete changes the interactor first.
 * refreshItems then redraws the rows and shows the add button only while some loyalty is still
 * unselected.
 */
package loyalty.select

import androidx.fragment.app.FragmentActivity
import app.listitems.ProgressSimpleItem
import app.booking.Loyalty
import app.filter.nestedoptions.NestedOptionDiffCallback
import app.disposable.Trackable
import app.profile.vin.DeleteSocialClickListener
import app.profile.vin.LoyaltyVm
import app.profile.vin.VinItem
import te.AddSocialLinkItem
import te.AddSocialLinkItemAdapter
import bottomsheet.menu.BottomMenuBuilder
import bottomsheet.menu.BottomMenuItem
import timber.log.Timber

class LoyaltySelectPresenter(
    private val activity: FragmentActivity,
    private val interactor: LoyaltyInteractor,
    private val rxTrackable: Trackable,
) : Trackable by rxTrackable {
    /**
     * Rows for the selected loyalties. Each row's id is the loyalty's uniqueCode, which
     * removeLoyalty passes back to the interactor.
     */
    val loyaltiesState = com.mikepenz.fastadapter.adapters.ItemAdapter<VinItem>()
    val availableLoyaltiesState = com.mikepenz.fastadapter.adapters.ItemAdapter<AddSocialLinkItem>()
    val bannerState = com.mikepenz.fastadapter.adapters.ItemAdapter<ProgressSimpleItem>()
    /**
     * Rows built while this is false are shown disabled.
     */
    private var loaded = false

    init {
        resetState()
        interactor.loadLoyalties()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError {
                // Clears the banner and the add button, and the error then reaches Timber::e
                // through subscribe.
                resetStates()
            }
            .doOnSuccess(::onLoyaltiesLoaded)
            .subscribe({}, Timber::e)
            .addToComposite()
        // If onLoyaltiesLoaded ran before this line, isEmpty would be true there and no add button
        // would be set at that step.
        loaded = true
    }

    private fun getUnselectedLoyalties(): List<Loyalty> {
        return interactor.getUnselectedLoyalties()
    }

    private fun addLoyalty(loyalty: Loyalty) {
        interactor.addLoyalty(loyalty)
        refreshItems()
    }

    private fun removeLoyalty(item: VinItem) {
        interactor.removeLoyalty(item.model.id)
        refreshItems()
    }

    private fun onLoyaltySelected(loyalty: Loyalty) {
        addLoyalty(loyalty)
    }

    fun onLoyaltiesLoaded(loyalties: List<Loyalty>) {
        // An empty list, or loaded still being false, clears the add button here. For example,
        // three loyalties with loaded false give an empty adapter. refreshItems below then
        // recomputes the button from the unselected loyalties.
        val isEmpty = loyalties.isEmpty() || !loaded
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(
            availableLoyaltiesState,
            loyalties.takeIf { !isEmpty }?.run {
                listOf(AddSocialLinkItem())
            }.orEmpty(),
        )
        bannerState.clear()
        refreshItems()
    }

    fun resetStates() {
        availableLoyaltiesState.clear()
        bannerState.clear()
    }

    fun resetState() {
        // Shows exactly one progress item and hides the add button while loading.
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(bannerState, listOf(ProgressSimpleItem()))
        availableLoyaltiesState.clear()
    }

    fun onAddClick() {
        // One menu entry per loyalty that is not selected yet
        val items =
            getUnselectedLoyalties().map { loyalty ->
                BottomMenuItem(
                    text = loyalty.uniqueCode,
                    action = { onLoyaltySelected(loyalty) },
                )
            }
        // Each entry's action adds its loyalty and refreshes, so that loyalty is left out of the
        // next menu.
        BottomMenuBuilder()
            .addItems(items)
            .show(activity.supportFragmentManager)
    }

    private fun updateAddButton() {
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(
            availableLoyaltiesState,
            getUnselectedLoyalties().takeIf { it.isNotEmpty() }?.run { listOf(AddSocialLinkItem()) } ?: listOf(),
        )
    }

    private fun refreshItems() {
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(
            loyaltiesState,
            interactor.getSelectedLoyalties().map {
                // isEnabled copies loaded at build time, so setLoaded rebuilds the rows to update
                // it.
                VinItem(
                    LoyaltyVm(
                        id = it.uniqueCode,
                        value = it.name,
                        isEnabled = loaded,
                    ),
                )
            },
            NestedOptionDiffCallback(),
            false,
        )
        updateAddButton()
    }

    /**
     * Click hooks for the list adapter: delete on a row removes its loyalty, and the add item
     * opens the menu.
     */
    fun createItems(): List<com.mikepenz.fastadapter.listeners.EventHook<*>> {
        return listOf(
            DeleteSocialClickListener(::removeLoyalty),
            AddSocialLinkItemAdapter(::onAddClick),
        )
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
        refreshItems()
    }
}
