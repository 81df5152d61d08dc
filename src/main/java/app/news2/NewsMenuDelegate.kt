/*
 * Manages the edit and share icons in the top bar for one News. It forwards all Trackable
 * subscription handling to the owning NewsFragment, so subscriptions made through the delegate end
 * up in the fragment's own store.
 */
package app.news2

import app.action2.ActionFactory
import app.disposable.Trackable
import app.json.ShareHelper
import app.launcher.ActivityLauncher
import news.News
import app.news.NewsEditChecker
import app.permissions.PermissionChecker
import app.res.R
import io.reactivex.disposables.Disposable

class NewsMenuDelegate(
  private val parent: NewsFragment,
  private val news: News) : Trackable {

  private fun onEditClick() {
    ActivityLauncher.launch(
      ActionFactory.instance.newsDetailAction(news),
      parent)
  }

  private fun onShareClick() {
    // Sharing does nothing when the news has no share URL.
    news.shareUrl?.let {
      ShareHelper.shareText(parent.currentActivity2, it)
    }
  }

  fun addActionItems() {
    val topBar = parent.rootComponent.topBar
    // Shows the edit icon when NewsEditChecker allows it and removes it by tag otherwise; a null
    // topBar makes both calls no-ops.
    if (NewsEditChecker.canEdit(news)) {
      topBar?.addIcon(
        R.drawable.ic_edit_new_24dp,
        { onEditClick() },
        "edit")
    } else topBar?.removeIconByTag("edit")
    // With a share URL but without the canShareArticles permission, no icon is added and an
    // existing share icon is left in place.
    if (news.shareUrl != null) {
      if (PermissionChecker.instance.allowsGlobalFunction(
          "canShareArticles"))
        topBar?.addIcon(
          R.drawable.ic_share,
          { onShareClick() },
          "share")
    } else topBar?.removeIconByTag("share")
  }

  override val subscriptions get() = parent.subscriptions

  override fun putSubscription(
    subscriptionTag: String,
    disposable: Disposable) = parent.putSubscription(subscriptionTag, disposable)

  override fun addToCompositeDisposable(disposable: Disposable) =
    parent.addToCompositeDisposable(disposable)

  override val compositeDisposable get() = parent.compositeDisposable

  // Delegates to the fragment's own extension
  override fun Disposable.addToComposite(): Disposable =
    with(parent) { this@addToComposite.addToComposite() }

  override fun unsubscribe(subscriptionTag: String) = parent.unsubscribe(subscriptionTag)

}
