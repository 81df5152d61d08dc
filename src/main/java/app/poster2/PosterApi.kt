/*
 * Retrofit endpoints for posters: paged listing with optional filters, fetching one, creating,
 * editing and deleting. Each call returns an RxJava Single that emits one response or an error.
 */
package app.poster2

import api.response.ListDataResponse
import app.access.EntityResponse
import app.user2.BaseResponse
import io.reactivex.Single
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PosterApi {

    @DELETE ( "entities/poster/{id}" )
    /**
     * Wrapping the body in Response lets non-2xx replies arrive as values instead of errors.
     */
    fun deletePoster( @Path ( "id" ) posterId: Int
    ): Single<Response<BaseResponse>>


    @GET ( "posters" )
    /**
     * Retrofit leaves a null search or onlyMy out of the query string.
     */
    fun getPosters( @Query( "offset" ) offset: Int,
                    @Query( "limit" ) limit: Int,
                    @Query( "search" ) search: String? = null,
                    @Query( "only_my" ) onlyMy: Boolean? = null
    ): Single<ListDataResponse<JsonObject>>


    @GET ( "posters/{id}" )
    fun getPoster( @Path ( "id" ) posterId: Int
    ): Single<EntityResponse<JsonObject>>


    @POST( "posters" )
    fun createPoster( @Body request: CreatePosterRequest
    ): Single<EntityResponse<JsonObject>>


    @PUT ( "posters/{id}" )
    /**
     * Edit sends the same full body as create.
     */
    fun editPoster( @Path ( "id" ) posterId: Int,
                    @Body request: CreatePosterRequest
    ): Single<EntityResponse<JsonObject>>
}
