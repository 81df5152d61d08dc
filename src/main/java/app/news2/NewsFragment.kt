/*
 * Builds a news detail screen and keeps it up to date. createView stacks each part's view in a
 * padded vertical LinearLayout inside a NestedScrollView. onViewReady then subscribes to entity
 * updates, wraps each one in a new News and rebinds every part on the main thread through bindTo.
 * Entity-update events are routed to the like or bookmark part by their flags, and going back
 * publishes the latest entity to the input context's event stream.
 */
package app.news2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.attach.Event
import app.bookmark.BookmarkComponent
import app.bookmark.FavoriteViewHolder
import app.channel.ui.WorkshopTitleHeader
import app.collection.EntityEventUpdate
import app.component.ComponentContainer
import app.component.ComponentHost
import app.component.HtmlContentHelper
import app.imageslider.AssetImagesPresenter
import app.fentalix.MediasPartModule
import news.News
import app.wellevik.NewsDateCommentAndLikePresenter
import app.poll.vote.EntityVotePart
import app.program.ProgramPresenter
import app.res.R
import app.textfield.TextItem
import app.view.ViewVisibility
import io.reactivex.android.schedulers.AndroidSchedulers
import newsheader.NewsHeaderPresenter
import ui.text.BoldTextStyle
import ui.text.RedCenteredTextStyle
import webview.WebViewAdapter

public class NewsFragment(obj: ComponentHost<*, *>, parent: ComponentContainer?) : EntityVotePart(obj, parent) {

  /**
   * Starts from the host's entity and is replaced on every update in onViewReady; onBackPressed
   * sends whichever value is current.
   */
  var news: News = News(entity)

  /**
   * Set in createView; reading it earlier throws, because it is lateinit.
   */
  lateinit var table: ViewGroup
  private lateinit var favoriteTitleLayout: WorkshopTitleHeader

  /**
   * Each part is created once with the fragment and reused: createView takes their view holders
   * and bindTo feeds them data.
   */
  private val header = NewsHeaderPresenter.FACTORY.create(currentActivity2)
  private val titleBinder = TextItem()
  private val bookmarkBinder = BookmarkComponent.create(this, entity.id, entity.type)
  private val likeBinder = NewsDateCommentAndLikePresenter.FACTORY.create(this)

  private val attachmentBinder = MediasPartModule(currentActivity2)
  private val galleryBinder = AssetImagesPresenter.create(currentActivity2)
  private val bodyBinder = WebViewAdapter()
  private val footerBinder = ProgramPresenter(currentActivity2)

  private fun bindTo(news: News) {
    // A new delegate on each bind, so the top bar's edit and share icons follow the current news;
    // icons are added or removed by tag.
    val nvdelegate = NewsMenuDelegate(this, news)
    nvdelegate.addActionItems()
    header.updateNews(news)
    titleBinder.text = news.title
    likeBinder.updateNews(news)
    // The vote status text and the vote part read the raw entity rather than the News wrapper.
    realmPart.text = assembleVoteStatusText(news.entity)
    votePart.update(news.entity)
    // Limits the attachment part to the listed media types.
    attachmentBinder.showMediaTypes(news.entity,"video", "audio", "assetGallery","document")
    galleryBinder.updateEntity(news.entity)

    // The body is wrapped in the news page HTML template before it goes to the web view.
    bodyBinder.setHtml(HtmlContentHelper.buildHtml(context, news.body, "news/news-page-template.html"))
    footerBinder.bindProgram(news.entity)
  }

  override fun onBackPressed(): Boolean {
    // Sends the entity as last updated here before the default back handling runs.
    inputContext.events.onNext(listOf(news.entity))
    return super.onBackPressed()
  }

  override fun onEvent(eventObject: Event) {
    // Only SPECIAL_ENTITY_UPDATED events for this entity are handled here, and the payload cast
    // throws if the event data is another type. A liked flag rerenders the likes; BOOKMARKED goes
    // to the bookmark part; other flags fall to the default handling. When both flags are set,
    // only the like branch runs. Updates for other entities are dropped without calling super.
    if (eventObject.eventType == "SPECIAL_ENTITY_UPDATED") {
      val eventData = eventObject.eventData as EntityEventUpdate
      if (eventData.matchesEntity(entity)) {
        if (eventData.flags.contains("liked")) {
          likeBinder.render()
        } else if (eventData.flags.contains("BOOKMARKED")) {
          bookmarkBinder.onEvent(eventObject)
        } else {
          super.onEvent(eventObject)
        }
      }
    } else {
      super.onEvent(eventObject)
    }
  }

  override fun createView(ctx: Context, parent: ViewGroup?): View {
    // Padding is applied through ViewVisibility.toPixels on the sides and bottom, and dividers
    // appear only between children, not at the ends.
    val scrollview = LinearLayout(ctx)
    scrollview.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    scrollview.orientation = LinearLayout.VERTICAL
    scrollview.setPadding(
      ViewVisibility.toPixels(16),
      0,
      ViewVisibility.toPixels(16), ViewVisibility.toPixels(96)
    )
    scrollview.dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.divider_8dp)
    scrollview.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

    // table must be assigned before WorkshopTitleHeader.inflate, which receives it as the parent.
    table = scrollview
    favoriteTitleLayout = WorkshopTitleHeader.inflate(ctx, table)
    val titleFrame = favoriteTitleLayout.titleFrame
    // The title and bookmark holders are created against their own frames inside the header and
    // added to those frames; only the header's root goes into table.
    val title = titleBinder.getOrCreateViewHolder(ctx, favoriteTitleLayout.titleFrame)
    title.applyStylers(
      BoldTextStyle(20F)
    )
    titleFrame.addView(title.rootView)
    val favoriteFrame = favoriteTitleLayout.favoriteFrame
    val favorite = bookmarkBinder.getOrCreateHolder(ctx, favoriteTitleLayout.favoriteFrame) as FavoriteViewHolder
    favoriteFrame.addView(favorite.rootView)
    // The order of these addView calls is the on-screen order, top to bottom.
    table.addView(header.getOrCreateViewHolder(ctx, table).rootView)
    table.addView(favoriteTitleLayout.rootView)
    table.addView(likeBinder.getOrCreateViewHolder(ctx, table).rootView)
    table.addView(realmPart.createWithStylers(ctx, table, RedCenteredTextStyle()).rootView)
    table.addView(votePart.getOrCreateViewHolder(ctx, table).view)
    table.addView(attachmentBinder.getOrCreateViewHolder(ctx,table).view)
    table.addView(galleryBinder.getOrCreateViewHolder(ctx, table).rootView)
    table.addView(bodyBinder.getOrCreateViewHolder(ctx, table).rootView)
    table.addView(footerBinder.getOrCreateViewHolder(ctx, table).rootView)
    val nestedScrollView = NestedScrollView(ctx)
    nestedScrollView.layoutParams =
      ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    nestedScrollView.addView(table)
    // Stops this container from passing nested scroll events to an enclosing scrolling parent.
    nestedScrollView.isNestedScrollingEnabled = false
    return nestedScrollView
  }

  override fun onViewReady(v: View) {
    super.onViewReady(v)
    // Each update replaces news before the map step, so the map emits the freshly stored field.
    // Binding runs on the main thread, errors go to error, and the disposable joins the fragment's
    // composite with its other subscriptions.
    val disposable = onEntityUpdated()
      .doOnNext { update -> this.news = News(update) }
      .map { update -> news }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { news -> bindTo(news) },
        ::error
      )
    disposable.addToComposite()
  }

  override fun isInteractive() = false

  companion object
}
