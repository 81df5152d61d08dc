/*
 * Shows the poster workshop screen: at construction it turns the query's entity into a
 * PosterWorkshopModel and hands it, with the current activity, to a presenter that owns the view.
 * Activity results go to that presenter after the base handling, and once the view is ready the
 * fragment sets the top bar title and gives the presenter a back action.
 */
package app.poster.workshop

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.booking.Article
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.ComponentHost
import app.entity5.Entity
import app.entity5.Query
import app.paging.createDefaultComponent
import app.res.StringResources

class PosterWorkshopFragment(
        obj: ComponentHost<*, *>,
        parent: BaseComponent?)
    : ViewComponent(obj, parent) {

    /**
     * Built while the fragment is constructed, so params and currentActivity must already be
     * usable at that point.
     */
    private val presenter = PosterWorkshopPresenter.create(currentActivity, buildModel())

    companion object {
        // Both factories mark the query with the same type; this one sets no entity.
        fun newEmptyPoster(): Query = Query().apply { type = "POSTER_WORKSHOP" }

        fun newPosterFromEntity(posterEntity: Entity): Query = Query().apply {
            type = "POSTER_WORKSHOP"
            entity = posterEntity
        }
    }

    private fun buildModel(): PosterWorkshopModel {
        // An entity of size 0 counts as absent, which gives id 0 and empty strings. Each asset id
        // below takes the first relationship of a matching type, else 0; for example,
        // relationships image 7 and document 12 give preview 7, poster 12 and audio 0.
        val article = params.entity.takeIf { it.size > 0 }?.let { Article(it) }
        val id = article?.id ?: 0
        val title = article?.name ?: ""
        val description = article?.info ?: ""
        val authors = article?.authors ?: ""

        val preview: Int = article?.advancedRelationships
                ?.find { it.type == "assetImage" || it.type == "image" }
                ?.id ?: 0

        val poster: Int = article?.advancedRelationships
                ?.find { it.type == "document" }
                ?.id ?: 0

        val audio: Int = article?.advancedRelationships
                ?.find { it.type == "assetAudio" || it.type == "audio" }
                ?.id ?: 0
        return PosterWorkshopModel(
                id = id,
                title = title,
                description = description,
                authors = authors,
                previewAssetId = preview,
                posterAssetId = poster,
                audioAssetId = audio
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, packageName: String?) {
        super.onActivityResult(requestCode, resultCode, data, packageName)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View = presenter.getOrCreateHolder(ctx, parent)
            .view

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        rootComponent.topBar?.setTitleRes(StringResources.poster_session)


        // Stored on the presenter, not called here; invoking it dispatches the default component.
        presenter.navigateBackAction = {
            dispatchAction(createDefaultComponent())
        }
    }
}
