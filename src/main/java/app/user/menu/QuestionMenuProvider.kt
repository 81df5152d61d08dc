/*
 * Supplies at most one menu option for a broadcast. getOptions wraps the raw entity in a Broadcast
 * and hands it to buildOptions, which asks createQuestionOption for the question item and drops it
 * when that returns null. The option's label and click action both come from the screen given to
 * the constructor, not from the baseComponent argument.
 */
package app.user.menu

import app.booking.Broadcast
import app.component.BaseComponent
import app.entity5.Entity
import app.options.menu.OptionItem
import app.res.AppResources
import app.res.ResourceIds
import app.res.StringResources
import app.chatchannel.TranslationPagerAdapter
import app.translation.TranslationInfoScreen

class QuestionMenuProvider(private val component: TranslationInfoScreen) :
    BaseOptionsProvider<Broadcast>() {

    private fun createQuestionOption(
        component: TranslationInfoScreen,
        broadcast: Broadcast,
    ): OptionItem? {
        // Either flag spelling enables the option, but an excluded broadcast yields null whatever
        // flags it carries.
        return if (
            !TranslationPagerAdapter.factory.isExcluded(broadcast) &&
            (broadcast.hasFlag("show_questions_tab") || broadcast.hasFlag("showQuestionsTab"))
        ) OptionItem(
            ResourceIds.option_user_question,
            AppResources.ic_seminar,
            component.getString2(StringResources.option_question)
        ) {
            component.invokeAskQuestion()
        } else null
    }

    override fun getOptions(baseComponent: BaseComponent, entity: Entity): List<OptionItem> {
        return buildOptions(baseComponent, Broadcast(entity))
    }

    fun buildOptions(
        baseComponent: BaseComponent,
        entityWrapper: Broadcast,
    ): List<OptionItem> {
        return listOfNotNull(
            createQuestionOption(component, entityWrapper),
        )
    }
}
