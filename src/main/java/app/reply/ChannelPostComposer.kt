/*
 * Composes new channel posts with up to five image attachments. Picked images go to an
 * AssetUploader; bind subscribes to its asset-process stream, and each emitted list replaces the
 * items in the attachment strip and refreshes the controls. On submit the image attachments are
 * collected from the uploader and sent with the text through PostSender; success stores the post
 * id as the channel's last post and propagates a discussion-updated event, after which the base
 * onPostSent hook clears the attachments. unbindView clears the uploader and disposes the stream
 * subscription.
 */
package app.reply

import app.channel4.ChannelLinkViews
import alert.AlertManager
import android.net.Uri
import android.view.View
import app.R
import asset.AssetItem
import asset.CancelClickAdapter
import asset.ReloadClickAdapter
import app.channel5.ChannelController
import app.chat.channel.ChannelChatPresenter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import events2.EventFactory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.json.SignInGuard
import app.media4.ImageAttachment
import app.permissions.PermissionChecker
import app.post.Channel
import app.post.Post
import app.request.AssetCreateRequest
import postactions.PostSender
import app.session.TagManager
import timber.log.Timber
import app.view.setVisible
import asset.upload.AssetProcess
import asset.upload.AssetUploader

class ChannelPostComposer(
    component: ChannelController,
    readyState: ChannelChatPresenter,
    private val channel: Channel,
    private val postSender: PostSender) : BaseComposer(component, readyState) {

    private val attachments = AssetUploader()
    private val assetsSubject = ItemAdapter<AssetItem>()
    private val sendIconRes = R.drawable.ic_channel_send

    /**
     * Held here rather than in the component's composite, so unbindView can dispose this stream on
     * its own.
     */
    private var postSubscription: Disposable? = null

    override fun onPostSent(post: Post) {
        super.onPostSent(post)
        clearAttachments()
    }

    /**
     * Submittable with non-blank text while enabled, or otherwise when the uploader reports every
     * asset loaded and the composer is enabled.
     */
    override fun canSubmit() = super.canSubmit() || (attachments.allAssetsLoaded() && isSendable)

    override fun hasPendingAssets() = attachments.hasAssetProcesses()

    override fun submitText(text: String?): Single<Post> {
        // Non-image attachments are dropped; example: three image processes give a list of three,
        // while none gives null rather than an empty list.
        val images = attachments.assetProcesses.map { it.attachment }.filterIsInstance<ImageAttachment>()
        val assets = if (images.isEmpty()) null else images
        return sendPost(text, assets)
    }

    override fun onImagesSelected(images: List<Uri>) {
        super.onImagesSelected(images)
        attachments.addFiles(images, AssetCreateRequest.AssetType.IMAGE)
    }

    // At most five attachments per post
    override fun canAddAttachments() = super.canAddAttachments() && attachments.assetProcesses.size < 5

    /**
     * Uses this class's own hasFeedAccess; feedback channels and the named global permission
     * return true before the sign-in check is reached.
     */
    override fun shouldClearFocusOnBlur() = channel.isChannelType(Channel.ChannelType.FEEDBACK) ||
            PermissionChecker.allowsGlobalFunction("feedbackChannelOnEntityScreen") || SignInGuard.checkAccessFor({ hasFeedAccess() }, component)

    override fun bind(vh: ReplyViewHolder) {

        super.bind(vh)

        vh.editPostInfo.visibility = View.GONE
        vh.attachments.visibility = View.GONE
        vh.attachmentDivider.visibility = View.GONE

        // Cancel and reload clicks on an item become cancelProcess and resetProcess calls on the
        // uploader.
        vh.attachments.adapter = FastAdapter
                .with(assetsSubject)
                .apply {
                    addEventHook(CancelClickAdapter { removeAsset(it) })
                    addEventHook(ReloadClickAdapter { retryAsset(it) })
                }

        updateControls()

        postSubscription = attachments.observeAssetProcesses()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAssetsLoaded(it) }, { Timber.e(it) })
    }

    override fun unbindView() {
        super.unbindView()
        attachments.clear()
        postSubscription?.dispose()
    }

    override fun getIconRes() = sendIconRes

    private fun sendPost(text: String?, assets: List<ImageAttachment>?): Single<Post> {
        // The base submit has already disabled the controls; doFinally re-enables them on success
        // and on error.
        setControlsEnabled(false)
        return postSender.createPost2(text, assets)
                .doOnSuccess { onSendMessageSuccess(it) }
                .doOnError { onSendMessageFailure(it) }
                .doFinally { setControlsEnabled(true) }
    }

    private fun clearAttachments() {
        attachments.clear()
    }

    private fun onAssetsLoaded(assets: List<AssetProcess>) {
        // An empty list hides the strip and its divider; the adapter is then updated to the new
        // items by diff rather than a full reset.
        val loadEnabled = assets.isEmpty()
        setVisible(viewHolder.attachments, loadEnabled.not())
        setVisible(viewHolder.attachmentDivider, loadEnabled.not())
        FastAdapterDiffUtil.set(assetsSubject, assets.map { AssetItem(it) })
        updateControls()
    }

    private fun removeAsset(asset: AssetProcess) {
        attachments.cancelProcess(asset)
    }

    private fun retryAsset(asset: AssetProcess) {
        attachments.resetProcess(asset)
    }

    private fun onSendMessageFailure(e: Throwable) {
        Timber.e(e)
        AlertManager.logToAlert(e)
    }

    private fun onSendMessageSuccess(post: Post) {
        saveLastPostId(post.id)
    }

    private fun saveLastPostId(id: Int) {
        val channelId = channel.id
        // Keyed by the channel id, so each channel keeps its own last post id.
        TagManager.getInstance().setTag("channel", channelId, "TAG_CHANNEL_LAST_POST_ID", id)

        component.propagateEvent(EventFactory.discussionUpdated())
    }

    /**
     * Same split as the base class check, except tech-support channels, which always refuse here.
     */
    private fun hasFeedAccess(): Boolean {
        return when {
            channel.isChannelType(Channel.ChannelType.FEED) -> ChannelLinkViews.canCommentOnFeed(channel.entity)
            channel.isChannelType(Channel.ChannelType.TECH_SUPPORT) -> false
            else -> ChannelLinkViews.canCommentOnChannel(channel.entity)
        }
    }



}
