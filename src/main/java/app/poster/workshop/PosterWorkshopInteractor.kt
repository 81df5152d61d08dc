/*
 * Holds an editable copy of the workshop model and turns it into poster API calls. Create and edit
 * validate the model, then send it as a request with asset relationships; delete sends only the
 * id. Each call returns a Single<Unit> that drops the response, and asset queue calls are
 * delegated to the supplied AssetQueue.
 */
package app.poster.workshop

import android.net.Uri
import app.access.EntityResponse
import app.api.ApiResponse
import app.poster2.CreatePosterRequest
import app.poster2.PosterApi
import app.user2.Relationship
import asset.upload.AssetQueue
import biz.i20.campuzcore.ng.engine.component.poster.workshop.PosterWorkshopException
import io.reactivex.Single

class PosterWorkshopInteractor(
        private val assetLoader: AssetQueue,
        private val posterApi: PosterApi,
        private val initialModel: PosterWorkshopModel)
    :AssetQueue by assetLoader
{
    // copy() gives the interactor its own instance, so changes to its var fields do not reach
    // initialModel; outside code cannot reassign it but can change its fields.
    var model = initialModel.copy()
        private set


    private fun unitFromDelete(it:ApiResponse) { }

    private fun validateForEdit(it: PosterWorkshopModel) = validate(it)

    private fun requestEdit(it: PosterWorkshopModel) = posterApi.editPoster(model.id, toRequest(it))

    private fun unitFromEdit(it: EntityResponse<*>) { }

    private fun validateForCreate(it: PosterWorkshopModel) = validate(it)

    private fun requestCreate(it: PosterWorkshopModel) = posterApi.createPoster(toRequest(it))

    private fun unitFromCreate(it: EntityResponse<*>) { }

    private fun toRequest(it: PosterWorkshopModel): CreatePosterRequest {
        val name = model.title
        val info = model.description
        val authors = model.authors
        // Ids of 0 or below are dropped, so preview 7, poster 12 and audio 0 yield two
        // relationships, assetImage and document, which are among the type names buildModel reads
        // back.
        val rels = arrayOf(
                //preview
                if(it.previewAssetId > 0)
                    Relationship(type = "assetImage", identifiers = listOf(it.previewAssetId))
                else null,
                //poster
                if(it.posterAssetId > 0)
                    Relationship(type = "document", identifiers = listOf(it.posterAssetId))
                else null,
                //audio
                if(it.audioAssetId > 0)
                    Relationship(type = "audio", identifiers = listOf(it.audioAssetId))
                else null

        )
                .filterNotNull()

        return CreatePosterRequest(name, info, authors, rels)
    }

    // Throws code 1 for a blank title and code 2 when no poster asset is set; the title is checked
    // first.
    private fun validate(it: PosterWorkshopModel) {
        if(it.title.isBlank())throw PosterWorkshopException(
                1
        )

        if(it.posterAssetId == 0) throw PosterWorkshopException(
                2
        )
    }

    fun isSaved(): Boolean = model.id > 0

    /** The names the presenter uses. */
    val isSaved: Boolean @JvmName("isSavedValue") get() = isSaved()
    fun save() = createPoster()
    fun edit() = editPoster()
    fun delete() = deletePoster()

    fun deletePoster(): Single<Unit> = posterApi
            .deletePoster(model.id)
            .map(::unitFromDelete)

    // Single.just captures model when this is called, and an exception from validation in
    // doOnSuccess becomes an error signal, so the create request is never made.
    fun createPoster(): Single<Unit> =
            Single.just(model)
                    .doOnSuccess(::validateForCreate)
                    .flatMap(::requestCreate)
                    .map(::unitFromCreate)

    fun editPoster(): Single<Unit> =
            Single.just(model)
                    .doOnSuccess(::validateForEdit)
                    .flatMap(::requestEdit)
                    .map(::unitFromEdit)
}
