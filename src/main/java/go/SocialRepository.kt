/*
 * Declares the social actions: posting comments, either prebuilt or from a user label, and looking
 * up a user's avatar.
 */
package go

import activity.log.ActivityEntry
import app.model3.CommentReaction
import emoji.model.UserLabelInfo
import io.reactivex.Single

interface SocialRepository {

    fun createComment(request: ActivityEntry): Single<CommentReaction>
    fun createUserComment(actId: Int, userComment: UserLabelInfo, comment: String?): Single<CommentReaction>
    fun getUserAvatar(userId: Int): Single<String>

}
