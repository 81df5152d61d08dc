/*
 * Holds the text being typed and turns a send into a comment created through the social
 * repository. It converts the returned entry into a UserLabel owned by the session user and wraps
 * it as a UserComment.
 */
package app.comment2

import activity.log.ActivityEntry
import app.model3.UserLabel
import go.SocialRepository
import emoji.model.UserLabelInfo as UserComment
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import session.UserSession

class CommentInteractor(
        private val actId:Int,
        private val labelService: SocialRepository,
        private val um: UserSession
) {
    var commentText:CharSequence? = null

    fun createLabel(actPassedMillis: Long?, comment:String):Single<UserComment>{
        // Milliseconds are truncated to whole seconds; for example, 12999 ms gives position 12,
        // and a null time gives no position.
        val pos = if(actPassedMillis==null) null else (actPassedMillis / 1000).toInt()
        return labelService.createComment(ActivityEntry.create(actId,pos,
                null, comment))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map {
                    UserLabel().run {
                        id = it.id
                        profileId = um.getUserId()
                        created = it.created
                        positionSeconds = it.positionSeconds
                        setComment(it.comment)
                        type = it.type
                        UserComment(this, "", true, null)
                    }
                }
    }

}
