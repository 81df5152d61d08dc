/*
 * Assembles a channel chat screen and connects its view callbacks to the interactor. The factory
 * builds an adapter by channel type and one subject of swipe directions, split into update and
 * page streams. These feed the post tools, the view and the interactor. On construction every view
 * callback is bound to a forwarder, and an enter_chat message goes out on the socket.
 */
package app.chat.channel

import android.content.Intent
import android.view.ViewGroup
import app.channel.ChannelPreparedData
import app.channel.tools.ChannelPostTools
import app.channel.post.PostSelection
import app.channel.view.PostNavigator
import app.channel5.ChannelController
import app.chat.posts.PostMessageAdapter
import app.component.BaseComponent
import app.json.SignInGuard
import app.payload.JsonBuilder
import app.post.Channel
import app.post.Channel.ChannelType
import app.post.Post
import app.profile3.Profile
import app.util.AppUtils
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.stfalcon.chatkit.commons.models.IUser
import feed.post.AnonymousPostsAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ChannelPresenter(c: BaseComponent, val data: ChannelPreparedData, val interactor: ChannelInteractor, vh: ChannelChatPresenter) {

  private val component: BaseComponent = c

  var view: ChannelChatPresenter = vh
    private set

  companion object Factory {
    /**
     * FEED channels use the AnonymousPostsAdapter adapter. Every other type uses PostNavigator bound to
     * data.me.
     */
    private fun createAdapter(data: ChannelPreparedData): PostMessageAdapter<*> = when (data.channel.channelType) {
      ChannelType.FEED -> AnonymousPostsAdapter()
      else -> PostNavigator(data.me)
    }

    // feed channels page at the bottom and update at the top, other channels the other way round
    fun observePageRefresh(onRefresh: Observable<SwipyRefreshLayoutDirection>, channel: Channel): Observable<Unit> {
      val pageDirection = if (channel.isChannelType(ChannelType.FEED)) SwipyRefreshLayoutDirection.BOTTOM else SwipyRefreshLayoutDirection.TOP
      return onRefresh
        .filter { it == pageDirection }
        .map { Unit }
    }

    /**
     * Uses the direction opposite to observePageRefresh, so for either channel kind a TOP or
     * BOTTOM swipe feeds exactly one of the two streams.
     */
    fun observeUpdateRefresh(onRefresh: Observable<SwipyRefreshLayoutDirection>, channel: Channel): Observable<Unit> {
      val updateDirection = if (channel.isChannelType(ChannelType.FEED)) SwipyRefreshLayoutDirection.TOP else SwipyRefreshLayoutDirection.BOTTOM
      return onRefresh
        .filter { it == updateDirection }
        .map { Unit }
    }

    fun create(parentComponent: ChannelController, parent: ViewGroup?, data: ChannelPreparedData): ChannelPresenter {
      val channel = data.channel
      val ctx = parentComponent.currentActivity2
      val adapter = createAdapter(data)
      // One subject carries every swipe direction; the view pushes into it and the two filtered
      // streams split it into update and page requests.
      val onRefresh = PublishSubject.create<SwipyRefreshLayoutDirection>()
      val selector = PostSelection(adapter)
      // Order follows the dependencies: the selector wraps the adapter, the tools need the
      // selector and both refresh streams, the view needs the tools, and the interactor, which
      // subscribes on creation, needs the view.
      val postTools = ChannelPostTools.create(channel, parentComponent, adapter, selector, observeUpdateRefresh(onRefresh, channel), observePageRefresh(onRefresh, channel))
      val view = ChannelChatPresenter.createView(parentComponent, adapter, postTools, selector, data, ctx, parent, onRefresh)
      val interactor = ChannelInteractor(parentComponent, channel, postTools,  view)
      return ChannelPresenter(parentComponent, data, interactor, view)
    }
  }

  init {
    // Each view callback forwards to a private method that delegates to the interactor; logEnter
    // runs only after all of them are assigned.
    view.onPostChanged = this::openPost
    view.onLikeChanged = this::likePost
    view.onTypingChanged = this::showUserProfile
    view.onEmptyAction = this::openFeedComposer
    view.onTextChanged = this::openLink
    view.onSearchChanged = this::openPhone
    view.onFilePicked = this::openUser
    view.onIntSelected = this::scrollToRepliedMessage
    logEnter()
  }

  private fun logEnter() {
    val json = JsonBuilder()
    json.put("chatId", data.channel.id)
    // A fresh eight-letter random string is added on each entry; if data.socket is null, nothing
    // is emitted.
    json.put("bounce", AppUtils.randomLetters(8))
    data.socket?.emit("enter_chat", json)
  }

  private fun openFeedComposer() {
    // Images are picked only when SignInGuard grants access for this component.
    if (SignInGuard.checkAccessFor(component = component)) {
      view.pickImages()
    }
  }

  private fun showUserProfile(user: app.item.Author) {
    // The author is wrapped in an IUser that exposes only its id, and that wrapper is what the
    // interactor receives.
    return interactor.openUserProfile(object : IUser { override fun getId() = user.id })
  }


  private fun openPost(post: Post) {
    interactor.openPost(post)
  }


  private fun likePost(post: Post, liked: Boolean) {
    interactor.likePost(post, liked)
  }


  private fun openLink(url: String) {
    interactor.openLink(url)
  }


  private fun openPhone(phone: String) {
    interactor.openPhone(phone)
  }

  /**
   * Loads the page before messageId, scrolls to it and highlights the replied message for one
   * second.
   */
  private fun scrollToRepliedMessage(messageId: Int) = interactor.loadPostBefore(messageId)

  private fun openUser(user: Profile) = interactor.showUserInfo(user)

  fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    view.onActivityResult(requestCode, resultCode, intent)
  }

}
