/*
 * Binds a synopsis into a card showing title, relative creation date, a background chosen by the
 * invalid flag, and ownership state, plus an action menu offering share and delete. onBind stores
 * the synopsis, its uuid and its share URL; showActionMenu, onShareClick and the delete callback
 * read them. They must therefore run only after onBind, since the lateinit fields throw before it.
 * Delete hands the stored uuid to onSynopsisDeleted rather than acting itself.
 */
package app.synopsis.list

import androidx.databinding.ObservableField
import app.component.BaseComponent
import app.follow.FollowPresenter
import app.json.ShareHelper
import app.json.SynopsisPopupMenu
import app.recycler.BindingHolder
import app.res.BR
import app.res.ColorIds
import app.res.ThemeAttributes
import app.session.NetworkTime
import app.state.ComposeState
import app.state.ItemModel
import app.synopsis.SynopsisFragment
import app.view.setTextOrGone
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.databinding.ProfileHeaderBinding4

class SynopsisCardHolder(
        private val component: BaseComponent,
        binding: ProfileHeaderBinding4,
        private val onSynopsisDeleted: (String?) -> Unit
) : BindingHolder<SynopsisFragment, ProfileHeaderBinding4>(binding) {

    private lateinit var shareUrl: String
    private lateinit var synopsis: SynopsisFragment

    val backgroundLiveData = ItemModel(0)
    val ratingState = ComposeState()
    val synopsisLiveData = ObservableField<FollowPresenter>()

    private var subtitle: String? = ""

    /**
     * Same clock correction as elsewhere: created seconds become milliseconds, shifted by device
     * minus network time; a new PrettyTime is built on each call.
     */
    private fun formatCreatedDate(synopsis: SynopsisFragment): String {
        var offset: Long = -(NetworkTime.currentTrueTimeMillis() - Date().time)
        offset += TimeUnit.SECONDS.toMillis(synopsis.created)
        return org.ocpsoft.prettytime.PrettyTime(Locale.getDefault())
                .format(Date(offset)) ?: ""
    }

    companion object {
        /**
         * Theme lookup is resolved once and cached for all card holders, so the first bound
         * context's theme decides the resource.
         */
        private var selectableBackgroundRes: Int? = null
    }

    override fun onBind(model: SynopsisFragment) {
        binding.setPresenter(this)

        synopsis = model

        synopsisLiveData.set(FollowPresenter(component, model))

        binding.setVariable(BR.holder, this)

        subtitle = model.uuid

        val backgroundId = if (model.isInvalid) {
            ColorIds.light_gray
        } else {
            // getResourceId returns 0 when the attribute can't be resolved, and
            // setBackgroundResource(0) then clears the background.
            if (selectableBackgroundRes == null) {
                val attrs = intArrayOf(ThemeAttributes.selectableItemBackground)
                val typedArray = binding.root.context.obtainStyledAttributes(attrs)
                selectableBackgroundRes = typedArray.getResourceId(0, 0)
                typedArray.recycle()
            }
            selectableBackgroundRes
        }

        backgroundId?.let { binding.root.setBackgroundResource(it) }

        // Falls back to an empty string when the fragment or its URL is null, so sharing never
        // receives null.
        shareUrl = model.fragment?.getShareUrl() ?: ""

        ratingState.set(model.isOwnedByCurrentUser)

        binding.title.setTextOrGone(model.description)

        binding.createdDate.setTextOrGone(formatCreatedDate(model))
    }

    fun showActionMenu() {
        SynopsisPopupMenu.show(
                binding.actionMore,
                synopsis,
                { onShareClick() },
                { onDeleteClick() }
        )
    }

    /**
     * Passes the uuid captured at bind time, not the synopsis object.
     */
    private fun onDeleteClick() {
        onSynopsisDeleted(subtitle)
    }

    fun onShareClick() {
        ShareHelper.shareText(component.currentActivity2, shareUrl)
    }
}
