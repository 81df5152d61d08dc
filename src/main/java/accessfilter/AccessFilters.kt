/*
 * Filters models and objects by the access entries attached to each item, and separately by
 * resource id against the current program ids. Each entry point picks an AccessFilter, which
 * supplies an item's entries, its resource id and an AccessWrapper that reads an entry's
 * visibility.
 */
package accessfilter

import app.entity5.ParamHolder
import app.model2.SettingsStore

object AccessFilters {
    fun <T : SettingsStore> filterModelList(models: List<T>): List<T> =
        filterModels(models.asSequence(), EntityAdapter()).toList()

    fun <T : ParamHolder<*,*>> filterObjects(objects: Sequence<T>) = filterModels(objects, ObjectAccessFilter())
    fun <T : ParamHolder<*,*>> filterObjectList(objects: Iterable<T>) = filterModels(objects.asSequence(), ObjectAccessFilter()).toList()

    fun <T, R> filterModels(models: Sequence<T>, accessFilter: AccessFilter<T, R>): Sequence<T> {
        val accessWrapper = accessFilter.accessWrapper()
        // The wrapper and rule are taken once per call, but the returned sequence is lazy, so
        // accessesOf and rule.allows run only as items are consumed.
        val rule = AccessChecker.currentFilter()

        return models.filter {
            val itemAccesses = AccessChecker.keepNonEmpty(AccessChecker.sortHiddenFirst(accessFilter.accessesOf(it), accessWrapper), accessWrapper)
            if (itemAccesses.isEmpty())
                return@filter true
            // The first access that matches or is marked "hide" decides: a matching "hide" hides the item, otherwise it stays.
            else for (access in itemAccesses) {
                val hasAccess = rule.allows(it, access, accessFilter)
                val isHidden = accessWrapper.visibilityOf(access) == "hide"
                if (hasAccess && isHidden) return@filter false
                if (hasAccess || isHidden) return@filter true
            }
            // Reached only when no entry is allowed and none is marked hide, so the item is
            // dropped.
            return@filter false
        }
    }

    fun <T, R> filterHiddenModels(models: Sequence<T>, accessFilter: AccessFilter<T, R>): Sequence<T> {
        val programIds = Config.Providers.itemsProvider().map { it.programId }
        return models.filter {
            val resourceId = accessFilter.resourceId(it)
            // Kept when there is no resource id, the id passes Config.IdPredicate, or it is a
            // current program id.
            resourceId == null || Config.IdPredicate.idPredicate(resourceId) || programIds.contains(resourceId)
        }
    }

    fun <T : ParamHolder<*,*>> filterHiddenObjects(objects: Sequence<T>) = filterHiddenModels(objects, ObjectAccessFilter())
}
