/*
 * Resolves a pushed entity reference into a navigation action and displays notifications.
 * loadAction picks a loading path by type. Channels are found in the raw channel list and meetings
 * come from the server. Other types are tried in the content cache before the server. Every path
 * is mapped into a Single of ActionObject. postNotification hops to the main looper, then
 * showNotification replaces the app's visible notifications with the new one.
 */
package app.push

import accessfilter.ContentManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.action2.ActionFactory
import app.channel4.ChannelSource
import app.entity5.ActionObject
import app.entity5.Entity
import app.info.AppInfoSource
import app.paging.screenOrAppContext
import app.parse.NgWrapper
import app.post.Channel
import app.res.R
import io.reactivex.Single
import data.entity.EntityRepository
import io.reactivex.android.schedulers.AndroidSchedulers

object NotificationHelper {

    private fun mapChannels(items: List<Any>) = NgWrapper.current()
        .parseEntitiesOutside(items, "channel")
        .map(::Entity)
        .map(::Channel)

    /**
     * Throwing inside the map step makes the whole Single fail with this error when no channel has
     * the id.
     */
    private fun findChannel(id: Int, channels: List<Channel>) =
        channels.find { it.id == id } ?: throw RuntimeException("Channel №$id doesn't exists.")

    /**
     * "news" entities get a localized title and the "content" target, and all other types get an
     * empty title and "content_fullscreen".
     */
    private fun buildEntityAction(entity: Entity) = if (entity.type == "news") {
        val title = screenOrAppContext().getString(R.string.news_title)
        ActionFactory.goToEntityComponent(entity, title, "content")
    } else ActionFactory.goToEntityComponent(entity, "", "content_fullscreen")

    // Builds the action that opens the entity of the given type and id
    fun loadAction(id: Int, type: String): Single<ActionObject> {
        val repository = EntityRepository.getInstance()
        // For types other than channel and meeting, a cached entity skips the network. Type
        // "event" is requested under the plural name "events".
        return when (type) {
            "channel" -> ChannelSource.requestChannelsRaw()
                .observeOn(AndroidSchedulers.mainThread())
                .map(::mapChannels)
                .map { channels -> findChannel(id, channels) }
                .map(Channel::entity)
                .map(ActionFactory::createNextToChannelScreen)
            "meeting" -> {
                repository.loadEntityFromServerAsObject("meeting", id.toLong()).map(ActionFactory::goToEntityComponent)
            }
            else -> (ContentManager.get(type, id)
                ?.let { Single.just(it) }
                ?: if (type == "event") repository.loadEntityFromServerAsObject("events", id.toLong())
                else repository.loadEntityFromServerAsObject(type, id.toLong()))
                .map(::buildEntityAction)
        }
    }

    fun postNotification(ctx: Context, notification: Notification, i: Int = 0) {
        // Posting runs the display on the main thread no matter which thread the caller is on.
        Handler(Looper.getMainLooper())
            .post { showNotification(ctx, i, notification) }
    }


    private fun showNotification(context: Context, i: Int, notification: Notification) {
        val nManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, so older devices skip creating the "main"
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = AppInfoSource.get().getAppLabel(context)
            val notificationChannel = NotificationChannel("main", name, NotificationManager.IMPORTANCE_HIGH)
            nManager.createNotificationChannel(notificationChannel)
        }

        // cancelAll first, so only this notification from the app remains visible; i is its id.
        nManager.cancelAll()
        nManager.notify(i, notification)
    }
}
