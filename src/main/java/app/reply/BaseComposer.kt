/*
 * Drives a reply bar bound to a ReplyViewHolder: it wires the action button, image button, text
 * input and the list's scroll listener, and recomputes button and attachment state through
 * updateControls whenever text, the enabled flag or picked images change. Subclasses supply
 * submitText and the icon, and may override the open hooks to change what counts as submittable,
 * whether attachments can be added and what happens after a post is sent. bind must run before any
 * member that touches viewHolder, since it is lateinit. Every Rx subscription made here is handed
 * to the ChannelController, which owns its lifetime.
 */
package app.reply

import app.channel4.ChannelLinkViews
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.channel5.ChannelController
import app.chat.channel.ChannelChatPresenter
import app.disposable.Trackable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.json.SignInGuard
import keyboard.KeyboardUtils
import image.picker.ImageFilesResult
import image.picker.ImagePickerDialogFactory
import app.post.Channel
import app.post.Post
import timber.log.Timber
import kotlin.math.abs

abstract class BaseComposer(protected val component: ChannelController, private val readyState: ChannelChatPresenter) : Trackable {

    protected lateinit var viewHolder: ReplyViewHolder
    protected fun requireViewHolder() = viewHolder
    /**
     * Read once, when the composer is constructed, so it holds the activity that was current at
     * that moment.
     */
    protected val activity = component.currentActivity

    /**
     * Trimmed copy of the input, used by canSubmit; submit sends currentText instead, which keeps
     * surrounding whitespace.
     */
    protected val text: String
        get() = viewHolder.input.editableText.toString().trim()

    private var enabled = true

    protected open val inputEnabled get() = enabled
    protected val isSendable get() = enabled
    protected open fun onPostSent(post: Post) {}
    protected open fun hasPendingAssets() = false
    protected open fun canAddAttachments() = enabled
    protected open fun shouldClearFocusOnBlur() = true
    protected open fun canSubmit() = text.isNotBlank() && enabled
    protected open fun onImagesSelected(images: List<Uri>) {}

    /**
     * Mirror of the input, kept in sync by textWatcher and setText2; this is the value submit
     * sends.
     */
    protected var currentText = ""

    /**
     * Ends with setControlsEnabled(true), which also attaches the scroll listener and runs the
     * first updateControls.
     */
    open fun bind(vh: ReplyViewHolder) {

        viewHolder = vh

        vh.action.setImageResource(getIconRes())
        vh.action.setOnClickListener { submit() }

        vh.addImage.setOnClickListener { pickImages() }

        vh.input.addTextChangedListener(textWatcher)
        vh.input.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }

        setControlsEnabled(true)
    }

    /**
     * The watcher is removed before the text is cleared, so setText2 here does not fire it; it
     * still resets currentText and refreshes the controls.
     */
    open fun unbindView() {
        viewHolder.input.removeTextChangedListener(textWatcher)
        viewHolder.list.removeOnScrollListener(scrollListener)
        setText2("")
    }

    fun setControlsEnabled(value: Boolean) {

        // Removing before adding keeps the scroll listener registered once, because RecyclerView
        // does not skip a listener that is already in its list, and this method runs on every bind
        // and twice per submit.
        viewHolder.list.removeOnScrollListener(scrollListener)

        viewHolder.input.isEnabled = value
        enabled = value

        viewHolder.list.addOnScrollListener(scrollListener)

        updateControls()
    }

    /**
     * While the watcher is attached, setText also fires onTextChanged, which writes the same value
     * into currentText and calls updateControls a second time.
     */
    fun setText2(text: String) {
        currentText = text
        viewHolder.input.setText(text)
        updateControls()
    }

    abstract fun submitText(text: String?): Single<Post>
    abstract fun getIconRes(): Int

    protected open fun updateControls() {

        val vh = viewHolder

        // Example: input of three spaces trims to empty, so canSubmit is false and the action
        // button is unclickable at half opacity even while enabled.
        val sendable = canSubmit()

        vh.action.isClickable = sendable
        vh.action.alpha = if (sendable) 1f else 0.5f

        vh.input.isEnabled = inputEnabled

        val hasPendingAssets =  hasPendingAssets()
        val canAdd = canAddAttachments()

        vh.attachments.visibility = if (hasPendingAssets) View.VISIBLE else View.GONE
        vh.attachmentDivider.visibility = if (hasPendingAssets) View.VISIBLE else View.GONE

        vh.addImage.isClickable = canAdd
        vh.addImage.alpha = if (canAdd) 1f else .5f
    }

    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
            currentText = text.toString()
            updateControls()
        }

        override fun afterTextChanged(p0: Editable?) {}

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    }

    /**
     * Feed channels use the feed comment rule and every other type uses the channel rule;
     * ChannelPostComposer's private check, which also refuses tech-support channels, is not the
     * one called here.
     */
    private fun hasFeedAccess() = readyState.channel.run {
        when {
            isChannelType(Channel.ChannelType.FEED) -> ChannelLinkViews.canCommentOnFeed(entity)
            else -> ChannelLinkViews.canCommentOnChannel(entity)
        }
    }

    private fun pickImages() {

        // Without access the picker never opens and the input loses focus.
        if (!SignInGuard.checkAccessFor({ hasFeedAccess() }, component)) {
            viewHolder.input.clearFocus()
            return;
        }

        ImagePickerDialogFactory.showMenu(activity, activity.getString(R.string.select_5_images))
                .map { it as ImageFilesResult }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onImagesPicked(it) }, { Timber.e(it) }).addTo()
    }

    private fun onImagesPicked(data: ImageFilesResult) {
        // Results without a uri are dropped before the list reaches onImagesSelected.
        val uris = data.results
                .map { it.uri }
                .filterNotNull()
        onImagesSelected(uris)
        updateControls()
    }

    /**
     * When the input gains focus and shouldClearFocusOnBlur returns false, the focus is removed at
     * once; a true result leaves focus alone.
     */
    private fun onFocusChanged(hasFocus: Boolean) {
        val shouldClear = shouldClearFocusOnBlur()
        if (hasFocus && shouldClear.not())
            viewHolder.input.clearFocus()
    }

    private fun hideKeyboard() = KeyboardUtils.hideKeyboard(activity)

    private fun submit() {

        // Controls stay disabled until the send Single terminates and doFinally turns them back
        // on; the input is cleared right after subscribing, before any result arrives.
        setControlsEnabled(false)

        submitText(currentText)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { setControlsEnabled(true) }
                .subscribe({ onPostSent(it) }, { Timber.e(it) })
                .addTo()

        setText2("")
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Any vertical movement of the list, in either direction, hides the keyboard; a purely
            // horizontal scroll does not.
            if (abs(dy) > 0) hideKeyboard()
        }
    }

    /**
     * All Trackable members delegate to the component, so these subscriptions are disposed with
     * the controller, not with this composer.
     */
    override val subscriptions get() = component.subscriptions

    override fun putSubscription(subscriptionTag: String, disposable: Disposable): Disposable {
        return component.putSubscription(subscriptionTag, disposable)
    }

    override fun addToCompositeDisposable(disposable: Disposable): Disposable {
        return component.addToCompositeDisposable(disposable)
    }

    override val compositeDisposable: CompositeDisposable get() {
        return component.compositeDisposable
    }

    fun Disposable.addTo(): Disposable {
        return component.addToCompositeDisposable(this)
    }

    override fun unsubscribe(subscriptionTag: String) {
        component.unsubscribe(subscriptionTag)
    }

}
