/*
 * Editable form state for a channel: a data class whose fields are mostly var, with factories for
 * a blank instance and for one filled from an existing channel entity. fromChannel reads the name,
 * description and type through Channel and turns each attachment into a WorkshopAccessModel. The
 * access type, notification and archive values always start at fixed defaults.
 */
package app.channel.workshop

import access.picker.WorkshopAccessModel
import app.entity5.AccessObject
import app.entity5.Entity
import app.post.Channel
import app.post.Channel.ChannelType

data class ChannelWorkshopModel(
        val id: Int,
        var title: String?,
        var description: String?,
        var accessType: String,
        var type: ChannelType,
        val notifyMe: Boolean,
        var sendNotificationOnPostCreation: Boolean,
        var archived: Boolean,
        var accesses: List<WorkshopAccessModel>
) {

    /**
     * True only for a non-null title containing a non-whitespace character; for example, null, ""
     * and "  " all give false.
     */
    fun hasTitle() = title?.isNullOrBlank() == false

    companion object {
        private val EMPTY = ChannelWorkshopModel(0, null, null, "private", ChannelType.DISCUSSION, false, false, false, listOf())

        /**
         * Returns a copy so that callers changing var fields leave the shared EMPTY untouched; the
         * copy is shallow, so the accesses list object is shared until it is reassigned.
         */
        fun createEmpty(): ChannelWorkshopModel = EMPTY.copy()

        fun fromChannel(e: Entity): ChannelWorkshopModel? {
            val id = e.id
            // An id of zero or below means there is no stored channel, and the result is null; for
            // example, the id 0 used by createEmpty.
            return if (id > 0) {
                val channel = Channel(e)
                ChannelWorkshopModel(
                        id = id,
                        title = channel.name,
                        description = channel.description,
                        accessType = "private",
                        type = channel.channelType,
                        notifyMe = false,
                        sendNotificationOnPostCreation = false,
                        archived = false,
                        accesses = e.attachments.map { it.toWorkshopAccessModel() }
                )
            } else null
        }

        /**
         * Maps the attachment text to operation and its user, role and entity id lists to users,
         * roles and groups, with allRoles always false.
         */
        private fun AccessObject.toWorkshopAccessModel() = WorkshopAccessModel(
                operation = text,
                users = userIds,
                roles = roleIds,
                groups = entityIds,
                allRoles = false
        )
    }
}
