package app.poster2

import io.reactivex.schedulers.Schedulers

/**
 * Wraps each delegate call and applies J(Schedulers.io()) to the result. Overrides cannot redeclare
 * defaults, so the interface's null defaults still apply.
 */
class SchedulingPosterApi( private val api: PosterApi ) : PosterApi {


    override fun deletePoster( posterId: Int ) = api.deletePoster( posterId ).subscribeOn( Schedulers.io() )


    override fun getPosters( offset: Int,
                             limit: Int,
                             search: String?,
                             onlyMy: Boolean? ) = api.getPosters( offset, limit, search, onlyMy ).subscribeOn( Schedulers.io() )


    override fun getPoster( posterId: Int ) = api.getPoster( posterId ).subscribeOn( Schedulers.io() )


    override fun createPoster( request: CreatePosterRequest ) = api.createPoster( request ).subscribeOn( Schedulers.io() )


    override fun editPoster( posterId: Int, request: CreatePosterRequest ) = api.editPoster( posterId, request ).subscribeOn( Schedulers.io() )



}
