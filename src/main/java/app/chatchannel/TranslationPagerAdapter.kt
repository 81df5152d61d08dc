/*
 * Builds the tab adapter for the broadcast pager. createAdapter makes up to five tabs, and each
 * optional builder returns null when the broadcast's flags, permissions or app settings rule its
 * tab out. listOfNotNull drops those, so the tabs that remain keep the order info, fire, chat,
 * questions, program. Chat and questions pass a supplier class as fragmentCreator instead of a
 * ready fragment, while info, fire and program build their fragment right away.
 */
package app.chatchannel

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.section.PlaceEventsComponent
import app.translation2.TranslationComponent
import app.translation.TranslationInfoScreen
import app.booking.Broadcast
import app.permissions.PermissionChecker
import res.R
import app.screen2.ScreenFragment
import app.settings.SettingsManager
import ui.tabs.ComponentTab
import ui.tabs.TabPagerAdapter

class TranslationPagerAdapter(fm: FragmentManager) : TabPagerAdapter(fm) {
    companion object {
        /**
         * These ids name tabs and are not positions. For example, if fire and chat are absent,
         * position 1 holds the questions tab, whose id is 5.
         */
        const val TAB_INFO = 1
        const val TAB_CHAT = 2
        const val TAB_FIRE = 3
        const val TAB_PROGRAMS = 4
        const val TAB_QUESTION = 5

        //region create
        fun createAdapter(
                translation: Broadcast,
                ctx: Context,
                fm: FragmentManager,
                translationComponent: TranslationFragment
        ): TranslationPagerAdapter {
            // info
            val infoTab = ComponentTab(
                    TAB_INFO,
                    ctx.getString(R.string.translation_section_info),
                    ScreenFragment.factory.create(TranslationInfoScreen.FACTORY.create(translation))
            )
            // fire
            val fireTab = createFireSection(translation, ctx, translationComponent)
            // chat
            val chatTab = createChatSection(translation, ctx)
            // question
            val questionsTab = createQuestionsSection(translation, ctx)
            // program
            val programTab = createProgramSection(translation, ctx)
            //create result
            return TranslationPagerAdapter(fm).apply {
                // The info tab is never null, so the adapter always has at least one tab.
                setItems(listOfNotNull(infoTab, fireTab, chatTab, questionsTab, programTab))
            }
        }
        //endregion

        //region create tab
        /**
         * Создаёт секцию огонька
         */
        private fun createFireSection(translation: Broadcast,
                                      ctx: Context,
                                      translationComponent: TranslationFragment): ComponentTab? {
            // Fire needs three things: the hideBroadcastFire function must not be allowed, the
            // source must be neither EMBEDDED nor ZOOM, and the fire setting must be on. A ZOOM
            // broadcast therefore never gets this tab.
            return if (
                !PermissionChecker.allowsFunction(translation.entity, "hideBroadcastFire") &&
                translation.source != Broadcast.BroadcastSource.EMBEDDED && translation.source != Broadcast.BroadcastSource.ZOOM &&
                SettingsManager.instance.isFireModuleEnabled2()
            ) {
                ComponentTab(
                        TAB_FIRE,
                        ctx.getString(R.string.translation_section_fire),
                        ScreenFragment.factory.wrap(TranslationComponent(TranslationComponent.factory.createQuery(translation), translationComponent))
                )
            } else {
                null
            }
        }

        /**
         * Создаёт секцию чата
         */
        private class ChatSectionSupplier(private val translation: Broadcast) : () -> ScreenFragment {
            /**
             * The supplier keeps only the broadcast, and each invoke builds a new chat screen.
             */
            override fun invoke(): ScreenFragment {
                return ScreenFragment.factory.create(ChannelChatComponent.newChatModel(translation))
            }
        }

        private fun createChatSection(translation: Broadcast, ctx: Context): ComponentTab? {
            // Chat needs both the showChatTab flag and a denied hideBroadcastChat function.
            return if (translation.hasFlag("showChatTab") && !PermissionChecker.allowsFunction(translation.entity, "hideBroadcastChat")) {
                ComponentTab(TAB_CHAT, ctx.getString(R.string.translation_section_chat), fragmentCreator = ChatSectionSupplier(translation))
            } else {
                null
            }
        }

        /**
         * Создаёт секцию вопросов
         */
        private class QuestionsSectionSupplier(private val translation: Broadcast) : () -> ScreenFragment {
            override fun invoke(): ScreenFragment {
                // Builds the same chat model as the chat tab, with "feedback" as the extra
                // argument.
                return ScreenFragment.factory.create(ChannelChatComponent.newChatModel(translation, "feedback"))
            }
        }

        private fun createQuestionsSection(translation: Broadcast, ctx: Context): ComponentTab? {
            return if (!shouldShowQuestions(translation)) null else ComponentTab(TAB_QUESTION, ctx.getString(R.string.translation_section_questions), fragmentCreator = QuestionsSectionSupplier(translation))
        }

        /**
         * Создаёт секцию расписания
         */
        fun createProgramSection(translation: Broadcast, ctx: Context): ComponentTab? {
            // The program tab appears only when the entity has an "event" parameter, and its
            // screen is built from that entity.
            return if (translation.entity.hasParam("event")) {
                ComponentTab(TAB_PROGRAMS,
                        ctx.getString(R.string.translation_section_program),
                        ScreenFragment.factory.create(PlaceEventsComponent.FACTORY.create(translation.entity)))
            } else {
                null
            }
        }
        //endregion

        fun shouldShowQuestions(translation: Broadcast): Boolean {
            // Either spelling of the flag is enough, but a feedback function must also be allowed.
            // For example, showQuestionsTab with neither global function gives false.
            val hasQuestionsFlag = translation.hasFlag("show_questions_tab") || translation.hasFlag("showQuestionsTab")
            val feedbackAllowed = PermissionChecker.allowsGlobalFunction("feedbackChannelOnBroadcastScreen") || PermissionChecker.allowsGlobalFunction("feedbackChannelOnEntityScreen")
            return hasQuestionsFlag && feedbackAllowed
        }
    }
}
