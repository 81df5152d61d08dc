/*
 * Wires a channel screen's message list, pull-to-refresh layout, input panel, add button and
 * toolbar, then routes post interactions to helper methods and to callback properties that the
 * owner assigns. Item factories registered on the adapter build a view model per post. Likes,
 * long-press menus, replies, edits, deletes and forwards all flow back through this presenter. The
 * input panel holds one BaseComposer in `state` at a time. Edit and reply composers always end by
 * swapping back to a fresh ChannelPostComposer through setState. Rx subscriptions are tracked
 * through the Trackable delegate taken from parentComponent.
 */
package app.chat.channel

import android.graphics.drawable.Drawable
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.stfalcon.chatkit.messages.MessagesList
import io.reactivex.android.schedulers.AndroidSchedulers
import app.disposable.Trackable
import app.disposable.addTo
import app.reply.BaseComposer
import app.reply.ChannelPostComposer
import app.reply.EditPostComposer
import app.reply.ReplyInputVm
import app.reply.ReplyViewHolder
import app.colors.ThemeManager
import app.list.ChannelPickerComponent
import app.profile3.Profile
import app.component.BaseComponent
import app.model.DetailedPostItem
import app.model.PostItemViewModel
import alert.AlertManager
import feed.post.AnonymousPostsAdapter
import feed.post.PostListBinder
import app.res.MenuResources
import app.res.R
import app.res.ResourceIds
import app.ui.widget.DividerItemDecoration
import app.events2.AppUtils
import app.permissions.PermissionChecker
import app.channel4.ChannelLinkViews
import app.entity5.Entity
import app.channel5.ChannelController
import app.channel5.ChannelScreen
import app.feed.attach.FeedImagePosterDialog
import app.feed.attach.FeedImagePosterView
import app.action2.ActionFactory
import app.chat.posts.PostMessageAdapter
import app.chat.tools.PostSelector
import app.chat.tools.PostTools
import app.item.Author
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import app.state.MutableListState
import app.launcher.ActivityLauncher
import app.view.setVisible
import app.json.ShareHelper
import app.json.SignInGuard
import app.json.ThemeColors as ViewStyler
import app.media4.ImageAttachment
import app.post.Channel
import app.post.Channel.ChannelType
import app.post.Post
import app.channel.view.PostNavigator
import timber.log.Timber
import java.io.File

/**
 * This class is launching for different channels, channel types, feed etc.
 */
class ChannelChatPresenter(
    val parentComponent: ChannelController,
    val channel: Channel,
    val root: View,
    private val list: MessagesList,
    private val refresher: SwipyRefreshLayout,
    private val inputVmVh: ReplyViewHolder,
    private val inputWrapper: View,
    private val addBtn: FloatingActionButton,
    val selector: PostSelector,
    private val postTools: PostTools,
    val adapter: PostMessageAdapter<*>,
    private val onRefresh: MutableListState<SwipyRefreshLayoutDirection>
) : Trackable by parentComponent {

    /**
     * Evaluated once at construction, choosing the feed or channel like-visibility check by
     * channel type. Later permission changes do not reach items built afterwards.
     */
    private val feedMode: Boolean = if (channel.isChannelType(ChannelType.FEED)) {
        ChannelLinkViews.canViewFeedLikes()
    } else {
        ChannelLinkViews.canViewChannelLikes()
    }

    /**
     * The callback properties default to no-ops. The item factories read onPostChanged,
     * onTypingChanged, onTextChanged, onSearchChanged, onFilePicked and onIntSelected when each
     * item is built, so an item keeps whatever value the property held at that moment.
     */
    var onPostChanged: (Post) -> Unit = {}

    var onLikeChanged: (Post, Boolean) -> Unit = { _, _ -> }

    var onTypingChanged: (Author) -> Unit = {}

    /**
     * Called when plus button was clicked.
     */
    var onEmptyAction: () -> Unit = {}

    var onTextChanged: (String) -> Unit = {}

    var onSearchChanged: (String) -> Unit = {}

    var onFilePicked: (Profile) -> Unit = {}

    var onIntSelected: (Int) -> Unit = {}

    /**
     * Assigned in init before first use. After that it is replaced only through setState, so that
     * the old composer is unbound first.
     */
    private var state: BaseComposer

    /**
     * Bind list, refresher, input panel and toolbar.
     */
    init {
        val isFeed = channel.isChannelType(ChannelType.FEED)
        state = ChannelPostComposer(parentComponent, this, channel, postTools.sender)
        // The spinner starts on. Only setRefreshing(false), called by the owner, turns it off.
        refresher.setRefreshing(true)
        // The input wrapper's visibility follows isNotificationChannel(), taken once at
        // construction.
        inputWrapper.setVisible(channel.isNotificationChannel())
        // The adapter type picks the item factory: AnonymousPostsAdapter adapters get simple items,
        // PostNavigator adapters get detailed items. Any other adapter gets no factory.
        if (adapter is AnonymousPostsAdapter) {
            // The factory lambda runs per post, so each item reads feedMode and the callback
            // properties at creation time.
            adapter.setPostFactory { newPostItem(parentComponent, channel, it) }
        } else if (adapter is PostNavigator) {
            // Detailed items need the adapter as a PostNavigator to build each post's
            // neighborhood. This is why only this branch passes the adapter and the selector.
            adapter.setPostFactory { post ->
                newFeedPostItem(
                    parentComponent,
                    channel,
                    adapter,
                    selector,
                    post
                )
            }
        }
        setupRefresher()

        // Feed channels get a dark divider decoration. Every other channel gets none, and
        // setAdapter is told so through its second argument.
        val showNoDecoration = !isFeed
        val decoration: DividerItemDecoration? = if (isFeed) {
            DividerItemDecoration(root.context, LinearLayout.VERTICAL).apply {
                setDivider(ContextCompat.getDrawable(root.context, R.drawable.divider_dark_16dp))
            }
        } else null
        if (decoration != null) {
            list.addItemDecoration(decoration)
        }
        list.setAdapter(adapter, showNoDecoration)
        PostListBinder.bind(list)
        // Binds the initial composer to the shared input view holder. Every later swap goes
        // through setState, which unbinds the previous composer.
        state.bind(inputVmVh)
        updateToolbar(channel)
        ViewStyler.applyTheme(addBtn)
        // The add button shows only when the global function "sendPostToFeedChannel" is allowed
        // and the channel is a feed.
        addBtn.setVisible(PermissionChecker.allowsGlobalFunction("sendPostToFeedChannel") && isFeed)
        // The lambda reads onEmptyAction at click time, so reassigning the property after init
        // still takes effect.
        addBtn.setOnClickListener { onEmptyAction() }
    }

    /**
     * Setup chat refresh layout.
     */
    private fun setupRefresher() {
        val theme = ThemeManager.instance
        refresher.setColorSchemeColors(
            theme.getColor(ThemeManager.ColorType.GRADIENT_START_COLOR),
            theme.getColor(ThemeManager.ColorType.GRADIENT_END_COLOR)
        )
        // The swipe direction is passed on unchanged. The owner decides whether TOP or BOTTOM
        // loads newer or older posts.
        refresher.setOnRefreshListener { direction ->
            onRefresh.emit(direction)
        }
    }

    /**
     * Copy post text to clipboard.
     */
    private fun copyPostText(vm: DetailedPostItem) {
        // Html.fromHtml strips the post's markup, so the clipboard receives plain text rather than
        // HTML tags.
        AppUtils.copyToClipboard(
            parentComponent.currentActivity,
            Html.fromHtml(vm.post.info).toString()
        )
        AlertManager.instance.showSuccessById(R.string.copied_notification)
    }

    /**
     * Creates a view model for a simple post item.
     */
    private fun newPostItem(
        parentComponent: BaseComponent,
        channel: Channel,
        post: Post
    ): PostItemViewModel {
        // Only an accessType of exactly "private" produces a red status label. Any other value
        // leaves status null, so no label is shown.
        val status = if (post.accessType == "private") {
            PostItemViewModel.StatusVm(
                text = parentComponent.getString(R.string.feed_post_status_private),
                color = ContextCompat.getColor(
                    parentComponent.currentActivity,
                    R.color.md_red_500
                )
            )
        } else {
            null
        }
        // Like clicks go through onInnerLikeClick so the permission check can revert the button.
        // Comment clicks use onPostChanged as it stands when the item is built.
        return PostItemViewModel(parentComponent, channel, post,
            canViewLikes = feedMode,
            status = status,
            onLikeClick = { post, likeButton, isLiked -> onInnerLikeClick(post, likeButton, isLiked) },
            onCommentClick = onPostChanged
        )
    }

    /**
     * Creates a detailed post item with its neighborhood and selection state.
     */
    private fun newFeedPostItem(
        parentComponent: BaseComponent,
        channel: Channel,
        adapter: PostNavigator,
        selector: PostSelector,
        post: Post
    ): DetailedPostItem {
        // The selection check uses the neighborhood's post rather than the raw argument, so the
        // selected flag matches the post the item actually shows.
        val neighborhood = adapter.buildNavigation(post)
        val selected = selector.isSelected(neighborhood.post)
        // The callbacks map item events onto the presenter's properties: avatar to
        // onTypingChanged, link to onTextChanged, phone to onSearchChanged, user to onFilePicked
        // and replied message to onIntSelected.
        return DetailedPostItem(
            parent = parentComponent,
            channel = channel,
            selected = selected,
            neighborhood = neighborhood,
            areLikesVisible = feedMode,
            onAvatarClick = onTypingChanged,
            onLikeClick = { post, likeButton, isLiked -> onInnerLikeClick(post, likeButton, isLiked) },
            onCommentClick = onPostChanged,
            onLongClick = { post, view -> onPostLongClick(post, view) },
            onLinkClick = onTextChanged,
            onPhoneClick = onSearchChanged,
            onUserClick = onFilePicked,
            onRepliedMessageClick = onIntSelected
        )
    }

    /**
     * Delete post from menu.
     */
    private fun deletePost(vm: DetailedPostItem) {
        // On success, onPostDelete receives the emitted post. Errors are only logged, and the
        // subscription joins the tracked composite.
        val d = postTools.deleter.deletePost2(vm.post)
            .subscribe({ onPostDelete(it) }, Timber::e)
        d.addToComposite()
    }

    private fun onPostDelete(post: Post) {
        // If the removed post is the one being edited, the edit composer is reset, so it does not
        // keep working on a post that is gone.
        if (isEditingPost(post)) {
            cancelActiveAction()
        }
    }

    /**
     * Forward post to the other app.
     */
    private fun forwardToOtherApp(vm: DetailedPostItem) {
        val activity = parentComponent.currentActivity
        // A post without assets gives a null URL. Glide then fails the load, and ImageTarget
        // shares only the text.
        val image = vm.post.assets.getOrNull(0) as ImageAttachment?
        Glide.with(activity)
            .asFile().load(image?.imageUrl)
            .into(ImageTarget(activity, vm))
    }

    /**
     * Hide post for the current user.
     */
    private fun hidePost(vm: DetailedPostItem) {
        // Hiding is handled like deletion. A hidden post that is open in the editor also resets
        // the composer.
        val d = postTools.deleter.hidePost(vm.post)
            .subscribe({ onPostDelete(it) }, Timber::e)
        d.addToComposite()
    }

    /**
     * Set liked state.
     */
    private fun setLiked(post: Post, liked: Boolean) {
        // The owner is notified first, then the adapter redraws the item for that post.
        onLikeChanged(post, liked)
        adapter.updatePost(post)
    }

    /**
     * Start edit current post from menu.
     */
    private fun startEdit(vm: DetailedPostItem) {
        // Both cancel and successful edit return to a fresh ChannelPostComposer: cancel through
        // cancelActiveAction, success through onEdited.
        setState(EditPostComposer(
            parentComponent, this,
            vm.post,
            adapter,
            onCancelClick = { onEditCancelClick() },
            onEdited = { onEdited(it) }
        ))
    }

    /**
     * Resets an edit or reply input back to the post composer.
     */
    fun cancelActiveAction(): Boolean {
        val current = state
        // Returns true only when a reset happens. Example: while replying, state is ReplyInputVm,
        // so a new ChannelPostComposer is bound and true is returned. With a ChannelPostComposer
        // already active, nothing is rebound and false is returned.
        val changed = if (current is EditPostComposer || current is ReplyInputVm) {
            setState(ChannelPostComposer(parentComponent, this,
                channel,
                postTools.sender
            ))
            true
        } else {
            false
        }
        return changed
    }

    /**
     * Cancel editing of a post.
     */
    private fun onEditCancelClick() {
        cancelActiveAction()
    }

    /**
     * Post was edited successfully.
     */
    private fun onEdited(post: Post) {
        // Unlike cancelActiveAction, this swaps composers unconditionally, because it is reached
        // only from the edit composer.
        setState(ChannelPostComposer(parentComponent, this,
            channel,
            postTools.sender
        ))
    }

    /**
     * Show menu for deleting post.
     */
    private fun showDeleteMenu(vm: DetailedPostItem, view: View) {
        // Without "canHidePostsFromChannelForYourself", the delete menu item deletes at once. With
        // it, a submenu offers the two delete variants.
        if (PermissionChecker.allowsGlobalFunction("canHidePostsFromChannelForYourself")) {
            val hidden = vm.isEditable
            val popup = PopupMenu(view.context, view)
            popup.inflate(MenuResources.channel_action_delete_menu)
            popup.setOnMenuItemClickListener { mi -> onMenuItemSelected(vm, mi, view) }
            // Dismissing clears the selection made on long press, so the post does not stay
            // highlighted.
            popup.setOnDismissListener { selector.clear() }
            // Both delete variants share the isEditable visibility.
            popup.menu.findItem(ResourceIds.delete_for_me)?.setVisible(hidden)
            popup.menu.findItem(ResourceIds.delete_for_all)?.setVisible(hidden)
            popup.show()
        } else {
            deletePost(vm)
        }
    }

    /**
     * Show menu for forwarding post.
     */
    private fun showForwardMenu(vm: DetailedPostItem, view: View) {
        // Reached as a submenu from the long-press menu. Its items come back through the same
        // dispatcher.
        val popup = PopupMenu(view.context, view)
        popup.inflate(MenuResources.channel_action_forward_menu)
        popup.setOnMenuItemClickListener { mi -> onMenuItemSelected(vm, mi, view) }
        popup.setOnDismissListener { selector.clear() }
        popup.show()
    }

    /**
     * Called when menu item was clicked from post popup.
     */
    private fun onMenuItemSelected(vm: DetailedPostItem, mi: MenuItem, view: View): Boolean {
        val itemId = mi.itemId
        // Ids not listed are ignored, yet true is still returned, so the popup treats every click
        // as handled.
        when (itemId) {
            ResourceIds.reply -> startReply(vm)
            ResourceIds.forward -> showForwardMenu(vm, view)
            ResourceIds.forward_to_other_app -> forwardToOtherApp(vm)
            ResourceIds.forward_to_channels -> forwardToChannels(vm)
            ResourceIds.copy -> copyPostText(vm)
            ResourceIds.edit -> startEdit(vm)
            ResourceIds.delete -> showDeleteMenu(vm, view)
            ResourceIds.delete_for_all -> deletePost(vm)
            ResourceIds.delete_for_me -> hidePost(vm)
        }
        return true
    }

    /**
     * Forwards post to the other channels.
     */
    private fun forwardToChannels(vm: DetailedPostItem) {
        // SignInGuard gates on hasPostPermission, then opens a single-channel picker that filters
        // notification channels. The result is observed on the main thread before forwarding.
        if (SignInGuard.checkAccessFor({ hasPostPermission() }, parentComponent)) {
            parentComponent.goPickSingle(
                ChannelPickerComponent.create(isFilterNotification = true),
                null
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onChannelPick(it, vm) }, Timber::e)
                .addTo(parentComponent)
        }
    }

    /**
     * Forward post to the other channel.
     */
    private fun onChannelPick(
        entity: Entity,
        vm: DetailedPostItem
    ) {
        // Navigation to the target channel happens only after the forward succeeds. Failures are
        // just logged.
        val d = postTools.forward.forward(entity, vm.post)
            .subscribe({ goToChannel(entity) }, Timber::e)
        d.addToComposite()
    }

    /**
     * Open channel.
     */
    private fun goToChannel(entity: Entity) {
        val action = ActionFactory.instance.channelEntityAction(entity)
        ActivityLauncher.launch(action, parentComponent)
    }

    /**
     * Like click from a post item.
     */
    private fun onInnerLikeClick(post: Post, button: CompoundButton, isLiked: Boolean) {
        // The like permission is chosen by channel type. When access is denied, the button's
        // checked state is flipped back. Example: a tap that turns isLiked true without permission
        // sets isChecked to false.
        if (channel.isChannelType(ChannelType.FEED) && SignInGuard.checkAccessFor(
                { ChannelLinkViews.canLikeFeed() },
                parentComponent
            )
        ) {
            setLiked(post, isLiked)
        } else if (!channel.isChannelType(ChannelType.FEED) && SignInGuard.checkAccessFor(
                { ChannelLinkViews.canLikeChannel() },
                parentComponent
            )
        ) {
            setLiked(post, isLiked)
        } else {
            button.isChecked = !isLiked
        }
    }

    /**
     * Marks post as selected.
     */
    fun selectPost(post: Post) {
        selector.select(post)
    }

    fun clearSelection() {
        selector.clear()
    }

    /**
     * Check if current user can post to channel.
     */
    private fun hasPostPermission(): Boolean {
        // Posting rights are checked against the channel's entity. Both reply and
        // forward-to-channels use this check.
        return ChannelLinkViews.canCommentOnChannel(channel.entity)
    }

    /**
     * Called when a reply was sent; restores the post composer.
     */
    private fun onReplied(post: Post) {
        // Called from ReplyInputVm after sending, so the input returns to normal posting in this
        // channel.
        setState(
            ChannelPostComposer(parentComponent, this,
                channel,
                postTools.sender
            )
        )
    }

    /**
     * Show menu for post.
     */
    private fun onPostLongClick(vm: DetailedPostItem, view: View) {
        // Posts whose reply affordance is hidden get no menu and no selection at all.
        if (!vm.isReplyVisible) {
            return
        }
        val editable = vm.isEditable
        val isNotification = channel.isChannelType(ChannelType.NOTIFICATION)
        // Selects the post before showing the menu. The dismiss listener undoes the selection.
        selector.select(vm.post)
        val popup = PopupMenu(view.context, view)
        popup.inflate(MenuResources.channel_action_menu)
        popup.setOnMenuItemClickListener { mi -> onMenuItemSelected(vm, mi, view) }
        popup.setOnDismissListener { selector.clear() }
        // Reply is hidden in notification channels. Edit and delete appear only for editable
        // posts.
        popup.menu.findItem(ResourceIds.reply)?.setVisible(!isNotification)
        popup.menu.findItem(ResourceIds.edit)?.setVisible(editable)
        popup.menu.findItem(ResourceIds.delete)?.setVisible(editable)
        popup.show()
    }

    /**
     * Cancel reply to post.
     */
    private fun onReplyCancelClick() {
        cancelActiveAction()
    }

    /**
     * Start replying for post.
     */
    private fun startReply(vm: DetailedPostItem) {
        // When the guard refuses, the current composer stays as it is.
        if (SignInGuard.checkAccessFor({ hasPostPermission() }, parentComponent)) {
            setState(
                ReplyInputVm(parentComponent, this,
                    vm.post,
                    adapter,
                    onCancelClick = { onReplyCancelClick() },
                    onReply = { onReplied(it) }
                )
            )
        }
    }

    /**
     * Pick images first when feed posts always need an image, otherwise open the poster directly.
     */
    fun pickImages() {
        // With "alwaysImageOnPostToFeedChannel", the user must pick media before the poster dialog
        // opens, and picker errors are shown through AlertManager. Otherwise the dialog opens with
        // no images.
        if (PermissionChecker.allowsGlobalFunction("alwaysImageOnPostToFeedChannel")) {
            val d = FeedImagePosterView.pickPhotoOrVideoMultiple(parentComponent.currentActivity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onImagePicked(it) }, { AlertManager.instance.error(it) })
            d.addToComposite()
        } else {
            sendPostsWithImages(null)
        }
    }

    /**
     * Called when images picked.
     */
    private fun onImagePicked(images: List<Uri>?) {
        sendPostsWithImages(images)
    }

    /**
     * Open the post dialog with optional images.
     */
    private fun sendPostsWithImages(images: List<Uri>?) {
        // The dialog gets the channel id and reports a sent post back through onPostSent.
        FeedImagePosterDialog.newInstance(channel.id, { onPostSent(it) }, images)
            .show(parentComponent.currentActivity.supportFragmentManager, null)
    }

    /**
     * Show message if needed.
     */
    private fun onPostSent(post: Post) {
        // When private feed posts are allowed, an info message is shown and no refresh is
        // triggered. Otherwise a TOP refresh is emitted so the list reloads.
        if (PermissionChecker.allowsGlobalFunction("sendPostAsPrivateToFeedChannel")) {
            AlertManager.instance.showInfoById(R.string.feed_private_psot_sent_notification)
        } else {
            onRefresh.emit(SwipyRefreshLayoutDirection.TOP)
        }
    }

    /**
     * Activity results are not handled here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun setRefreshing(refreshing: Boolean) {
        refresher.setRefreshing(refreshing)
    }

    /**
     * Scroll list to position from the RecyclerView.
     */
    fun scrollToPosition(position: Int) {
        list.scrollToPosition(position)
    }

    /**
     * Switch the input panel state.
     */
    private fun setState(newState: BaseComposer) {
        // The old composer is unbound before the new one binds, so the two never attach to
        // inputVmVh at the same time.
        state.unbindView()
        newState.bind(inputVmVh)
        state = newState
    }

    /**
     * Update ActionBar via RootComponent.
     */
    private fun updateToolbar(channel: Channel) {
        val rootComponent = (parentComponent).rootComponent
        // When the root already hosts a "broadcast_item" component, the toolbar is left untouched.
        if (rootComponent.hasAnyComponentType(listOf("broadcast_item"))) {
            return
        }
        val topBar = rootComponent.topBar
        // A null display name falls back to an empty title.
        topBar?.setTitle(ChannelScreen.getDisplayName(root.context, channel.entity) ?: "")
        if (channel.isChannelType(ChannelType.PERSONAL)) {
            val entity = channel.personalMember
            // For personal channels, the member avatar is bound only when personalMember is
            // present.
            if (entity != null) {
                topBar?.bindUserAvatar(entity)
            }
        }
    }

    /**
     * Any state other than EditPostComposer yields null on the left side, so the comparison holds
     * only for an active edit of a post with the same id.
     */
    private fun isEditingPost(it: Post) =
        (state as? EditPostComposer)?.post?.id == it.id


    /**
     * The companion extends ChannelViewFactory, so its members are reachable through the
     * ChannelChatPresenter class name.
     */
    companion object : ChannelViewFactory()

    /**
     * Shares the loaded image renamed to a .jpg file, or only the text if loading fails.
     */
    private class ImageTarget(
        private val activity: ScreenActivity,
        private val vm: DetailedPostItem
    ) : CustomTarget<File>() {
        /**
         * The target keeps no reference to the loaded file, so there is nothing to release on
         * clear.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            // Keeps the cached file's directory and base name but gives it a .jpg extension before
            // sharing.
            val file = File(resource.parentFile.path, resource.nameWithoutExtension + ".jpg")
            resource.renameTo(file)
            ShareHelper.shareForwardedMessage(activity, vm.post.info, file)
        }

        /**
         * Without an image, only the post text is shared.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            ShareHelper.shareText(activity, vm.post.info)
        }
    }
}
