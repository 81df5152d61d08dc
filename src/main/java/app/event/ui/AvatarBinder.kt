/*
 * Fills a progress-item binding's first text and badge image, using the user's name and avatar or,
 * when no user is given, the application's logo and name; images load through Glide with the
 * default avatar as placeholder.
 */
package app.event.ui

import accessfilter.EntityStore
import android.content.Context
import app.databinding.ProgressItemBinding
import app.entity5.Entity
import app.info.AppInfoSource
import app.json.loadDrawableEntity
import app.res.AppResources
import app.settings.SettingsManager
import app.user.UserTextFormatter

object AvatarBinder  {
    private val settings = SettingsManager.getInstance()
    fun bind(ctx: Context, entity: Entity?, b: ProgressItemBinding) {
        val imgDefault = com.bumptech.glide.request.RequestOptions().placeholder(AppResources.siis_ava_default)
        // Without a user, show the application's own logo and name
        if (entity == null) {
            val image = settings.applicationLogo
            val brandName = settings.applicationName
            // A null or blank configured name falls back to the label from AppInfoSource.
            b.firstText = brandName?.takeUnless { it.isBlank() } ?: AppInfoSource.getInstance().getAppLabel(ctx)
            com.bumptech.glide.Glide.with(ctx).load(image).apply(imgDefault).into(b.badgeImage)
            return}
        b.firstText = UserTextFormatter.getDisplayName(entity)
        // The user's "image" field holds an id used to look up the image entity in EntityStore,
        // which loadDrawableEntity then loads.
        val avatar = EntityStore.findImageEntity(entity.getInt("image"))
        com.bumptech.glide.Glide.with(ctx).loadDrawableEntity(
            avatar
        ).apply(imgDefault).into(b.badgeImage)
    }
}
