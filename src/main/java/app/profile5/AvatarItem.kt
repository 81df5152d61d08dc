/*
 * Keeps the state of a profile list row that shows a round avatar, and loads that avatar with
 * Glide while the row is bound. bindView puts one property callback on the avatar model and fires
 * it at once, so the current URL loads now and a new URI from setAvatarUri loads again. unbindView
 * removes that callback. Subclasses supply the ImageView through getAvatarView. The row counts as
 * valid only while the avatar text is not blank.
 */
package app.profile5

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import app.image.ImageOptions
import app.state.ComposeState
import app.text.ItemModel
import app.paging.rootContext
import app.res.AppResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

abstract class AvatarItem<Binding : ViewDataBinding>(
    private val avatarUrl: String,
    val itemTitle: String,
    private val photoStatusVisible: Boolean,
    private val onAvatarClicked: () -> Unit
) : SimpleItemAdapter<Binding>(), Validatable, EducationStateListener
{
    val avatar = ItemModel(avatarUrl)
    // Starts true only if the constructor URL has non-whitespace text, so "" or "  " gives false.
    val hasAvatar = ComposeState(initialValue = !avatarUrl.isBlank())
    val wrongLiveFlag = BooleanObservable()
    override var wrong by wrongLiveFlag

    val titleValue = StringObservable()
    val photoVisibleValue = BooleanObservable()
    private val editableLive = BooleanObservable()
    override var editable by editableLive

    // Remembered so that a rebind or unbind can detach it; a callback left attached would keep
    // loading into a holder's view after the item no longer owns it.
    private var pendingCallback: Observable.OnPropertyChangedCallback? = null
    private var selected: Boolean = false

    init {
        titleValue.value = itemTitle
        photoVisibleValue.value = photoStatusVisible
    }

    abstract fun getAvatarView(binding: Binding): ImageView

    fun isPhotoStatusVisible(): Boolean = photoStatusVisible

    override fun bindView(holder: SimpleItemViewHolder<Binding>, payloads: List<Any>)
    {
        super.bindView(holder, payloads)
        // Detaching the old callback first keeps at most one callback on the avatar model across
        // repeated binds.
        pendingCallback?.let { avatar.removeOnPropertyChangedCallback(it) }
        // Reloads the avatar image whenever the avatar URL changes
        pendingCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int)
            {
                Glide.with(holder.binding.rootContext)
                    .load(avatar.get())
                    .apply(
                        ImageOptions()
                            .placeholder(AppResources.ic_my_profile_ava_placeholder)
                            .transform(CenterCrop(), CircleCrop())
                    )
                    .into(getAvatarView(holder.binding))

            }
        }
        avatar.addOnPropertyChangedCallback(pendingCallback!!)
        // Fires the new callback once so the image for the current URL loads right away, not only
        // after the next change.
        avatar.notifyChange()
    }

    fun setAvatarUri(uri: Uri) { avatar.set(uri.toString()) }

    override fun getViewHolder(v: View): SimpleItemViewHolder<Binding> {
        // The row view is made non-clickable.
        return super.getViewHolder(v).also { it.itemView.isClickable = false }
    }

    fun onAvatarClick() {
        onAvatarClicked()
    }

    override fun unbindView(holder: SimpleItemViewHolder<Binding>) {
        super.unbindView(holder)
        pendingCallback?.let {
            avatar.removeOnPropertyChangedCallback(it)
            pendingCallback = null
        }
    }

    // isEnabled reports the flag stored here, false until it is set true.
    override var isEnabled: Boolean
        get() = selected
        set(enabled) { this.selected = enabled }

    // Inverts the argument: false marks the item wrong, true clears the mark.
    fun setAddAllowed(allowed: Boolean) { wrongLiveFlag.value = !allowed }

    // Null, "" and whitespace-only avatar text all fail.
    override fun allItemsValid(): Boolean = !avatar.get().isNullOrBlank()
}
