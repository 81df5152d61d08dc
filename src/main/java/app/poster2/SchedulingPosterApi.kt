package app.poster2

import c50.a_2

/**
 * Wraps each delegate call and applies J(a_2.b()) to the result. Overrides cannot redeclare
 * defaults, so the interface's null defaults still apply.
 */
class SchedulingPosterApi( private val api: PosterApi ) : PosterApi {


    override fun deletePoster( posterId: Int ) = api.deletePoster( posterId ).J( a_2.b() )


    override fun getPosters( offset: Int,
                             limit: Int,
                             search: String?,
                             onlyMy: Boolean? ) = api.getPosters( offset, limit, search, onlyMy ).J( a_2.b() )


    override fun getPoster( posterId: Int ) = api.getPoster( posterId ).J( a_2.b() )


    override fun createPoster( request: CreatePosterRequest ) = api.createPoster( request ).J( a_2.b() )


    override fun editPoster( posterId: Int, request: CreatePosterRequest ) = api.editPoster( posterId, request ).J( a_2.b() )



}
