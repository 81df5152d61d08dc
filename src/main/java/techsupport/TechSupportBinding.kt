/*
 * Builds one text row lazily on the first getOrCreateHolder call, keeps it in holder and starts a
 * single server load at that moment; later calls return the same holder without loading again. The
 * load keeps only channels of the tech support type and binds the first one on the main thread, or
 * hides the row when the filtered list is empty. onDestroy disposes a load still in flight but
 * keeps holder, so a later getOrCreateHolder returns that holder and starts no new load.
 */
package techsupport

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.action2.ActionFactory
import app.channel4.ChannelRepository
import app.channel5.ChannelScreen
import app.launcher.ActivityLauncher
import app.post.Channel
import app.res.AppResources
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Row above the channel list that opens the tech support channel. It stays hidden until that
 * channel is loaded, and when there is none.
 */
class TechSupportBinding private constructor() {

    private var holder: Holder? = null
    /**
     * The subscription of the one load; it is null before the first holder is created and after
     * onDestroy.
     */
    private var loading: Disposable? = null

    fun getOrCreateHolder(ctx: Context, parent: ViewGroup?): Holder =
        holder ?: Holder(createRow(ctx)).also {
            holder = it
            load(it)
        }

    private fun createRow(ctx: Context): TextView = TextView(ctx).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The padding is 16 dp turned into pixels, for example 16 × density 2.0 gives 32 px, and
        // it is used on all four sides and as the gap between the icon and the text.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        compoundDrawablePadding = padding
        gravity = Gravity.CENTER_VERTICAL
        setCompoundDrawablesWithIntrinsicBounds(AppResources.ic_channel_tech_support_icon, 0, 0, 0)
        // If the load fails, Timber logs the error and bind is never called, so the row stays
        // GONE.
        visibility = View.GONE
    }

    // The channel list itself hides tech support channels, so they are read from the server list.
    private fun load(holder: Holder) {
        loading = ChannelRepository.loadChannelsFromServer()
            .map { ChannelRepository.mapResponse(it) }
            .map { channels -> channels.filter { it.isChannelType(Channel.ChannelType.TECH_SUPPORT) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder.bind(it.firstOrNull()) }, Timber::e)
    }

    /**
     * Disposing stops a pending result from reaching bind after the screen is gone.
     */
    fun onDestroy() {
        loading?.dispose()
        loading = null
    }

    class Holder(val view: TextView) {

        fun bind(channel: Channel?) {
            if (channel == null) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            view.text = ChannelScreen.getDisplayName(view.context, channel.entity)
            // The click listener captures this channel, and a later bind with another channel
            // replaces it.
            view.setOnClickListener {
                ActivityLauncher.launch(ActionFactory.instance.channelEntityAction(channel.entity), view.context)
            }
        }
    }

    companion object {
        /**
         * This is the only way to build an instance, because the constructor is private.
         */
        fun create(): TechSupportBinding = TechSupportBinding()
    }
}
