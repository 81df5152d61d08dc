/*
 * Shows one broadcast screen: the broadcast is fetched by id, saved in the Realm repository and
 * emitted as an Entity, and each emission is turned into a Broadcast and passed to
 * TranslationPreparer. The prepared VideoState, or a cover on the broadcast, picks one of four
 * views, and each of them clears frame and puts its own view in it. frame is only set in
 * createView, so every show method depends on that having run first. Socket events subscribed in
 * onCreate either reload the broadcast or open and close a quiz dialog, and lifecycle,
 * configuration, back-press and save-state calls are passed on to the current pageComponent.
 */
package app.chatchannel

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import app.act.player.VideoActPresenter
import actions.ActionDialog
import analytics.PageTracker
import com.google.gson.Gson
import common.NavigationCommand
import app.paging.WebChromeClientWrapper as VideoChromeClient
import app.component.BaseComponent
import app.component.EntityComponent
import lp.ActExtendedInfo
import app.dialog2.ComponentDialogFragment
import app.dornevel.EmbedPlayerView
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.json.ErrorMessages
import app.booking.Broadcast
import app.network2.ApiManager
import app.network2.SocketManager
import app.video2.EmbedPlayer
import app.video2.YoutubePlayer
import poll.PollEvent
import poll.PollInfo
import player.translation.TranslationPreparer
import player.translation.ViewContainer
import app.poll2.QuizComponent
import app.parse.RealmEntityRepository
import video.result.ActivityState
import video.result.EmbedState
import video.result.ErrorState
import video.result.VideoState
import video.result.YoutubeUrlState
import app.tasks.Task
import video.VideoSource

/**
 * Implements QuizComponent.CancelableListener so that a quiz shown in votingDialog can report back
 * and change whether that dialog can be cancelled.
 */
class TranslationFragment(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : EntityComponent(obj, parent), QuizComponent.CancelableListener
{
    //region view
    private var votingDialog: ComponentDialogFragment? = null
    // Starts as a wrapper of the component's own entity and is replaced by bindTranslation on
    // every emission, so the show methods and the tab pager always read the latest broadcast.
    var translation: Broadcast = Broadcast(entity)
    // Only showTranslatedContent and showStreamContent assign this. showWebPage and showEmbedPage
    // leave it as it was.
    var pageComponent: VideoActPresenter? = null
        private set
    // Set by showWebPage and showEmbedPage, and used only to pass orientation changes on in
    // onModeChanged.
    private var miniPlayer: EmbedPlayerView? = null
    //endregion

    //region source entity
    private val contentRepository = RealmEntityRepository.instance
    // Kept apart from the composite so that observeTranslation can dispose the previous broadcast
    // stream before it starts a new one.
    private var translationSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * Парсит сущность трансляции
     */
    private fun parseBroadcast(json: com.google.gson.JsonObject) = RealmEntityRepository.instance.saveEntity("broadcast_item", json)
    //endregion


    //region lifecycle
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        //analytics
        PageTracker.instance?.trackOpenPage(translation.itemId)
        observeTranslation()
        // The socket callback gets a raw argument array, and handleSocketEvent reads only its
        // first element.
        SocketManager.instance.subscribeBroadcastItem(translation.itemId) { handleSocketEvent(it) }
    }

    // The ViewContainer root is only a first placeholder. Each show method later calls
    // frame.removeAllViews() and puts its own view in place of it.
    override fun createView(context: Context, parent: ViewGroup?): View {
        val viewContainer = ViewContainer.create(context)
        frame = FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        frame.addView(viewContainer.root)
        return frame
    }

    /**
     * Загружает данные
     */
    private fun observeTranslation() {
        // Disposing first keeps a single broadcast stream alive, so repeated REFRESH socket events
        // do not stack up bindings and prepare runs.
        translationSubscription?.dispose()
        // doOnNext stores the new Broadcast before the switch to the main thread, so translation
        // already holds it by the time prepareTranslation and the show methods run.
        val d = observeEntity(true)
                .map { Broadcast(it) }
                .doOnNext { bindTranslation(it) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ prepareTranslation(it) }, { handleError(it) })

        // d is also added to the composite, so it is tracked there as well as being disposed by
        // the next call.
        translationSubscription = d
        addToComposite(d)
    }

    /**
     * Подготавливает трансляцию
     */
    private fun prepareTranslation(broadcast: Broadcast) {
        rootComponent.topBar?.setTitle(broadcast.name)
        // Errors here show a toast and navigate back, while errors on the entity stream are only
        // logged through handleError.
        val d = TranslationPreparer(broadcast).prepare()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onPrepared(it) }, { showError(it) })
        addToComposite(d)
    }

    private fun handleError(e: Throwable) {
        logError(e)
    }

    // Shows the user-facing text from ErrorMessages, leaves the screen with a back navigation, and
    // then logs the throwable.
    private fun showError(e: Throwable) {
        Toast.makeText(currentActivity, ErrorMessages.userMessage(e), Toast.LENGTH_LONG).show()
        navigateTo(NavigationCommand.back())
        timber.log.Timber.e(e)
    }

    private fun bindTranslation(broadcast: Broadcast) {
        translation = broadcast
    }

    // A cover on the broadcast wins over the prepared state. If findCover returns one, the state
    // is ignored and an embed source made from the cover image and logo URLs is shown. Otherwise
    // the state type chooses the view: ActivityState goes to the act presenter, EmbedState to a
    // web page built from the embed code, YoutubeUrlState to a YouTube player, and ErrorState to
    // the stream presenter with the error.
    private fun onPrepared(state: VideoState) {
        val cover = translation.findCover()
        if (cover != null) {
            showStreamContent(VideoSource.Embed(cover.coverImageUrl, cover.coverLogoUrl))
        } else {
            when (state) {
                is ActivityState -> showTranslatedContent(state.activity)
                is EmbedState -> showWebPage(state.embedCode)
                is YoutubeUrlState -> showEmbedPage(state.youtubeUrl)
                is ErrorState -> showStreamContent(VideoSource.Error(state.error))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        pageComponent?.onConfigurationChanged(newConfig)
    }

    /**
     * Отображает трансляцию активности
     */
    private fun showTranslatedContent(act: ActExtendedInfo) {
        // Builds a new presenter for the activity and puts its started view into frame. Only after
        // that does it stop the old presenter and destroy its view.
        val context = currentActivity
        val actComponent = VideoActPresenter(context, act, TranslationPagerComponent(this, translation), shareActions = ShareActions(this))
        // A null state means each new presenter starts fresh and does not reuse anything saved
        // before.
        actComponent.restoreState(null)
        val root = actComponent.createView(context, frame)
        actComponent.onStart()
        frame.removeAllViews()
        frame.addView(root)
        actComponent.bindView(root)
        pageComponent?.run {
            onStop()
            onDestroyView()
        }
        pageComponent = actComponent
        // The presenter is passed as the Task, so it runs only when one of the two player flags is
        // set.
        applyFullscreenRule(actComponent)
    }

    /**
     * Отображает окно трансляции
     */
    private fun showStreamContent(source: VideoSource) {
        val context = currentActivity
        // Follows the same build, swap and teardown order as showTranslatedContent, but with no
        // activity. The videoSource decides what is played, either a cover embed or an error.
        val actComponent = VideoActPresenter(context, null, pagerComponent = TranslationPagerComponent(this, translation), videoSource = source, shareActions = ShareActions(this))
        actComponent.restoreState(null)
        val root = actComponent.createView(context, frame)
        actComponent.onStart()
        frame.removeAllViews()
        frame.addView(root)
        actComponent.bindView(root)
        pageComponent?.run {
            onStop()
            onDestroyView()
        }
        pageComponent = actComponent
        applyFullscreenRule(actComponent)
    }

    private fun showWebPage(contentCode: String) {
        val context = currentActivity
        val embedView = EmbedPlayerView.inflate(context, frame)
        (embedView)
                .apply { onMinimize = { onMinimizeClick() } }
                .also { miniPlayer = it }
        //pager content
        TranslationPagerComponent(this, translation).let {
            // The pager view is created against pagerWrapper but added to it explicitly, because
            // TranslationPagerComponent inflates with attachToRoot set to false.
            val root = it.createView(context, embedView.pagerWrapper)
            it.bindView(root)
            embedView.pagerWrapper.addView(root)
        }
        // set embed content
        val chromeClient = VideoChromeClient(context)
        val webView = WebView(context)
                .apply { webChromeClient = chromeClient }
        // EmbedPlayer renders the embed code in the WebView, which was given the chrome client
        // above, and its view goes into playerWrapper.
        EmbedPlayer(webView, contentCode).also {
            embedView.playerWrapper.addView(it.view)
        }
        frame.removeAllViews()
        frame.addView(embedView.rootView)
        applyFullscreenRule(embedView)
    }

    private fun handleSocketEvent(os: Array<Any>) {
        val json = os[0].toString()
        val gson = Gson()
        val event = gson.fromJson(json, PollEvent::class.java)
        // The lazy delegate means REFRESH events, which need no payload, never read event.data.
        // The !! is reached only for other event types.
        val pollData by lazy { event.data!!.pollData }
        // REFRESH reloads the broadcast through a new observeTranslation call, which replaces the
        // previous broadcast subscription.
        if (event.event == PollEvent.PollEventType.REFRESH) {
            //refresh page data
            observeTranslation()
        } else {
            // The poll JSON is saved as a "quiz" entity for the component's query, and the same
            // JSON is also parsed into a PollInfo that becomes the component's only poll.
            val pollEntity = contentRepository.saveEntity("quiz", pollData)
            val quizComponent = createQuizComponent(Entity(pollEntity))
            quizComponent.polls = listOf(gson.fromJson(pollData, PollInfo::class.java))
            // This is true unless the poll says it can be skipped. If impossibilitySkipPoll is
            // false, the dialog can be cancelled. If it is true or missing, the elvis gives true
            // and the dialog cannot be cancelled.
            val isResumesPolling = quizComponent.polls?.run { lastOrNull()?.impossibilitySkipPoll } ?: true
            // VOTING_STARTED opens a dialog. Any other event that is not REFRESH dismisses the
            // current one, even though the quiz entity was already saved above.
            if (event.event == PollEvent.PollEventType.VOTING_STARTED) {
                ComponentDialogFragment(quizComponent).apply {
                    quizComponent.cancelableListener = this@TranslationFragment
                    setCancelable(!isResumesPolling)
                    show(this@TranslationFragment.currentActivity.supportFragmentManager, null)
                }.let { votingDialog = it }
            } else {
                //close at finish
                votingDialog?.dismissAllowingStateLoss()
                // Clearing the reference turns later onPollsEmpty and onProgressVisible calls into
                // no-ops.
                votingDialog = null
            }
        }
    }

    private fun createQuizComponent(quizEntity: Entity): QuizComponent {
        val entityQuiz = Query(quizEntity)
                .apply { setType("quiz") }
        // The quiz query is typed "quiz" and this fragment is its parent component.
        return QuizComponent(entityQuiz, this)
    }

    override fun onPollsEmpty() {
        // Dismisses the dialog but leaves votingDialog set, so a later finish event still calls
        // dismissAllowingStateLoss on it.
        votingDialog?.dismiss()
    }

    override fun onProgressVisible(cancelable: Boolean) {
        // Lets the quiz override the cancelable value first set from isResumesPolling.
        votingDialog?.setCancelable(cancelable)
    }

    private fun onMinimizeClick() {
        // The minimize button on both embed player layouts opens an ActionDialog on the current
        // activity.
        ActionDialog(currentActivity).show()
    }

    /**
     * Listens changes: minimize/maximize
     */
    override fun onModeChanged(isVideoFull: Boolean, configuration: Configuration) {
        super.onModeChanged(isVideoFull, configuration)
        //change page orientation
        pageComponent?.run {
            // Fullscreen changes go to whichever exists, the presenter, the mini player, or both.
            onFullscreenChanged(isVideoFull, configuration)
        }
        miniPlayer?.updateForOrientation(isVideoFull, configuration)
    }

    /**
     * При возобновлении активности переинициализировать
     */
    override fun onRestart() {
        super.onRestart()
        pageComponent?.onStart()
    }

    override fun onStop() {
        super.onStop()
        pageComponent?.onResume()
    }

    /**
     * базовый метод который вызываем когда уходим с фрагмента
     */
    override fun onResume() {
        super.onResume()
        SocketManager.instance.unsubscribe(translation.itemId)
        pageComponent?.onDestroyView()
        //analytics
        PageTracker.instance?.trackPageClose(translation.itemId)
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /**
     * This method processes back key pressed.
     * It allows to stop actPresenter from back key actions.
     *
     * @return True if back key was processed here.
     */
    override fun handleBackPressed(): Boolean {
        // The presenter gets the back press only in landscape. In portrait run returns null, so
        // the elvis falls through to the base handling.
        return pageComponent?.run { if (isLandscape) onBackPressed() else null }
                ?: super.handleBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        pageComponent?.clearNavigation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pageComponent?.saveState(outState)
    }


    // Assigned only in createView. Any show method that runs before it throws
    // UninitializedPropertyAccessException.
    private lateinit var frame: ViewGroup
    //endregion

    //region player size rule
    /**
     * Применяет правило увеличения размеров для вебной страницы плеера
     */
    private fun applyFullscreenRule(task: Task) {
        //handle flags
        if (translation.hasFlag("disablePlayerHeight") || translation.hasFlag("allowFullscreenEmbedded")) {
            // Without either flag, the task never runs and the player keeps its default size.
            task.execute()
        }
    }

    override fun createEntitySource(): io.reactivex.Single<Entity> {
        // The fetched JSON is saved as "broadcast_item" through parseBroadcast, and the stored
        // object is wrapped in an Entity.
        return ApiManager.instance.getBroadcastById(entity.id)
                .map { parseBroadcast(it) }
                .map { Entity(it) }
    }

    override fun isInteractive(): Boolean {
        return false
    }
    //endregion

    /**
     * Создаёт плеер со сторонней трансляцией
     */
    private fun showEmbedPage(youtubeUrl: String) {
        // Builds the same layout as showWebPage, but the player is a YoutubePlayer for the URL,
        // with its two other arguments null.
        val context = currentActivity
        val embedView = EmbedPlayerView.inflate(context, frame)
        embedView.onMinimize = { onMinimizeClick() }
        miniPlayer = embedView
        //pager content
        TranslationPagerComponent(this, translation).let {
            val root = it.createView(context, embedView.pagerWrapper)
            it.bindView(root)
            embedView.pagerWrapper.addView(root)
        }
        // set embed content
        val chromeClient = VideoChromeClient(context)
        val webView = WebView(context)
                .apply { webChromeClient = chromeClient }
        YoutubePlayer(webView, youtubeUrl, null, null).also {
            embedView.playerWrapper.addView(it.view)
        }
        frame.removeAllViews()
        frame.addView(embedView.rootView)
        applyFullscreenRule(embedView)
    }
}
