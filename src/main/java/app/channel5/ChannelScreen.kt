/*
 * Builds the screen component for a channel or user entity. The init block sets the "name" value
 * according to the entity's type, then rewrites the "content" region so it holds one "channel"
 * view component bound to the screen's entity. The companion's getDisplayName chooses a channel
 * title by channel type and is reused from init.
 */
package app.channel5

import android.content.Context
import app.entity5.Entity
import app.entity5.Screen
import app.paging.region
import app.paging.screenComponent
import app.paging.viewComponent
import app.post.Channel
import app.res.StringResources
import app.screen.EntityScreenComponent
import app.user.UserTextFormatter
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class ChannelScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(
    obj,
    screen
) {

    /**
     * Always false, because this class fills the content region itself in init.
     */
    override fun shouldAttachContent(): Boolean {
        return false
    }

    companion object {
        /**
         * Feedback channels get an empty name. Personal channels use "surName name" trimmed, so an
         * empty surName leaves no leading space, and they fall back to the anonymous string when
         * there is no member. Other types read the entity's "name" field.
         */
        fun getDisplayName(ctx: Context, channelEntity: Entity): String? {
            val channel = Channel(channelEntity)
            return when (channel.channelType) {
                Channel.ChannelType.FEEDBACK -> ""
                Channel.ChannelType.PERSONAL -> channel.personalMember
                    ?.run { "$surName $name" }?.trim() ?: ctx.getString(StringResources.anonymous)
                else -> channelEntity.getString("name")
            }
        }
    }

    init {
        screenComponent {
            when (entity.type) {
                "channel" -> {
                    setValue("name", getDisplayName(screen, entity))
                }
                "user" -> {
                    setValue("name", UserTextFormatter.formatShortName(entity))
                }
            }
            region("content") {
                // Existing "channel" components are removed before one is added, so the region
                // never ends up with two.
                components.removeAll { component -> component.type == "channel" }
                viewComponent("channel") {
                    entity = obj.entity
                }
            }
        }
    }
}
