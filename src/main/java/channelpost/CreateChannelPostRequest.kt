package channelpost

import app.request.AssetCreateRequest
import app.user2.Relationship
import com.google.gson.annotations.SerializedName

/**
 * Запрос на создание поста в канале
 */
data class CreateChannelPostRequest(
    @SerializedName("name")
    private val name: String?,
    @SerializedName("info")
    private val info: String?,
    @SerializedName("accessType")
    private val accessType: String,
    @SerializedName("relationships")
    private val attachments: List<Relationship>?
) {
    /**
     * Both factories derive name the same way: null or blank text becomes "Message", while info
     * keeps the raw text and so may be null or blank.
     */
    companion object Factory {

        /**
         * Запрос на создание поста из текста и вложений фото.
         * Имя поста берётся из текста, а если текст пустой, устанавливается в "Message"
         *
         * @param text текст поста
         * @param attachments вложения поста, представленные ключами фото
         * @param accessType уровень доступа к посту
         */
        fun create(
            text: String?,
            attachments: List<Int>?,
            accessType: String = "public"
        ) = CreateChannelPostRequest(
            name = text?.takeUnless { it.isBlank() } ?: "Message",
            info = text,
            accessType = accessType,
            attachments = attachments?.map {
                // Each photo key gets its own relationship with a one-element body; null
                // attachments stay null rather than becoming an empty list.
                Relationship(
                    type = "assetImage",
                    relType = "assetImage",
                    identifiers = listOf(it)
                )
            }
        )

        /**
         * Вложения группируются по типу; типы, отличные от фото и видео, отбрасываются.
         *
         * @param text текст поста
         * @param attachments вложения поста, представленные парами ключ-тип
         * @param accessType уровень доступа к посту
         */
        fun createWithTypes(
            text: String?,
            attachments: List<Pair<Int, AssetCreateRequest.AssetType>>,
            accessType: String
        ): CreateChannelPostRequest {
            // Unlike create, attachments is never null here; an empty input, or one with only
            // unsupported types, gives an empty list.
            return CreateChannelPostRequest(
                name = text?.takeUnless { it.isBlank() } ?: "Message",
                info = text,
                accessType = accessType,
                attachments = attachments.groupBy { it.second }.map { (type, entries) ->
                    when (type) {
                        // Keys of one type are merged into one relationship in first-seen order,
                        // e.g. [(1,IMAGE),(2,VIDEO),(3,IMAGE)] gives assetImage [1,3], then video
                        // [2].
                        AssetCreateRequest.AssetType.IMAGE -> "assetImage"
                        AssetCreateRequest.AssetType.VIDEO -> "video"
                        else -> null
                    }?.let { key ->
                        Relationship(
                            type = key,
                            relType = key,
                            identifiers = entries.map { it.first }.toList()
                        )
                    }
                }.filterNotNull()
            )
        }
    }
}
