/*
 * Drives the composer used to reply to one post. It shows which post is being answered, with a
 * preview, and collects image attachments through an AssetUploader. It then sends the text and the
 * uploaded images as a reply. bind wires the holder's views and subscribes to the uploader's asset
 * processes, and each update refreshes the attachment list and the controls. unbindView drops that
 * subscription. submitText disables the controls while sending, and onPostSent clears the
 * attachments. BaseComposer supplies the holder, the activity and the control helpers.
 */
package app.reply

import android.net.Uri
import android.view.View
import app.chat.posts.PostMessageAdapter
import app.channel.post.PostReplier
import app.chat.channel.ChannelChatPresenter
import app.channel5.ChannelController
import app.media4.ImageAttachment
import app.post.Post
import app.res.R
import asset.AssetItem
import asset.CancelClickAdapter
import asset.ReloadClickAdapter
import asset.upload.AssetProcess
import asset.upload.AssetUploader
import io.reactivex.Single
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import com.mikepenz.fastadapter.FastAdapter
import io.reactivex.disposables.Disposable
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import media.MediaFile
import app.view.bindText
import app.view.dpToPx
import app.view.setVisible

class ReplyInputVm(
    component: ChannelController,
    readyState: ChannelChatPresenter,
    post: Post,
    adapter: PostMessageAdapter<*>,
    private val onCancelClick: () -> Unit,
    private val onReply: (Post) -> Unit
) : BaseComposer(component, readyState) {

    override fun getIconRes() = R.drawable.ic_channel_edit

    private val isPostEnabled: Boolean = true

    private val replyPost: Post
    private val replyPoster: PostReplier = PostReplier(adapter)
    private val assetUploader: AssetUploader = AssetUploader()
    /**
     * Backs the attachments list, and its items are replaced on every asset update.
     */
    private val adapter = ItemAdapter<AssetItem>()
    /**
     * The uploader subscription is kept so that rebinding or unbinding can dispose it.
     */
    private var disposable: Disposable? = null

    init {
        this.replyPost = post
    }

    override fun canSubmit(): Boolean {
        // Because && binds tighter than ||, this is true when the base allows submitting, or when
        // all assets are loaded and the input is sendable.
        return super.canSubmit() || assetUploader.allAssetsLoaded() && this.isSendable
    }

    override fun hasPendingAssets(): Boolean {
        return assetUploader.hasPendingAssets()
    }

    override fun submitText(string: String?): Single<Post> {
        setControlsEnabled(false)

        // Only ImageAttachment entries are sent. If there are none, null is passed rather than an
        // empty list.
        val preparedContent = assetUploader
            .getAssetProcesses()
            .mapNotNull { it.attachment as? ImageAttachment }
            .takeIf { it.isNotEmpty() }

        // onReply receives the created post. doFinally re-enables the controls on success, on
        // error or on dispose.
        return replyPoster.replyPost2(replyPost, string, preparedContent)
            .doOnSuccess(onReply)
            .doFinally { setControlsEnabled(true) }
    }

    override fun onPostSent(post: Post) {
        super.onPostSent(post)
        clearAssets()
    }

    override fun onImagesSelected(uris: List<Uri>) {
        super.onImagesSelected(uris)
        // Each selected uri starts an image upload, and its progress comes back through the
        // observed asset processes.
        assetUploader.addFiles(uris, MediaFile.Type.IMAGE)
    }

    override fun bind(holder: ReplyViewHolder) {
        super.bind(holder)

        // Uses the post's info when it is not blank, otherwise the localized image string.
        val selectionText = replyPost.info.takeIf(String::isNotBlank)
            ?: component.getCurrentActivity().getString(R.string.image)

        // The attachment list stays hidden until an asset update with entries shows it.
        holder.attachments.setVisibility(View.GONE)
        holder.attachmentDivider.setVisibility(View.GONE)

        holder.attachments.setAdapter(
            FastAdapter
            .with(adapter)
            .addEventHook(CancelClickAdapter(::handleCancelClick))
            .addEventHook(ReloadClickAdapter(::handleReloadClick))
        )

        holder.editPostInfo.setVisibility(View.VISIBLE)
        holder.editPostInfoEditSelection.bindText(selectionText)
        holder.editPostInfoCancel.setOnClickListener { onCancelClick() }

        bindPreview()
        updateControls()

        // Disposing the previous subscription first keeps only one listener after repeated binds.
        disposable?.dispose()
        disposable = assetUploader
            .observeAssetProcesses()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onAssetProcessesChanged,
                timber.log.Timber::e
            )
    }

    override fun unbindView() {
        super.unbindView()
        disposable?.dispose()
        disposable = null
    }

    private fun clearAssets() {
        assetUploader.clear()
    }

    private fun bindPreview() {
        val glide = Glide.with(activity)
        val preview = requireViewHolder().editPostInfoPostAttach
        // The preview appears only when the post has an image url or at least one asset.
        val showPreview = hasContent()

        if (showPreview) {
            // falls back to the first attachment when the post has no image url
            val url = replyPost.imageUrl
                .takeIf(String::isNotBlank) ?: (replyPost.assets.first() as ImageAttachment).imageUrl

            glide
                .load(url)
                .apply(RequestOptions().transform(RoundedCorners(dpToPx(4))))
                .into(preview)

        } else {
            // Clears any pending load and any image left in the reused view.
            glide.clear(preview)
        }

        preview.setVisible(showPreview)
        requireViewHolder().editPostLabel.setText(R.string.component_channel_reply)
    }

    private fun onAssetProcessesChanged(assetProcesses: List<AssetProcess>) {
        timber.log.Timber.tag("====").d("ReplyInputVm onAssetProcessesChanged processes " + assetProcesses.isEmpty())

        // The list and its divider are shown only while at least one process exists.
        val assetsAvailable = !assetProcesses.isEmpty()
        requireViewHolder()
            .attachments
            .setVisible(assetsAvailable)
        requireViewHolder()
            .attachmentDivider
            .setVisible(assetsAvailable)

        // The diff updates only the changed items instead of resetting the whole list.
        FastAdapterDiffUtil.set(adapter, assetProcesses.map(::AssetItem))

        updateControls()
    }

    private fun handleCancelClick(assetProcess: AssetProcess) {
        // The resulting list change arrives through the asset process subscription, not here.
        assetUploader.cancelProcess(assetProcess)
    }

    private fun handleReloadClick(assetProcess: AssetProcess) {
        assetUploader.resetProcess(assetProcess)
    }

    private fun hasContent(): Boolean {
        return (!replyPost.imageUrl.isBlank()
                ||
                replyPost.assets.isNotEmpty())
    }
}
