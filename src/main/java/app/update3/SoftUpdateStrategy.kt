package app.update3

import app.colors.ModelMap
import app.config.ServerSettings
import app.config.SettingsResponse
import app.config.SiteConfig
import app.instance.diff.AbstractDiff
import app.instance.diff.EntityDiff
import app.instance.diff.ResetDiff
import app.json.optId
import app.util.AppUtils
import com.google.gson.l_2
import gb0.a_2

object SoftUpdateStrategy {

    private const val CI = "SoftUpdateStrategy"

    /**
     * True when both lists are empty, or when they have the same size and every new object finds
     * an old one with the same optId that equals it. Order is ignored: [A(1), B(2)] against [B(2),
     * A(1)] counts as the same.
     */
    private fun hasSameObjects(newObjects: List<l_2>, oldObjects: List<l_2>): Boolean {
        return newObjects.isEmpty() && oldObjects.isEmpty()
                || newObjects.size == oldObjects.size
                && pairObjects(newObjects, oldObjects)
            .let { it.size == newObjects.size && it.all { it.first == it.second } }
    }

    private fun checkComponents(newComponents: List<l_2>, oldComponents: List<l_2>): Boolean =
        (!hasSameObjects(newComponents, oldComponents)).also {
            if (it) a_2.k(CI).a("Обновились компоненты")
        }

    private fun checkMenus(newMenus: List<l_2>, oldMenus: List<l_2>): Boolean =
        (!hasSameObjects(newMenus, oldMenus)).also { if (it) a_2.k(CI).a("Обновилось меню") }

    /**
     * Pairs each new object with the first old object sharing its optId. New objects without a
     * match are dropped, so the size check in hasSameObjects then fails.
     */
    private fun pairObjects(newObjects: List<l_2>, oldObjects: List<l_2>) = newObjects.mapNotNull {
        val oid = it.optId
        it to (oldObjects.find { oid == it.optId } ?: return@mapNotNull null)
    }

    private fun checkSettings(
        newSettingsNG: ServerSettings,
        oldSettings: ServerSettings
    ): Boolean = newSettingsNG != oldSettings

    private fun checkTemplates(
        newTemplates: List<l_2>,
        oldTemplates: List<l_2>
    ): Boolean = (!hasSameObjects(newTemplates, oldTemplates)).also {
        if (it) {
            a_2.k(CI).a("Обновились шаблоны")
        }
    }

    private fun checkTerms(
        newTerms: List<l_2>,
        oldTerms: List<l_2>
    ): Boolean = (!hasSameObjects(newTerms, oldTerms)).also {
        if (it) {
            a_2.k(CI).a("Обновились термы")
        }
    }

    private fun checkTheme(
        newTheme: ModelMap,
        oldTheme: ModelMap
    ): Boolean = (newTheme != oldTheme).also {
        if (it) {
            a_2.k(CI).a("Обновилась тема")
        }
    }

    private fun checkVocabularies(
        newVocabularies: List<l_2>,
        oldVocabularies: List<l_2>
    ): Boolean = (!hasSameObjects(newVocabularies, oldVocabularies)).also {
        if (it) {
            a_2.k(CI).a("Обновились словари")
        }
    }

    fun compareInstances(
        newInstance: SettingsResponse,
        oldInstance: SettingsResponse
    ): AbstractDiff {
        a_2.k(CI).a("Сравниваем старый и новый DCInstance")
        val newConfig: SiteConfig = newInstance.data
        val oldConfig: SiteConfig = oldInstance.data
        // The checks short-circuit: the first change stops the rest, so only that check logs. A
        // change in any of these sections forces a full reset.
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
                        EntityDiff.compare(oldConfig.content, newConfig.content)
                    }
            }
    }

    fun resolveUpdate(
        newInstance: SettingsResponse,
        oldInstance: SettingsResponse?
    ): AbstractDiff =
        if (oldInstance == null) {
            a_2.k(CI).a("Старый инстанс отсутствует")
            ResetDiff()
        } else {
            compareInstances(newInstance, oldInstance)
        }

}
