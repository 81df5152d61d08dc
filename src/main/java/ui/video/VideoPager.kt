/*
 * Fetches available dossiers from the repository for the paged source. The page size and start
 * position come from the source's limit and offset.
 */
package ui.video

import api.model.ServerDossier
import api.response.ListResponse
import app.component.BaseComponent
import app.json.PagedDataSource
import app.network2.ProtobrainRepository
import io.reactivex.Single

class VideoPager(component: BaseComponent) : PagedDataSource<ServerDossier>(component) {

    override fun fetchPage(limit: Int, offset: Int): Single<ListResponse<ServerDossier>> {
        return (ProtobrainRepository.FACTORY.get() as ProtobrainRepository)
            .getAvailableDossiers(limit, offset)
    }
}
