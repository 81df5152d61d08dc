/*
 * Builds the Gson-serialized request body for creating a channel from a workshop model. The
 * factory copies the plain fields, turns the type into its machine name and converts each access
 * rule with toRequest.
 */
package app.channel3

import app.channel.workshop.ChannelWorkshopModel
import model.AccessRule
import com.google.gson.annotations.SerializedName

class ChannelRequest(
    @SerializedName("title")
    private val title: String,

    @SerializedName("description")
    private val description: String?,

    @SerializedName("accessType")
    private val accessType: String,

    @SerializedName("type")
    private val type: String,

    @SerializedName("notifyMe")
    private val notifyMe: Boolean,

    @SerializedName("archived")
    private val archived: Boolean,

    @SerializedName("sendNotificationOnPostCreation")
    private val sendNotificationOnPostCreation: Boolean,

    @SerializedName("access")
    private val accesses: List<AccessRule>
)
{
    companion object Factory
    {
        // Throws a RuntimeException when the title is null. The description may stay null, and
        // every other field is copied or converted as it is.
        fun fromModel(model: ChannelWorkshopModel) = ChannelRequest(
            title = model.title ?: throw RuntimeException("Попытка отправить null в заголовке при создании канала"),
            description = model.description,
            accessType = model.accessType,
            type = model.type.machineName,
            notifyMe = model.notifyMe,
            sendNotificationOnPostCreation = model.sendNotificationOnPostCreation,
            archived = model.archived,
            accesses = model.accesses.map { it.toRequest() }
        )

        // Another entry point that delegates straight to fromModel.
        fun from(model: ChannelWorkshopModel) = fromModel(model)
    }
}
