/*
 * Builds the ask-question component from its configuration and forwards view creation and activity
 * results to an AskQuestionDelegate. The delegate is created while the component is constructed.
 * It receives the option entities of the first filter, the participants parsed from JSON and an
 * AskQuestionVm assembled from the component's strings, the current user and anonymity support.
 * Malformed question settings fall back to defaults, and theme strings that are not bracketed
 * arrays become an empty list.
 */
package askquestion

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.brivanex.AskAnonymousVm
import app.askquestion.AskQuestionVm
import app.askquestion.ThemePayloadDto
import app.component.BaseComponent
import app.entity5.EntityObject
import app.entity5.EntryObject
import app.json.gson
import app.profile3.Profile
import app.res.StringResources
import app.session.UserManager
import app.user.QuestionDelegate
import com.google.gson.Gson
import entitylist.EntityListComponent
import logging.Logger
import com.google.gson.reflect.TypeToken

/**
 * Component that shows the ask-question form, configured from the component's parameters.
 */
class AskQuestionPresenter(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityListComponent(obj, parent) {

    /**
     * Runs during construction, after the superclass has set up params and componentObject, which
     * the parse helpers read.
     */
    private val delegate = run {
        // With no filters, or a first filter without options, the participant list is empty.
        val participants: List<EntityObject> = params.filters
                .firstOrNull()
                ?.optionEntities
                .orEmpty()
        AskQuestionDelegate.FACTORY.create(currentActivity, this, participants, parseParticipants(), buildSettings())
    }

    /**
     * A missing value defaults to "[]", and an empty array yields null rather than an empty list.
     */
    private fun parseParticipants(): List<Any>? = componentObject.getStringOrDefault("participants", "[]").let {
        val type = object : TypeToken<List<Any>>() {}.type
        gson.fromJson<List<Any>>(it, type)
                .takeIf { it.isNotEmpty() }
    }

    private fun parseQuestionSettings(): AskQuestionSettings =
            componentObject.getStringOrDefault("questionSettings", "{}").let {
                // Invalid JSON is logged and replaced by default settings, so a bad configuration
                // does not stop the component from being built.
                try {
                    Gson().fromJson(it, AskQuestionSettings::class.java)
                } catch (ex: Exception) {
                    Logger.error(ex)
                    AskQuestionSettings()
                }
            }

    private fun parseThemes(): List<String> {
        // A blank value or one not wrapped in brackets, such as "Sports", becomes "[]", giving no
        // themes; a bracketed array of theme objects yields their names.
        val themesStr = componentObject.getString("theme")
                .takeUnless { it.isBlank() }
                ?.takeIf { it.startsWith("[") && it.endsWith("]") }
                ?: "[]"

        val token = object : TypeToken<List<ThemePayloadDto>>() {}.type
        return gson.fromJson<List<ThemePayloadDto>>(themesStr, token).map { it.name }
    }

    private fun buildSettings(): AskQuestionVm {
        // The display name is empty when no user is present, and it is only shown when logged in.
        val manager = UserManager.FACTORY.get()

        return AskQuestionVm(
                info = componentObject.getString("info"),
                themeEnabled = componentObject.getBoolean("themeEnabled"),
                themes = parseThemes(),
                themeHint = componentObject.getStringOrNull("themeName")
                    ?: getString2(StringResources.theme),
                buttonName = componentObject.getStringOrNull("buttonName")
                    ?: getString2(StringResources.component_ask_question_addressee),
                settings = parseQuestionSettings(),
                askAnonymousVm = AskAnonymousVm(
                    name = manager.user?.let { Profile(it) }?.getDisplayName().orEmpty(),
                    nameVisible = manager.isLoggedIn,
                    anonymousAvailable = QuestionDelegate.canAskAnonymously())
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?, tag: String?) {
        super.onActivityResult(requestCode, resultCode, intent, tag)
        // Results go to the delegate after the base class has handled them.
        delegate.onActivityResult(requestCode, resultCode, intent)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return delegate.getOrCreateHolder(ctx, parent).root
    }

    companion object
}
