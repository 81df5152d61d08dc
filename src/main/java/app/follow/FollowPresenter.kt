/*
 * Keeps a fragment's like flag, like count and shortened count label in step, and sends a like or
 * dislike request on each toggle. Construction fills the label and flag from the fragment,
 * creating its like info if absent. A toggle flips state at once, subscribes to the request, adds
 * the subscription to the component and fires a liked event. A failed request flips everything
 * back.
 */
package app.follow

import app.component.BaseComponent
import app.disposable.addTo
import app.network2.ProtobrainRepository
import app.settings.SettingsManager
import app.synopsis.SynopsisFragment
import app.user2.BaseResponse
import events2.EventFactory
import app.state.ComposeState
import app.text.ItemModel

class FollowPresenter(
    private val component: BaseComponent,
    private val fragment: SynopsisFragment
) : FollowContract {
    override val countLabel = ItemModel("0")
    override val followState = ComposeState()
    override val busyState = ComposeState( false )

    private val followApi = ProtobrainRepository.create()
    private val sessionStore = SettingsManager.instance()

    init {
        updateCountLabel()

        // Like info must exist, because the later safe-call writes of isLiked are skipped when it
        // is null.
        fragment.external = fragment.external ?: SynopsisFragment.LikeInfo()

        followState.value = fragment.external?.isLiked  ?: false

        if ( fragment.fragmentType != SynopsisFragment.FragmentType.USER_VIDEO_FRAGMENT || fragment.isInvalid ) {
            // no action is taken for these fragments
        }
    }

    private fun updateCountLabel() {
        val count = fragment.likesCount
        // Values are truncated, not rounded: 1234 becomes 12, then 1.2k. 2500000 becomes 25, then
        // 2.5m. A negative count, or one of a billion and up, gives an empty label.
        val string = when (count) {
            in 0..999 -> "$count"
            in 1000..999999 -> "${(count / 100).toDouble() / 10}k"
            in 1000000..999999999 -> "${(count / 100000).toDouble() / 10}m"
            else -> ""
        }
        countLabel.value = string
    }

    override fun toggleFollow() {

        // Count, label and flag all change before the request is sent, and are reverted in
        // onFollowError if it fails.
        val liked = flipFollowState()

        val fragmentId = fragment.id

        val observable = if ( liked ) followApi.likeFragment( fragmentId ) else followApi.dislikeFragment( fragmentId )
        val subscription = observable.subscribe(
            { follow -> onFollowResult( follow )  },
            { error -> onFollowError( error )  }
        )
        subscription.addTo( component )

        // The event fires before the request completes and is not undone on error.
        component.propagateEvent( EventFactory.synopsisLiked( fragment ) )
    }

    /** Flips the follow flag with its count and label; returns the new state. */
    private fun flipFollowState(): Boolean {
        val liked = ! followState.value
        fragment.likesCount += if ( liked ) 1 else -1
        updateCountLabel()
        fragment.external?.isLiked = liked
        followState.value = liked
        return liked
    }

    private fun onFollowError(error: Throwable) {
        // Flipping a second time restores the count, label and flag to what they were before the
        // toggle.
        flipFollowState()
    }

    private fun onFollowResult(response: BaseResponse) {

    }
}
