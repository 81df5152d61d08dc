/*
 * Decides how a newly received settings response is applied: either a full reset or an
 * entity-level diff of the content. With no previous response it resets. Otherwise it checks
 * settings, theme, templates, terms, vocabularies, menus and components in that order, and any
 * change there forces a reset. Only when all of those match is the content compared entity by
 * entity.
 */
package app.update3

import app.colors.ModelMap
import app.config.ServerSettingsNG as ServerSettings
import app.config.SettingsResponse
import app.config.SiteConfig
import app.instance.diff.AbstractDiff
import app.instance.diff.EntityDiff
import app.instance.diff.ResetDiff
import app.json.optId
import app.util.AppUtils
import com.google.gson.JsonObject
import timber.log.Timber

object SoftUpdateStrategy {

    private const val CI = "SoftUpdateStrategy"

    /**
     * Compares two object lists regardless of order. Both empty counts as equal. Otherwise the
     * sizes must match, and every new object must find an old object with the same id and equal
     * it. For example, new [{id:1},{id:2}] against old [{id:2},{id:1}] matches, while a new id 3
     * absent from old leaves the pairs one short and fails.
     */
    private fun hasSameObjects(newObjects: List<JsonObject>, oldObjects: List<JsonObject>): Boolean {
        return newObjects.isEmpty() && oldObjects.isEmpty()
                || newObjects.size == oldObjects.size
                && pairObjects(newObjects, oldObjects)
            .let { it.size == newObjects.size && it.all { it.first == it.second } }
    }

    private fun checkComponents(newComponents: List<JsonObject>, oldComponents: List<JsonObject>): Boolean =
        (!hasSameObjects(newComponents, oldComponents)).also {
            if (it) Timber.tag(CI).d("Обновились компоненты")
        }

    private fun checkMenus(newMenus: List<JsonObject>, oldMenus: List<JsonObject>): Boolean =
        (!hasSameObjects(newMenus, oldMenus)).also { if (it) Timber.tag(CI).d("Обновилось меню") }

    /**
     * Pairs each new object with the first old object that has the same id. New objects without a
     * match are dropped, so a result shorter than the new list means some id is missing.
     */
    private fun pairObjects(newObjects: List<JsonObject>, oldObjects: List<JsonObject>) = newObjects.mapNotNull {
        val oid = it.optId()
        it to (oldObjects.find { oid == it.optId() } ?: return@mapNotNull null)
    }

    /**
     * Plain equality on server settings; unlike the other checks it logs nothing.
     */
    private fun checkSettings(
        newSettingsNG: ServerSettings,
        oldSettings: ServerSettings
    ): Boolean = newSettingsNG != oldSettings

    private fun checkTemplates(
        newTemplates: List<JsonObject>,
        oldTemplates: List<JsonObject>
    ): Boolean = (!hasSameObjects(newTemplates, oldTemplates)).also {
        if (it) {
            Timber.tag(CI).d("Обновились шаблоны")
        }
    }

    private fun checkTerms(
        newTerms: List<JsonObject>,
        oldTerms: List<JsonObject>
    ): Boolean = (!hasSameObjects(newTerms, oldTerms)).also {
        if (it) {
            Timber.tag(CI).d("Обновились термы")
        }
    }

    private fun checkTheme(
        newTheme: ModelMap,
        oldTheme: ModelMap
    ): Boolean = (newTheme != oldTheme).also {
        if (it) {
            Timber.tag(CI).d("Обновилась тема")
        }
    }

    private fun checkVocabularies(
        newVocabularies: List<JsonObject>,
        oldVocabularies: List<JsonObject>
    ): Boolean = (!hasSameObjects(newVocabularies, oldVocabularies)).also {
        if (it) {
            Timber.tag(CI).d("Обновились словари")
        }
    }

    fun compareInstances(
        newInstance: SettingsResponse,
        oldInstance: SettingsResponse
    ): AbstractDiff {
        Timber.tag(CI).d("Сравниваем старый и новый DCInstance")
        val newConfig: SiteConfig = newInstance.data
        val oldConfig: SiteConfig = oldInstance.data
        // The || chain stops at the first changed section, so only that section's log line appears
        // and the later comparisons are skipped.
        return AppUtils.measureTime("InstanceUpdateResolver needToResetApp") {
            checkSettings(newConfig.settings, oldConfig.settings)
                    || checkTheme(newConfig.theme, oldConfig.theme)
                    || checkTemplates(newConfig.templates, oldConfig.templates)
                    || checkTerms(newConfig.terms, oldConfig.terms)
                    || checkVocabularies(newConfig.vocabulary, oldConfig.vocabulary)
                    || checkMenus(newConfig.menu, oldConfig.menu)
                    || checkComponents(newConfig.components, oldConfig.components)
        }
            .let {
                if (it)
                    ResetDiff()
                else
                    AppUtils.measureTime("InstanceUpdateResolver computeDiff") {
                        // Reached only when every section matches; the diff takes the old content
                        // first, then the new.
                        EntityDiff.diff(oldConfig.content, newConfig.content)
                    }
            }
    }

    fun resolveUpdate(
        newInstance: SettingsResponse,
        oldInstance: SettingsResponse?
    ): AbstractDiff =
        if (oldInstance == null) {
            Timber.tag(CI).d("Старый инстанс отсутствует")
            ResetDiff()
        } else {
            compareInstances(newInstance, oldInstance)
        }

}
