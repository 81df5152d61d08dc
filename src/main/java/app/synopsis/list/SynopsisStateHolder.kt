/*
 * Binds a synopsis's text, with hashtags turned into links, and a FollowPresenter into a text
 * slot. Both are exposed as observables that the layout reads.
 */
package app.synopsis.list

import androidx.databinding.ObservableField
import app.databinding.TextSlotBinding
import app.follow.FollowPresenter
import app.component.BaseComponent
import app.recycler.BindingHolder
import app.state.ObservableValue
import app.synopsis.SynopsisFragment
import hashtag.HashTagSpanner

class SynopsisStateHolder(
        private val component: BaseComponent,
        binding: TextSlotBinding
) : BindingHolder<SynopsisFragment, TextSlotBinding>(binding) {

    val stateLiveData = ObservableValue<CharSequence>()
    val synopsisLiveData = ObservableField<FollowPresenter>()

    init {
        // Registered once at construction and flushed immediately, so the layout is wired before
        // the first bind; later changes reach it through the observables.
        binding.setViewModel(this)
        binding.executePendingBindings()
    }

    override fun onBind(model: SynopsisFragment) {
        stateLiveData.set(HashTagSpanner.linkHashTags(component.currentActivity2, model))
        synopsisLiveData.set(FollowPresenter(component, model))
    }
}
