/*
 * Picks the image source for a user's avatar and turns it into a Glide request, a URL string or a
 * yes/no answer. applyAvatarSource and avatarUrl share the same choice: a direct image field whose
 * name depends on the viewer's verification and the current project, read by
 * imageByDirectImageField, or else the entity under the "image" key. One bundled default drawable
 * is the null-user image, the placeholder and the error image.
 */
package app.json

import android.content.Context
import android.graphics.drawable.Drawable
import app.entity5.Entity
import app.entity5.SearchParam
import app.media.MediaEntity
import app.permissions.PermissionChecker
import app.profile3.Profile
import app.res.AppResources
import app.settings.SettingsManager
import accessfilter.EntityStore
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

object AvatarImages {

    fun loadUserAvatar(
        ctx: Context,
        user: app.profile3.Profile?
    ): RequestBuilder<Drawable> {
        // A null profile and a profile without an entity both reach loadAvatarFor as null, so both
        // load the default drawable.
        val imageEntity = user?.entity
        return loadAvatarFor(ctx, imageEntity)
    }

    @Suppress("Unused")
    fun loadImageUrl(
        ctx: Context,
        url: String
    ): RequestBuilder<Drawable> {
        // Wraps the raw URL in a new entity under the "image" key, so it can be passed to
        // loadDrawableEntity like a stored avatar.
        val imageEntity = Entity().apply {
            putValue("image", url)
        }
        return Glide.with(ctx)
            .loadDrawableEntity(imageEntity)
            .apply(defaultOptions())
    }

    /**
     * метод реализует логику загрузки фото пользователя
     */
    fun loadAvatarFor(
        ctx: Context,
        user: Entity?
    ): RequestBuilder<Drawable> {

        // asDrawable fixes the resource type, so the generic applyAvatarSource returns a
        // RequestBuilder<Drawable> here.
        return applyAvatarSource(
            Glide.with(ctx)
                .asDrawable(),
            user
        )
    }

    /**
     * The null-user branch loads the default resource directly and does not apply defaultOptions.
     */
    fun <TCT : Any> applyAvatarSource(glide: RequestBuilder<TCT>, user: Entity?): RequestBuilder<TCT> {
        return if (user == null) {
            // no user - fixed res
            glide.load(
                AppResources.siis_ava_default
            )
        } else {
            // Unverified viewers in the "fmsh" project read oldImageUrl and everyone else reads
            // imageUrl; the check runs on every call, so it follows the current access state.
            val useFmshOldApi = !AccessInteractor.current().iAmVerified() && ShareHelper.isCurrentProject("fmsh")
            val fieldName = if (useFmshOldApi) "oldImageUrl" else "imageUrl"
            // The direct field is used only when the entity has it; if imageByDirectImageField
            // then gives null, that null is passed on and the "image" key is not tried.
            val imageEntity = if (user.hasParam(fieldName)) {
                imageByDirectImageField(user, fieldName)
            } else {
                user.getByKey("image")
            }
            // defaultOptions supplies the placeholder and the error drawable, so a failed load
            // shows the default avatar.
            glide.loadImageEntity(imageEntity).apply(defaultOptions())
        }
    }

    fun avatarUrl(
        user: Entity?
    ): String? {
        // A null user yields an empty string, while a user whose image cannot be resolved yields
        // null.
        return if (user == null) {
            // no user - empty url
            ""
        } else {
            val useFmshOldApi = !AccessInteractor.current().iAmVerified() && ShareHelper.isCurrentProject("fmsh")
            val fieldName = if (useFmshOldApi) "oldImageUrl" else "imageUrl"
            val imageEntity = if (user.hasParam(fieldName)) {
                imageByDirectImageField(user, fieldName)
            } else {
                user.getByKey("image")
            }
            imageEntity?.let { MediaEntity(it) }?.image
        }
    }

    fun defaultOptions2(): RequestOptions = defaultOptions()

    fun defaultOptions(): RequestOptions = RequestOptions()
        .dontAnimate()
        .placeholder(AppResources.siis_ava_default)
        .error(AppResources.siis_ava_default)

    /**
     * Unlike applyAvatarSource, this does not check the field's type: a non-blank string counts as
     * a URL, and otherwise the field is read as an int image id.
     */
    fun hasAvatar(user: Entity?): Boolean {
        if (user == null) return false
        // use direct image first
        // unverified users of the fmsh project use the old image field
        val useFmshOldApi = !AccessInteractor.current().iAmVerified() && ShareHelper.isCurrentProject("fmsh")
        val directImageFieldName = if (useFmshOldApi) {
            "oldImageUrl"
        } else {
            "imageUrl"
        }
        val directImageUrl = user.getString(directImageFieldName).takeIf { it.isNotBlank() }
        val imageEntity =
            if (directImageUrl == null) {
                // If no entity is found for the id, the elvis operator falls back to the "image"
                // key. For example, a blank imageUrl whose id has no stored entity still returns
                // true when an "image" child exists.
                EntityStore.findImageEntity(user.getInt(directImageFieldName))
            } else {
                Entity().apply {
                    putValue("image", directImageUrl)
                }
            } ?: user.getByKey("image")
        return imageEntity != null
    }

    /**
     * Поле может содержать URL изображения строкой или id изображения числом,
     * поэтому в зависимости от типа по разному парсим это поле
     */
    fun imageByDirectImageField(user: Entity, directImageField: String): Entity? {
        // A missing parameter, or one of any type other than STRING or NUMBER, gives null.
        return when (user.findParam(directImageField)?.valueType) {
            SearchParam.ParamType.STRING -> {
                Entity().apply {
                    putValue("image", user.getString(directImageField))
                }
            }

            SearchParam.ParamType.NUMBER -> {
                // A NUMBER value is an image id looked up in EntityStore.
                EntityStore.findImageEntity(user.getInt(directImageField))
            }

            else -> {
                null
            }
        }
    }

    /**
     * The showAuthLabel permission is checked first; the profile's ids must also contain the
     * authorized role from settings.
     */
    fun canShowAuthLabel(user: Profile): Boolean {
        return (PermissionChecker.allowsGlobalFunction("showAuthLabel")
            && hasMatchingTag(user))
    }

    /**
     * Needs the showVerifiedLabel function, and the access layer must report the profile's ids as
     * verified.
     */
    fun canShowVerifiedLabel(user: Profile): Boolean {
        return PermissionChecker.allowsGlobalFunction("showVerifiedLabel") &&
            AccessInteractor.current().isVerified(user.ids)
    }

    fun hasMatchingTag(user: Profile): Boolean = user.ids.contains(SettingsManager.instance.authorizedUserRole)
}
