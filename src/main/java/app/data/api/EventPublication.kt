/*
 * Request body for publishing a news item, filled from a NewsWorkshopVm by the secondary
 * constructor.
 */
package app.data.api

import app.attach.Attach
import app.newsphoto.NewsWorkshopVm
import app.paging.appContext
import com.google.gson.annotations.SerializedName
import publication.Publication.PublicationStatus

class EventPublication(
    @SerializedName("name")
    private val name: String,
    @SerializedName("info")
    private val body: String,
    @SerializedName("format")
    private val format: String,
    @SerializedName("publicationDate")
    private val publicationDateSeconds: Long?,
    @SerializedName("publicationStatus")
    private val status: String?,
    @SerializedName("image")
    private val image: Attach?,
    @SerializedName("imagePreview")
    private val imagePreview: Attach?
) {

    constructor(vm: NewsWorkshopVm) : this(
        name = vm.title,
        body = vm.message,
        format = vm.format.machineName,
        publicationDateSeconds = if (vm.publishNow) null else vm.publishDateTime?.div(1000),
        status = (if (vm.publishNow) vm.status else PublicationStatus.IDLE_FOR_PUBLISH)
            .machineName,
        image = vm.attachPhoto?.let({ Attach.fromUri(appContext, it) }),
        imagePreview = vm.attachPreview?.let({ Attach.fromUri(appContext, it) })
    )

}
