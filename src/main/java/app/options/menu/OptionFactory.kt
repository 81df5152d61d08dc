/*
 * Builds optional entries for an entity's options menu, returning null whenever an entry should
 * not appear. Each public creator checks its own condition (a non-empty translation list parsed
 * from JSON, a permission, or poll state) and wraps the work in an action lambda that runs only
 * when the item is triggered. The private helpers carry out those actions. For translations, one
 * link opens directly and several are offered in a bottom-sheet chooser.
 */
package app.options.menu

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.action2.ActionFactory
import app.booking.Translation
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.getBoolean
import app.json.ShareHelper
import app.permissions.PermissionChecker
import app.poll.vote.EntityVotePart
import app.res.AppResources
import app.res.ResourceIds
import app.res.StringResources
import bottomsheet.menu.BottomMenuDialog
import bottomsheet.menu.BottomMenuItem
import com.google.gson.Gson
import logging.Logger
import app.launcher.ActivityLauncher
import com.google.gson.reflect.TypeToken
import app.utils.StringUtils

/**
 * Factory class for generating option items for event entities.
 */
object OptionFactory {

    /**
     * Runs as the participants action and launches the intent built by manageScheduleAction, with
     * the component as origin.
     */
    private fun showEntityLinks(component: BaseComponent, entity: Entity) {
        val intent = ActionFactory.instance.manageScheduleAction(entity)
        ActivityLauncher.launch(intent = intent, origin = component)
    }

    /**
     * Dispatches by count: one translation opens immediately, two or more go to a chooser, and an
     * empty list only logs.
     */
    private fun handleTranslations(activity: AppCompatActivity, translations: List<Translation>) {
        when {
            translations.isEmpty() -> {
                Logger.log("Impossible to handle empty list of translations.")
            }
            translations.size == 1 -> {
                openTranslation(activity, translations.first())
            }
            else -> {
                showTranslationChooser(activity, translations)
            }
        }
    }

    private fun openTranslation(activity: Activity, translation: Translation) {
        ShareHelper.openWebLink(activity, translation.link)
    }

    private fun showTranslationChooser(activity: AppCompatActivity, translations: List<Translation>) {
        val items: MutableCollection<BottomMenuItem> = ArrayList(translations.size)

        translations.forEach { translation ->
            items.add(BottomMenuItem(
                text = translation.label,
                action = { openTranslation(activity, translation) }
            ))
        }

        // Each chooser item opens its own captured translation, and the dialog is shown with no
        // fragment tag.
        BottomMenuDialog.builder()
            .addItems(items)
            .buildDialog()
            .show(activity.supportFragmentManager, null)
    }

    /**
     * Creates and returns an Option entry for Online Translations.
     */
    fun createOnlineTranslationsOption(
        activity: AppCompatActivity,
        entity: Entity
    ): OptionItem? {
        // A missing key falls back to the JSON text [], which parses to an empty list; the
        // TypeToken keeps the List<Translation> element type that erasure would otherwise lose.
        val links = Gson().fromJson<List<Translation>>(
            entity.getString("onlineMeetingLink", "[]"),
            object : TypeToken<List<Translation>>() {}.type
        )

        // Empty input yields no option, so the lambda below always carries at least one
        // translation.
        return if (links.isEmpty()) {
            null
        } else {
            return OptionItem(
                id = ResourceIds.option_entity_online_translations,
                icon = AppResources.experts_menu,
                title = activity.getString(StringResources.option_online_translation),
                action = { handleTranslations(activity, links) }
            )
        }
    }

    /**
     * Creates and returns an Option entry for Participants List.
     */
    fun createParticipantsOption(component: BaseComponent, entity: Entity): OptionItem? {
        return when {
            // The option appears only when the permission checker allows the showUserListOnEvent
            // function for this entity.
            PermissionChecker.instance.allowsEntityFunction(
                entity,
                "showUserListOnEvent"
            ) -> OptionItem(
                id = ResourceIds.option_entity_see_participants,
                icon = AppResources.ic_participants,
                title = component.getString2(StringResources.participants_list),
                action = { showEntityLinks(component, entity) }
            )
            else -> null
        }
    }

    /**
     * Creates and returns an Option entry for Poll.
     */
    fun createPollOption(parentComponent: BaseComponent, entity: Entity): OptionItem? {

        // Zero or negative poll ids count as absent, and the next line treats blank choice ids the
        // same way.
        val pollId: Int? = entity.getIntOrNull("poll_id")?.takeIf { it > 0 }
        val choiceId: String? = entity.getString("choice_id")?.takeUnless { StringUtils.isBlank(it) }
        val action: (() -> Unit)? = when {
            // The is check smart-casts the component so showVoteConfirmation is callable; voting
            // counts as enabled if the flag is set on this component or on any ancestor.
            parentComponent is EntityVotePart && parentComponent.selfAndAncestors.any {
                it.componentObject.getBoolean("VOTING_ENABLED")
            } -> {
                // A vote action needs both ids and an entity not yet marked POLL_VOTED; otherwise
                // no option is produced.
                if (pollId != null && choiceId != null && !entity.getBoolean("POLL_VOTED")) {
                    { parentComponent.showVoteConfirmation(pollId, choiceId) }
                } else null
            }
            else -> null
        }

        return when (action) {
            null -> null
            else -> OptionItem(
                id = ResourceIds.option_entity_polling,
                icon = AppResources.ic_option_polling,
                title = parentComponent.getString2(StringResources.option_polling),
                action = action
            )
        }
    }
}
