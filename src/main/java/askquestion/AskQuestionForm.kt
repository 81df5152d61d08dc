/*
 * Holds the state of an ask-question form and submits it. Callers fill target, author, question,
 * theme and the asset id lists. submit then validates them, fetches the feedback channel for the
 * target, parses it into a channel entity and posts the question through QuestionDelegate. Calls
 * to AssetQueue go to assetLoader.
 */
package askquestion

import app.entity5.EntityObject
import app.network2.ApiManager
import app.parse.ZalveroNgWrapper
import app.user.QuestionDelegate
import asset.upload.AssetQueue
import io.reactivex.Single
import biz.i20.campuzcore.ng.engine.component.askquestion.validate.AskQuestionException
import app.util2.throwErrorsIfExists

class AskQuestionForm(
        private val authorsRequired: Boolean,
        private val themeIsEnabled: Boolean,
        private val preventAnonymity: Boolean,
        private val accesses: List<Any>?,
        private val assetLoader: AssetQueue) : AssetQueue by assetLoader {

    private val api = ApiManager.get()

    var target: EntityObject? = null
    var validated: Boolean = false
    var author: String = ""
    var question: String = ""
    var theme: String = ""

    private val imageAssetIds: MutableList<Int> = ArrayList()
    private val documentAssetIds: MutableList<Int> = ArrayList()

    /**
     * Copies the ids, so later changes to the caller's list do not reach the form; the document
     * ids below work the same way.
     */
    fun setImageAssetIds(ids: List<Int>){
        imageAssetIds.clear()
        imageAssetIds.addAll(ids)
    }

    fun setDocumentAssetIds(ids: List<Int>){
        documentAssetIds.clear()
        documentAssetIds.addAll(ids)
    }

    fun submit(): Single<Unit>{
        // Read when submit is called, not on subscription; for example validated = true with
        // preventAnonymity = true still gives false.
        val anonymous = validated && !preventAnonymity
        // validate runs inside doOnSuccess, so an AskQuestionException arrives as onError and
        // stops the chain before any API call.
        return Single.just(this)
                .doOnSuccess {
                    validate()
                }.flatMap {
                    // The non-null assertions rely on validate having rejected a null target; a
                    // null accesses list is sent as empty.
                    api.getFeedbackChannelForAskQuestionComponent(
                            target!!.type,
                            target!!.id,
                            accesses.orEmpty())
                            .throwErrorsIfExists()
                }.map { response ->
                    val e = ZalveroNgWrapper.current().parseEntityOutside("channel", response.data!!)
                    EntityObject(e)
                }.flatMap { channel ->
                    QuestionDelegate.askQuestion(channel,
                            theme, question, anonymous, imageAssetIds, documentAssetIds)
                }.map {
                    // The result of askQuestion is discarded; the Single only signals completion.
                    Unit
                }
    }

    // Collects the codes of all missing fields and throws them together.
    fun validate() {
        // For example, a blank question with no target gives [1, 4]; each code appears at most
        // once, in check order.
        val list = ArrayList<Int>()
        if (question.isBlank())
            list += 1

        // The theme is only required when themes are enabled.
        if (themeIsEnabled && theme.isBlank())
            list += 2

        if (authorsRequired && author.isBlank())
            list += 3

        if (target == null)
            list += 4

        if (list.isNotEmpty()) {
            throw AskQuestionException(list)
        }
    }
}
