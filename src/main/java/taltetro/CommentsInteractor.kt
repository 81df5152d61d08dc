/*
 * Keeps an act's comments in a CommentStore and exposes them as a filtered, sorted stream.
 * observeComments subscribes to timelines, converts each into comments (own labels, then friends',
 * each with a fetched avatar) and replaces the store's contents. The stream it returns sorts every
 * stored list by rank and filters it by the latest only-mine flag. Edits go through the repository
 * and come back via oCommentEdited, which init wires to update the store.
 */
package taltetro

import app.disposable.Trackable
import app.disposable.addTo
import app.model3.CommentReaction
import app.model3.Timeline
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import emoji.model.UserLabelInfo as UserComment
import session.LoginState as AuthStatus
import session.UserSession
import go.SocialRepository
import timber.log.Timber

class CommentsInteractor constructor(
    private val actId: Int,
    private val um: UserSession,
    private val labelService: SocialRepository,
    onlyMyCommentsInitial: Boolean,
    private val rxTrackable: Trackable
) {
    /**
     * A BehaviorSubject replays the latest flag to each subscriber, so the switchMap in
     * observeComments emits a filtered list at once.
     */
    private val oOnlyMyComments: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(onlyMyCommentsInitial)
    /**
     * Created without a default, so it emits only after an edit request completes.
     */
    private val oCommentEdited: BehaviorSubject<UserComment> = BehaviorSubject.create()
    private val commentsHub: CommentStore
    private fun buildUserComment(
        label: CommentReaction,
        isMine: Boolean
    ): Single<UserComment> {
        // The avatar URL is fetched by the label's profile id; built comments get a null emoji
        // uri.
        return getImageForLabel(label)
            .map { avatarUrl: String -> UserComment(label, avatarUrl, isMine, null) }
    }

    private fun getImageForLabel(label: CommentReaction): Single<String> {
        return labelService.getUserAvatar(label.profileId)
    }

    /**
     * Labels with null or blank comment text are skipped. flatMapSingle may emit in
     * avatar-completion order rather than label order, so display order comes from the later rank
     * sort.
     */
    private fun computeCommentsFor(fireGraphInfo: Timeline): Single<List<UserComment>> {
        val oMyComments = Observable.fromIterable(
            fireGraphInfo.getUserLabels()
                .filter { !it.comment.isNullOrBlank() }
        )
            .flatMapSingle { label -> buildUserComment(label, true) }

        val oFriendComments = Observable.fromIterable(
            fireGraphInfo.getFriendsLabels()
                .filter { !it.comment.isNullOrBlank() }
        )
            .flatMapSingle { label -> buildUserComment(label, false) }

        // concat emits all own comments before any friend's, and toList emits one list after both
        // complete. A single failed avatar fetch fails the whole list, and that error ends the
        // subscription in observeComments.
        return Observable.concat(oMyComments, oFriendComments)
            .toList()
    }

    fun showOnlyMyComments(onlyMine: Boolean) {
        oOnlyMyComments.onNext(onlyMine)
    }

    fun addComment(userComment: UserComment) {
        commentsHub.addComment(userComment)
    }

    fun editComment(commentToEdit: UserComment, newCommentText: String) {
        // The returned label is wrapped with the original avatar and emoji uri and marked as mine.
        labelService.createUserComment(actId, commentToEdit, newCommentText)
            .map { label ->
                UserComment(
                    label,
                    commentToEdit.userAvatarUrl,
                    true,
                    commentToEdit.emojiUri
                )
            }
            .subscribe({ userComment: UserComment -> onCommentEdited(userComment) },
                Timber::e
            )
            .addTo(rxTrackable)
    }

    private fun onCommentEdited(userComment: UserComment) {
        oCommentEdited.onNext(userComment)
    }

    fun observeComments(input: Observable<Timeline>): Observable<List<UserComment>> {
        // The login state is read once at call time. switchMap then follows the timeline source,
        // and switchMapSingle drops an unfinished computation when a newer timeline arrives.
        onAuthStatusChanged()
            .switchMap { input }
            .switchMapSingle { fireGraphInfo: Timeline ->
                computeCommentsFor(
                    fireGraphInfo
                )
            }
            .subscribe({ t: List<UserComment> -> commentsHub.setComments(t) },
                Timber::e
            )
            .addTo(rxTrackable)

        // Each stored list is sorted, and switchMap re-subscribes to the flag, so toggling it
        // re-filters only the latest list.
        return commentsHub.observeComments()
            .map { c -> c.sortedWith(COMMENTS_COMPARATOR) }
            .switchMap { allComments: List<UserComment> ->
                oOnlyMyComments
                    .map { onlyMine: Boolean ->
                        filterCommentsIfNeed(
                            allComments,
                            onlyMine
                        )
                    }
            }
    }

    private fun onAuthStatusChanged(): Observable<AuthStatus> =
        Observable.just(
            if (um.isLoggedIn()) AuthStatus.LOGGED_IN
            else AuthStatus.LOGGED_OUT
        )

    private fun filterCommentsIfNeed(
        comments: List<UserComment>,
        onlyMyComments: Boolean
    ): List<UserComment> {
        return if (onlyMyComments) {
            comments.filter { it.isMine }
        } else comments
    }

    companion object {
        /**
         * Orders ascending by rank, so ranks 3, 1, 2 come out as 1, 2, 3.
         */
        private val COMMENTS_COMPARATOR =
            Comparator { first: UserComment, second: UserComment -> first.rank - second.rank }
    }

    /**
     * Runs after the property initializers above; commentsHub must be assigned here before any
     * method uses it.
     */
    init {
        commentsHub = CommentStore()
        oCommentEdited
            .subscribe({ comment: UserComment ->
                commentsHub.updateComment(
                    comment
                )
            }, Timber::e)
            .addTo(rxTrackable)
    }
}
