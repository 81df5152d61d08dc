/*
 * Extension helpers for video attachments. One builds a Glide request for the preview image with
 * optional bitmap transformations. The other opens the video either in an in-app fullscreen
 * component or as a web link, depending on its source type.
 */
package app.json

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import app.action2.ActionFactory
import app.component.VideoComponent
import app.media4.Attachment.SourceType
import app.media4.VideoAttachment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestOptions
import app.launcher.ActivityLauncher

fun VideoAttachment.loadPreview(
    ctx: Context,
    vararg transforms: BitmapTransformation
): RequestBuilder<android.graphics.drawable.Drawable> {
    val request = Glide.with(ctx).load(previewUrl)
    // With no transforms, the plain request is returned and no RequestOptions are applied.
    return if (transforms.isEmpty()) request
    else request.apply(RequestOptions().transform(*transforms))
}

fun VideoAttachment.openAttachment(activity: Activity) {
    // OTHER falls back to videoSourceType. If that is also OTHER, videoUrl opens as a web link,
    // and any remaining type does nothing.
    when (this.sourceType.let {
        if (it == SourceType.OTHER) videoSourceType else it
    }) {
        SourceType.INTERNAL ->
            ActivityLauncher.launch(ActionFactory.componentAction(
                VideoComponent.create(this),
                "",
                "content_fullscreen"
            ), activity)
        SourceType.EXTERNAL, SourceType.OTHER -> ShareHelper.openWebLink(activity, videoUrl)
        else -> {}
    }
}
