/*
 * Chooses and binds the workshop's two buttons. create maps the user's permissions and the item's
 * state to at most one positive and one negative action. bindButtons attaches them to two Button
 * views and hides any slot that is null. modifyPositive forwards draft edits to the positive
 * action. bindButtons must run first, since edits refresh the bound button's enabled state.
 */
package news.workshop

import android.widget.Button
import news.News
import app.newsphoto.NewsWorkshopComponent
import app.newsphoto.NewsWorkshopVm
import permissions.NewsPermissions
import app.view.ViewVisibility

class NewsActionPair(
    private val negativeButton: NewsButtonAction?,
    private val positiveButton: NewsButtonAction?
    ){
    companion object{
        /**
         * Picks the buttons from the user's permissions and the state of the news.
         */
        fun create(workshop: NewsWorkshopComponent, news: News?): NewsActionPair{
            val permissions = NewsPermissions
            val isNew = !permissions.isExisting(news)
            val canManage = permissions.canManage()
            val canSuggest = permissions.canSuggest()
            val canReview = permissions.canReview()


            val pubDate = news?.publishDateTime
            val status = news?.status


            // first is the positive action, second the negative one
            val (a,b) = when {
                // Branches are tried in order and the first match wins. A new item from a user who
                // can review but not manage gets Suggest and Cancel only with suggest rights;
                // every other new item falls to the next branch.
                isNew && !canManage && canReview -> {
                    when {
                        canSuggest -> SuggestNewsAction(workshop) to CancelNewsAction(workshop)
                        else -> null to null
                    }
                }
                isNew -> {
                    // Example: a new item with a publish date set gets CreateNewsAction with
                    // IDLE_FOR_PUBLISH; without a date it is created as PUBLISHED.
                    val publish = if (pubDate == null)
                        News.Status.PUBLISHED
                    else
                        News.Status.IDLE_FOR_PUBLISH
                    CreateNewsAction(workshop, publish) to CancelNewsAction(workshop)
                }
                // Reached only for existing items. Without review rights, Delete is always the
                // negative action and Edit is offered only to managers.
                !canReview -> {
                    val edit = if (canManage) EditNewsAction(workshop, news!!) else null
                    edit to DeleteNewsAction(workshop, news!!)
                }
                status == News.Status.REJECTED -> {
                    when {
                        canManage -> ChangeNewsStatusAction(
                            workshop, news!!, News.Status.PUBLISHED) to
                                DeleteNewsAction(workshop, news)
                        canSuggest -> ResubmitNewsAction(workshop, news!!) to
                                DeleteNewsAction(workshop, news)
                        else -> null to null
                    }
                }
                status == News.Status.IDLE_FOR_REVIEW -> {
                    when {
                        canManage -> {
                            val publish = if (pubDate == null)
                                News.Status.PUBLISHED
                            else
                                News.Status.IDLE_FOR_PUBLISH
                            ChangeNewsStatusAction(workshop, news!!, publish) to
                                    DeleteNewsAction(workshop, news)
                        }
                        // A reviewer who can suggest but not manage gets Edit and Reject for an
                        // item awaiting review.
                        canSuggest -> {
                            EditNewsAction(workshop, news!!) to RejectNewsAction(workshop, news)
                        }
                        else -> null to null
                    }
                }
                status == News.Status.PUBLISHED || status == News.Status.IDLE_FOR_PUBLISH -> {
                    when {
                        canManage -> EditNewsAction(workshop, news!!) to
                                RejectNewsAction(workshop, news)
                        else -> null to null
                    }
                }
                else -> null to null
            }

            // Swapped because the pair above is (positive, negative) while the constructor takes
            // the negative action first.
            return NewsActionPair(b, a)
        }
    }

    fun bindButtons(negativeButtonView: Button, positiveButtonView: Button){
        bindButton(negativeButton, negativeButtonView)
        bindButton(positiveButton, positiveButtonView)
    }

    private fun bindButton(action: NewsButtonAction?, button: Button){
        // A null action leaves its button disabled, unclickable and hidden. A non-null one is
        // enabled here, and then bind replaces isEnabled with the action's own isButtonEnabled.
        button.isEnabled = action != null;
        button.isClickable = action != null;
        ViewVisibility.setVisible(button, action != null)
        action?.bind(button)
    }


    /**
     * Only Create, Edit and Suggest actions receive the modifier; for any other positive action,
     * or none, it is dropped.
     */
    fun modifyPositive(modifier: (NewsWorkshopVm) -> Unit) {
        val a = positiveButton
        when (a){
            is CreateNewsAction -> a.modify(modifier)
            is EditNewsAction -> a.updateDraft(modifier)
            is SuggestNewsAction -> a.modify(modifier)
        }
    }


}
