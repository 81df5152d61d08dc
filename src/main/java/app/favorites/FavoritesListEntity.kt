/*
 * Shows the user's favorites as a list grouped into sections by type, drawing both on locally
 * bookmarked entities and on a remote favorites endpoint. The types come from the component's
 * favoriteTypes setting or, when that is absent or empty, from the currently bookmarked types.
 * That one list drives the local filter, the endpoint query, the type ordering and whether a type
 * filter button appears.
 */
package app.favorites

import app.agenda.ListComponent
import app.component.BaseComponent
import app.entity5.EntryObject
import app.entity5.Query
import app.json.JsonParser
import app.database.repository.ScreenComponentCache
import app.action2.ActionFactory
import app.schedule.sections.EntityGroup
import app.schedule.sections.TypeSectionGrouper
import app.settings.SettingsManager
import app.entity5.Entity
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.sorting.EntitySorter
import sort.NameSorter
import app.generator.Generator
import app.entity.EntityGenerator
import app.entity.CombinedEntityGenerator
import app.entity.RemoteEntityGenerator
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class FavoritesListEntity(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {
    companion object {
        /**
         * Opens the configured favorites screen when it is found; otherwise it falls back to a
         * default favorite action whose settings carry an empty type list, so that list falls back
         * to the bookmarked types.
         */
        fun loadFavoriteConfig() = SettingsManager.instance.favoriteScreenId2.let {
            ScreenComponentCache().findScreenById(it)
        }?.let { ActionFactory.nextScreenAction(it) } ?:
                ActionFactory.defaultFavoriteAction(createFavoriteSettings())

        fun getFavoriteTypesOrDefault(obj: EntryObject<*, *>): List<String> {
            return parseFavoriteTypes(obj) ?: FavoriteManager.getFavoriteTypes()
        }

        private class StringListTypeToken : TypeToken<List<String>>()

        fun parseFavoriteTypes(obj: EntryObject<*, *>): List<String>? {
            /**
             * An absent key and an empty parsed list both give null, so callers treat them the
             * same way.
             */
            return obj.getStringOrNull("favoriteTypes")?.let {
                JsonParser.fromJson<List<String>>(it, StringListTypeToken().type)
            }?.takeIf { it.isNotEmpty() }
        }

        fun createFavoriteSettings(vararg types: String): Query {
            return Query().apply {
                type = "favorite"; putValue("favoriteTypes", JsonParser.toJson(types.toList()))
            }
        }
    }

    private val types = getFavoriteTypesOrDefault(obj)

    private fun buildGenerator(): Generator<Unit> {
        val localGenerator = object : EntityGenerator {
            override fun generate(params: Unit): Observable<List<Entity>> {
                val localDataList = FavoriteManager.getFavoriteLists().let { localData ->
                    when {
                        // Empty types keeps every local favorite instead of filtering all of them
                        // out.
                        types.isEmpty() -> localData
                        else            -> localData.filter { it.type in types }
                    }
                }
                return Observable.just(localDataList)
            }
        }
        val favoriteListEndpoint = when {
            types.isEmpty() -> "favorites/list"
            else            -> "favorites/list?" + types.joinToString("&") { "type[]=$it" }
        }
        val g = RemoteEntityGenerator(favoriteListEndpoint)
        return CombinedEntityGenerator(localGenerator, g, modelThread)
    }

    override fun createModelFlow(): CollectionSource {
        return GeneratedCollection.create(this, generator = buildGenerator(),
                sorterFlow = EntitySorter(EntityTypeOrderComparator(types)).apply { replaceSorter(NameSorter()) })
    }

    /**
     * Adds the type filter button only when FavoriteFilterFactory returns one, which happens only
     * with more than one type.
     */
    override fun createFilterButtons() = super.createFilterButtons() + listOfNotNull(FavoriteFilterFactory(this, types).createFilterItem())

    override fun groupEntities(data: List<Entity>): List<EntityGroup> = TypeSectionGrouper().group(data)
}
