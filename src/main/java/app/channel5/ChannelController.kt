/*
 * A screen component that shows a placeholder while channel data loads asynchronously, then
 * replaces it with a ChannelPresenter's view. createView builds the root frame, and onViewReady
 * adds the placeholder holder and subscribes to requestChannelData. Success builds the presenter
 * and swaps views; failure logs, shows a toast and dispatches a default component. Until the
 * presenter exists, back presses, pushes and activity results fall through.
 */
package app.channel5

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import app.channel.ChannelPrepareState
import app.channel.ChannelPreparedData
import app.chat.channel.ChannelPresenter
import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.EntryObject
import app.paging.createDefaultComponent
import app.push2.ChannelMessagePush
import app.push2.PushMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import notifications.PushNotifier

class ChannelController(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : EntityComponent(obj, parent) {

    private val prepareState: ChannelPrepareState = ChannelPrepareState.create(this)

    private var presenter: ChannelPresenter? = null

    /** The chat's own title; a chat embedded in another screen has none. */
    var name: String? = null
    /**
     * Assigned in createView; onViewReady and onChannelPrepared both rely on that having run
     * first.
     */
    private lateinit var rootFrame: ViewGroup

    override fun onBackPressed(): Boolean {
        // Returns false when there is no presenter or no active action, leaving the back press to
        // the caller.
        return presenter?.view?.cancelActiveAction() ?: false
    }

    override fun handlePushNotification(pushController: PushMessage): Boolean {
        return if (pushController is ChannelMessagePush) {
            // Only channel-message pushes are forwarded to the presenter's updater. Anything else,
            // or no presenter yet, reports the push as unhandled.
            presenter?.interactor?.tools?.updater?.onPush(pushController) ?: false
        } else false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, source: String?) {
        super.onActivityResult(requestCode, resultCode, data, source)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return FrameLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            rootFrame = this
        }
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        rootFrame.addView(prepareState.getOrCreateHolder(v.context, rootFrame).root)
        // Results are observed on the main thread because both callbacks change views.
        val disposable = prepareState.requestChannelData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onChannelPrepared(it) },
                        { onChannelPrepareError(it) }
                )
        // Registers the subscription with the component's composite disposable.
        addToComposite(disposable)
    }

    override fun isInteractive(): Boolean = false

    private fun onChannelPrepared(preparedData: ChannelPreparedData) {
        val channelPresenter =
                ChannelPresenter.create(this, rootFrame, preparedData)
        presenter = channelPresenter
        // Removes the placeholder before the chat view is added.
        rootFrame.removeAllViews()
        rootFrame.addView(channelPresenter.view.root)
        // Passes a push for this channel id to PushNotifier once the chat is on screen.
        notifyChannelMessage(preparedData.channel.id)
    }

    private fun onChannelPrepareError(e: Throwable) {
        Logger.logError(e)
        Toast.makeText(currentActivity, e.message, Toast.LENGTH_SHORT).show()
        // Replaces this screen with the default component after a failed load.
        dispatchAction(createDefaultComponent())
    }

    private fun notifyChannelMessage(channelId: Int) {
        PushNotifier.handle(currentActivity, ChannelMessagePush.FACTORY.create(channelId))
    }

    companion object {}
}
