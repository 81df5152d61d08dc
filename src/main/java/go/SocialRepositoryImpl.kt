/*
 * Posts comments and reads avatars through the inherited API runners. Label comments are rebuilt
 * into an activity entry and posted under the label id, while a prebuilt entry goes through the
 * default API. Avatar lookups are memoised per user id, and failed lookups yield an empty string.
 */
package go

import activity.log.ActivityEntry
import app.model3.CommentReaction
import app.network.NetworkRunner
import emoji.model.UserLabelInfo
import io.reactivex.Single

class SocialRepositoryImpl : NetworkRunner(), SocialRepository {
    override fun createComment(request: ActivityEntry): Single<CommentReaction> {
        // The only call here that uses runWithDefaultApi; the other two use runWithFireApi.
        return runWithDefaultApi { it.updateLabel(request) }
    }

    override fun createUserComment(actId: Int, userComment: UserLabelInfo, comment: String?): Single<CommentReaction> {
        // The entry takes timestamp and rank from the label, while labelId is sent as a separate
        // argument.
        val activityEntry = ActivityEntry.create(actId, userComment.timestamp, comment, userComment.rank)
        return runWithFireApi { it.updateLabel(userComment.labelId, activityEntry) }
    }

    /**
     * Stores the Single itself, not the avatar string, so repeated calls for one user id return
     * the same Single object.
     */
    private val userIdAvatarMap = HashMap<Int, Single<String>>()

    override fun getUserAvatar(userId: Int): Single<String> {
        return userIdAvatarMap.getOrPut(userId) {
            runWithFireApi { it.getPerson(userId) }
                .map { it.data }
                .map { it.avatar }
                .onErrorReturn(::emptyOnError)
        }
    }

    private fun emptyOnError(it: Throwable) = ""
}
