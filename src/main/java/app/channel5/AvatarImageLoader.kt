/*
 * Turns avatar strings into images and builds those strings from profiles and channels. The
 * get*Avatar methods produce one of several forms, and loadImage decodes them. A "letter:digits"
 * string becomes a LetterAvatar. A matching android.resource URI becomes a drawable. Three
 * keywords map to bundled resources. Anything else is loaded by Glide as a circle-cropped URL.
 */
package app.channel5

import accessfilter.EntityStore
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import app.entity5.Entity
import app.json.ImageLoader as ImageEntityLoader
import app.json.ShareHelper
import app.json.ImageLoader as Util
import app.paging.appContext
import app.paging.currentScreen
import app.paging.loadBitmapResource
import app.post.Channel
import app.profile3.Profile
import app.res.AppResources
import app.storage.FileSystem
import app.utils.parseResourceName
import com.bumptech.glide.Glide
import compat.TypefaceLoader
import com.bumptech.glide.request.RequestOptions
import com.stfalcon.chatkit.commons.ImageLoader
import letteravatar.LetterAvatar
import app.info.AppInfoSource as ThemeProvider

object AvatarImageLoader : ImageLoader {

    override fun loadImage(imageView: ImageView, url: String?, extra: Any?) {
        val context = imageView.context
        // The letter-avatar form is tried first, so strings like the ones getChannelAvatar builds
        // never reach Glide.
        val drawable = createLetterAvatar(context, url)
        if (drawable == null) {
            // If the pattern matches but the digits don't fit an Int, no branch sets an image and
            // the view keeps its current drawable.
            val group = RESOURCE_PATTERN.find(url ?: "")?.groupValues
            val resourceId = group?.getOrNull(1)?.toIntOrNull()
            when {
                group != null -> {
                    if (resourceId != null) {
                        imageView.setImageDrawable(
                            TypefaceLoader.getDrawable(context.resources, resourceId, null)
                        )
                    }
                }
                url == "ANONYMOUS_AVATAR" -> {
                    Glide.with(context).loadBitmapResource(AppResources.ic_avatar_anonymous)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageView)
                }
                // Unlike the other two keywords, the tech-support icon is not circle-cropped.
                url == "TECH_SUPPORT" -> {
                    Glide.with(context).loadBitmapResource(AppResources.ic_channel_tech_support_icon)
                        .into(imageView)
                }
                url == "NO_AVATAR" -> {
                    Glide.with(context).loadBitmapResource(AppResources.ic_my_profile_ava_placeholder)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageView)
                }
                else -> {
                    Glide.with(context)
                        .load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageView)
                }
            }
        } else {
            imageView.setImageDrawable(drawable)
        }
    }

    /**
     * A non-blank imageUrl parameter wins. Otherwise the numeric image id is looked up as an
     * entity and resolved; a missing id gives NO_AVATAR, and an id with no stored entity gives
     * null.
     */
    fun getUserAvatar(user: Profile): String? {
        val params = user.entity
        var imageUrl: String? = params.getStringOrNull("imageUrl")
        if (imageUrl.isNullOrBlank()) {
            val hasAvatar = params.hasParam("image")
            imageUrl = if (hasAvatar) {
                EntityStore.findImageEntity(params.getInt("image"))?.let { resolveImageUri(it) }
            } else {
                "NO_AVATAR"
            }
        }
        return imageUrl
    }

    /**
     * Personal channels use their member's avatar, or the anonymous keyword when there is no
     * member. Tech support gets its keyword. Other channels get "first letter of the name:channel
     * id", for example "G:17", which createLetterAvatar turns into "G" on bubble color 17. An
     * empty name gives an empty string.
     */
    fun getChannelAvatar(channel: Channel): String? {
        val avatar = when {
            channel.isChannelType(Channel.ChannelType.PERSONAL) -> {
                val user = channel.getPersonalMember()
                if (user == null) "ANONYMOUS_AVATAR" else getUserAvatar(user)
            }
            channel.isChannelType(Channel.ChannelType.TECH_SUPPORT) -> "TECH_SUPPORT"
            else -> {
                val firstChar = channel.name.firstOrNull()
                if (firstChar == null) "" else "$firstChar:${channel.id}"
            }
        }
        return avatar
    }

    /**
     * Returns the avatar of the member from findCurrentMember, only for non-personal channels. It
     * is null for personal channels or when no member is found.
     */
    fun getOpponentAvatar(channel: Channel): String? {
        var avatar: String? = null
        if (!channel.isChannelType(Channel.ChannelType.PERSONAL)) {
            val findCurrentMember = channel.findCurrentMember()
            avatar = findCurrentMember?.let(::getUserAvatar)
        }
        return avatar
    }

    /**
     * Blank image gives an empty string. A static image prefers a file from the internal image
     * store, then falls back to an android.resource URI for the drawable with that name. Other
     * types go through generateUrl.
     */
    private fun resolveImageUri(entityObject: Entity): String {
        val imagePath: String = entityObject.getString("image")
        return if (imagePath.isBlank()) ""
            else if (entityObject.getString("type") == "static") {
            val resourceName = parseResourceName(imagePath)
            val imageFile = FileSystem.getInternal().images.getImage(resourceName)
            imageFile?.absolutePath ?: resourceIdToUri(appContext(),
                Util.getDrawableResourceId(appContext(), resourceName))
        } else ImageEntityLoader.generateUrl(imagePath)
    }

    fun resourceIdToUri(ctx: Context, resourceId: Int): String {
        return "android.resource://" + ctx.packageName +
            "/drawable/" + resourceId
    }

    /**
     * Requires exactly two colon-separated parts: a one-character letter and an all-digit index.
     * "m:42" yields "M" on bubble color 42, and any other shape returns null.
     */
    fun createLetterAvatar(ctx: Context, url: String?): LetterAvatar? {
        var creator: LetterAvatar? = null
        if (url != null) {
            // expected form is "<letter>:<color index>"
            val parts = url.split(":")
            if (parts.size == 2) {
                val letter = parts[0]
                val idStr = parts[1]
                if (letter.length == 1 && TextUtils.isDigitsOnly(idStr)) {
                    val s = letter.uppercase()
                    val colorId = idStr.toInt()
                    val backgroundColor =
                        ShareHelper.getInstanceBubbleColor(colorId)
                    val builder = LetterAvatar.builder()
                    val configBuilder = builder.beginConfig()
                    configBuilder.borderWidth(-1)
                    configBuilder.rounded()
                    val fontName =
                        ThemeProvider.getDefault().getFontName(ctx)
                    // The letter's font comes from the default theme provider's font name for this
                    // context.
                    configBuilder.useFont(TypefaceLoader.getFontColor(ctx, fontName))
                    configBuilder.endConfig()
                    creator = builder.build(s, backgroundColor)
                }
            }
        }
        return creator
    }

    /**
     * Built when the object first initializes, from the current application's package name. It
     * captures the numeric id that follows the package segment.
     */
    private val RESOURCE_PATTERN = Regex("android.resource://" + currentScreen.application.packageName + "/(\\d+)")

}
