/*
 * Builds a Gson request body for a publication by comparing the NewsWorkshopVm state before
 * editing with the state after it. create is the entry point. Title and message go through
 * AppUtils.changedValue, and the final status is always sent. A date is sent only when it changed
 * and the item is not published now. Image and preview both go through resolveFile, so each
 * attachment is handled the same way.
 */
package app.data.api

import android.content.Context
import android.net.Uri
import app.attach.Attach
import app.events2.AppUtils
import app.newsphoto.NewsWorkshopVm
import com.google.gson.annotations.SerializedName

class PublicationItem(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("info")
    private val info: String? = null,
    @SerializedName("format")
    private val format: String? = null,
    @SerializedName("publicationDate")
    private val publicationDate: Long? = null,
    @SerializedName("publicationStatus")
    private val publicationStatus: String? = null,
    @SerializedName("image")
    private val image: Attach? = null,
    @SerializedName("imagePreview")
    private val imagePreview: Attach? = null
) {
    companion object {
        // A new or changed file is uploaded, a removed one is sent as empty, an unchanged one is left out
        private fun resolveFile(ctx: Context, old: Uri?, new: Uri?): Attach? = when {
            old == null && new != null -> Attach.factory.fromUri(ctx, new!!)
            // Uri equality decides whether a file changed, so the same Uri on both sides falls
            // through to null.
            old != null && new != null && old != new -> Attach.factory.fromUri(ctx, new!!)
            old != null && new == null -> Attach.factory.empty
            else -> null
        }

        fun create(ctx: Context, initial: NewsWorkshopVm, final: NewsWorkshopVm): PublicationItem {
            val name = AppUtils.changedValue(initial, final, NewsWorkshopVm::title)
            val info = AppUtils.changedValue(initial, final, NewsWorkshopVm::message)
            val status = final.status.machineName
            // An unchanged date gives null even when publishNow is false, and publishNow gives
            // null even when the date changed.
            val time = if (initial.publishDateTime == final.publishDateTime || final.publishNow) {
                null
            } else {
                // Milliseconds become whole seconds by integer division, so 90_500 gives 90. A
                // null final date stays null.
                final.publishDateTime?.div(1000)
            }
            val image = resolveFile(ctx, initial.attachPhoto, final.attachPhoto)
            val preview = resolveFile(ctx, initial.attachPreview, final.attachPreview)
            val format = null

            return PublicationItem(
                name = name,
                info = info,
                publicationStatus = status,
                publicationDate = time,
                image = image,
                imagePreview = preview,
                format = format
            )
        }
    }
}
