/*
 * Renders a quiz header into a WebPageBinding. bind must run first, because it stores the lateinit
 * binding that bindTo and bindRelated read. It shows data built from the local entity right away.
 * For quiz entities it then fetches fresh fields from the server and renders again on the main
 * thread. That subscription is added to the parent component so it is disposed with it.
 */
package quiz

import app.access.EntityResponse
import app.component.HtmlContentHelper
import app.databinding.WebPageBinding
import app.disposable.addTo
import app.entity5.Entity
import app.entity5.Query
import app.network2.ApiManager
import app.paging.getRootContext
import app.poll2.QuizComponent
import app.session.ComponentFactory
import app.session.UserManager
import app.util2.throwErrorsIfExists
import app.view.bindText
import app.view.setVisible
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.adapter.ModelItemAdapter
import timber.log.Timber

class QuizHeaderPresenter(
    private val parent: QuizComponent,
    private val quizOrQuestion: Entity
) {
    /**
     * Set only in bind; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WebPageBinding

    private fun bindTo(e: QuizHeaderData) {
        binding.title.bindText(e.title)
        HtmlContentHelper.loadHtml(e.description, binding.header)
        bindRelated(e.related)
        // Hides the description view when the header has nothing to show.
        binding.description.setVisible(!e.hasNoContent())
    }

    private fun bindRelated(related: List<Entity>) {

        // Clearing first keeps the second bindTo after the server refresh from duplicating related
        // views.
        binding.related.removeAllViews()

        related.forEach { e ->
            // Skip entities whose first access object requires users the current roles do not cover
            if (e.attachments.isNotEmpty()
                && !UserManager.FACTORY.get().roles2.containsAll(e.attachments.first().userIds)
            ) {
                return@forEach
            }
            // Each related entity is wrapped in a Query component, given a view and a holder,
            // bound, then appended in list order.
            val entityItem = ComponentFactory.createComponent(Query(e), null)
            val context = binding.getRootContext()
            val view = entityItem.createItemView(context, binding.related)
            val holder = ModelItemAdapter(entityItem).createViewHolder(view)
            entityItem.bindData(view.context, holder, null, false)
            binding.related.addView(view)
        }
    }

    /**
     * The quiz is fetched by the entity's id. Only name and info are taken from the response; the
     * entity and related list stay as they were.
     */
    private fun updateQuizFromServer(initialHeaderData: QuizHeaderData): Single<QuizHeaderData> {
        return ApiManager
            .current()
            .getQuiz(initialHeaderData.entity.id)
            .throwErrorsIfExists()
            .map(EntityResponse<JsonObject>::data)
            .map { json -> initialHeaderData.withJsonFields(json) }
    }

    /**
     * A missing field becomes "", so a response of {"name":"Q1"} gives title "Q1" and an empty
     * description.
     */
    private fun QuizHeaderData.withJsonFields(json: JsonObject): QuizHeaderData {
        val name = json.get("name")?.asString ?: ""
        val info = json.get("info")?.asString ?: ""
        return copy(title = name, description = info)
    }

    fun bind(binding: WebPageBinding) {
        this.binding = binding
        binding.setPage(this)

        val e = QuizHeaderData.create(quizOrQuestion)
        bindTo(e)

        // Other entity types keep the locally built data, which has a blank title and description.
        if (quizOrQuestion.isType("quiz")) {
            updateQuizFromServer(e)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindTo, Timber::e)
                .addTo(parent)
        }
    }
}
