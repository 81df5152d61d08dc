/*
 * Declares the one call that posts an ActivityEntry to fire/label and returns a CommentReaction.
 */
package api.fire

import activity.log.ActivityEntry
import app.model3.CommentReaction
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface LabelApi {
    @POST("fire/label")
    fun updateLabel(@Body request: ActivityEntry): Single<CommentReaction>
}
