/*
 * Reacts to post streams for one channel and turns user actions into navigation. Post updates stop
 * the refresh indicator, then store the newest post id as a channel tag and broadcast a discussion
 * update. Pagination and replied-message loads drive scrolling and highlighting on the view.
 * Subscription bookkeeping is delegated to the parent controller through Trackable.
 */
package app.chat.channel

import alert.AlertManager
import app.action2.ActionFactory
import app.launcher.ActivityLauncher
import app.channel.post.ChannelPostActions
import app.channel5.ChannelController
import app.disposable.Trackable
import app.disposable.addTo
import app.entity5.Entity
import app.json.BadgeUtils
import app.json.ShareHelper
import app.post.Channel
import app.post.Post
import app.profile3.Profile
import app.profile4.UserProfileLauncher
import app.session.TagManager
import com.stfalcon.chatkit.commons.models.IUser
import events2.EventFactory
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ChannelInteractor(private val parentComponent: ChannelController, private val channel: Channel, val tools: ChannelPostActions, private val view: ChannelChatPresenter) : Trackable {

  /**
   * Created once from the controller, so openUserProfile and showUserInfo share one launcher.
   */
  private val userActions: UserProfileLauncher = UserProfileLauncher(parentComponent)

  init {
    // The three subscriptions start as soon as the object is built, so the view and tools passed
    // in must already be set up.
    subscribeUpdates()
    subscribePagination()
    subscribeToOutput()
  }

  private fun subscribeUpdates() {
    // Each refreshed post list first stops the refresh spinner and hides content progress, then
    // stores the newest id; errors are logged and reported through AlertManager.
    tools.updater.observePosts().observeOn(AndroidSchedulers.mainThread()).doOnNext {
      view.setRefreshing(false)
    }.doOnNext {
      BadgeUtils.instance.hideContentProgress()
    }.subscribe(this::onPostsUpdated, this::onError).bindTo("update")
  }


  private fun subscribeToOutput(): Disposable? {
    // An error here becomes an empty list, which onPostUpdated ignores, and the stream then
    // completes without reaching an error handler.
    return parentComponent.fetchOutputContext().resultEntitiesObs
      .onErrorReturn { arrayListOf() }
      .subscribe(this::onPostUpdated, Timber::e).addTo(this)
  }

  private fun saveFirstPostId(postIds: List<Int>) {
    // The caller sorts ids descending, so first() is the largest; first() throws on an empty list,
    // which onPostsUpdated rules out.
    saveLastPostId(postIds.first())
  }

  private fun onError(e: Throwable) {
    Timber.e(e)
    AlertManager.instance.logError(e)
  }

  private fun onPostUpdated(entities: List<Entity>) {
    val entity = entities.firstOrNull() ?: return
    val post = Post(entity)
    view.adapter.containsPost(post)
  }

  private fun onPostsUpdated(posts: List<Post>) {
    // Example: ids [3, 9, 5] sort to [9, 5, 3] and 9 is saved as the channel's last post id.
    if (posts.isNotEmpty()) saveFirstPostId(posts.map { it.id }.sortedDescending())
  }


  fun saveLastPostId(postId: Int) {
    // The tag is written before the event goes out, so it is already stored when discussionUpdated
    // reaches the components.
    TagManager.getInstance().setTag("channel", channel.id, "TAG_CHANNEL_LAST_POST_ID", postId)
    this.parentComponent.postToAllComponents(EventFactory.discussionUpdated())
  }

  private fun subscribePagination() {
    tools.paginator.observeNextPages().observeOn(AndroidSchedulers.mainThread()).doOnNext {
      view.setRefreshing(false)
    }.subscribe({}, Timber::e).bindTo("pagination")
  }

  fun openPost(post: Post) {
    ActivityLauncher.launch(ActionFactory.instance.postCommentAction(post, channel), parentComponent)
  }

  fun openUserProfile(user: IUser) = userActions.onUserItemClicked(user)

  fun openLink(url: String) {
    ShareHelper.openWebLink(parentComponent.currentActivity2, url)
  }

  fun openPhone(phone: String) {
    ShareHelper.dialPhone(parentComponent.currentActivity2, phone)
  }

  fun loadPostBefore(postId: Int) {
    // The result pair holds the list position to scroll to and an optional post to highlight; the
    // highlight is cleared one second later, and both subscriptions go into the parent's
    // composite.
    tools.paginator.loadPageBefore(postId).observeOn(AndroidSchedulers.mainThread()).subscribe({
      view.setRefreshing(false)
      view.scrollToPosition(it.first)
      if (it.second != null) {
        view.selectPost(it.second!!)
        // drop the highlight again after a second
        Completable.timer(1, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ view.clearSelection() }, Timber::e).addToComposite()
      }
    }, Timber::e).addToComposite()
  }

  fun showUserInfo(user: Profile) = userActions.onUserAvatarClicked(user)

  fun likePost(postToLike: Post, liked: Boolean) {
    tools.liker.setLiked(postToLike, liked)
  }

  /**
   * Every Trackable member delegates to the controller, so tags and composite entries made here
   * share the controller's map and composite.
   */
  override val subscriptions: MutableMap<String, Disposable> get() = parentComponent.subscriptions

  override fun putSubscription(subscriptionTag: String, disposable: Disposable): Disposable  = parentComponent.putSubscription(subscriptionTag, disposable)

  override fun addToCompositeDisposable(disposable: Disposable): Disposable  = parentComponent.addToCompositeDisposable(disposable)

  fun Disposable.bindTo(subscriptionTag: String): Disposable = parentComponent.putSubscription(subscriptionTag, this)

  override val compositeDisposable: CompositeDisposable get() = parentComponent.compositeDisposable

  /**
   * Inside with, this is the controller, so the labelled this@addToComposite is needed to pass the
   * disposable rather than the controller.
   */
  override fun Disposable.addToComposite(): Disposable = with(parentComponent) { this@addToComposite.addToComposite() }

  override fun unsubscribe(subscriptionTag: String) = parentComponent.unsubscribe(subscriptionTag)

}
