package app.post

import app.booking.EntityWrapper
import app.chat.channel.ChannelViewFactory
import app.entity5.Entity
import app.profile3.Profile

/**
 * A "channel" entity: a chat, feed or notification channel with its members and its posts (newest
 * first, as the server sends them).
 */
class Channel(entity: Entity) : EntityWrapper<Channel>(entity, ::Channel) {

    /**
     * The kinds of channel, by the machine name the server keeps in the channel's "channelType".
     */
    enum class ChannelType(val machineName: String) {
        UNDEFINED(""),
        PERSONAL("personal"),
        NOTIFICATION("notification"),
        DISCUSSION("discussion"),
        FEEDBACK("feedback"),
        FEED("feed"),
        TECH_SUPPORT("techSupport");

        companion object {
            /** An unknown or missing name gives UNDEFINED. */
            fun fromMachineName(machineName: String?): ChannelType =
                entries.firstOrNull { it.machineName == machineName } ?: UNDEFINED
        }
    }

    val name: String by lazy { entity.getString("name") }
    val description: String by lazy { entity.getString("description") }
    val order: Int by lazy { entity.getInt("order") }
    val channelType: ChannelType by lazy { ChannelType.fromMachineName(entity.getStringOrNull("channelType")) }

    val posts: List<Post> by lazy { entity.toMediaList() }

    private val members: List<Profile> by lazy { entity.getParticipants().map(::Profile) }

    /** The other member of a personal channel; null when there is none. */
    val personalMember: Profile? get() = members.firstOrNull { !it.isCurrentUser }

    @JvmName("personalMemberValue") fun getPersonalMember(): Profile? = personalMember

    /** The current user as a member of this channel. */
    fun findCurrentMember(): Profile? = members.firstOrNull { it.isCurrentUser }

    fun isChannelType(type: ChannelType): Boolean = channelType == type

    fun isType(type: ChannelType): Boolean = isChannelType(type)

    fun isNotificationChannel(): Boolean = ChannelViewFactory().isNotificationChannel(this)

    /**
     * The posts newer than the last one read: lastReadPostId gives, for this channel's id, the id
     * of the last post seen.
     */
    fun countUnreadPosts(lastReadPostId: (Int) -> Int): Int {
        val lastRead = lastReadPostId(id)
        return posts.count { it.id > lastRead }
    }
}
