/*
 * Keeps the current comment list and pushes every change to observers through a BehaviorSubject. A
 * new subscriber gets the latest list at once, but nothing before the first change.
 */
package taltetro

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import emoji.model.UserLabelInfo as UserComment

class CommentStore {
    private val commentsSubject = BehaviorSubject.create<List<UserComment>>()
    private var comments: List<UserComment> = mutableListOf()

    /**
     * Builds a new list instead of mutating the old one, so lists already emitted stay unchanged.
     */
    fun addComment(comment: UserComment) {
        comments = comments + comment
        publish()
    }

    /**
     * Matches by labelId and replaces only the first match. With no match, nothing changes and
     * nothing is emitted.
     */
    fun updateComment(editedComment: UserComment) {
        val actualComments = comments.toMutableList()
        val index = actualComments.indexOfFirst {it.labelId == editedComment.labelId}
        if(index >= 0){
            actualComments[index] = editedComment
            comments = actualComments
            publish()
        }
    }

    fun setComments(comments: List<UserComment>) {
        this.comments = comments
        publish()
    }

    private fun publish() {
        commentsSubject.onNext(comments)
    }

    fun observeComments(): Observable<List<UserComment>> = commentsSubject.hide()
}
