/*
 * Imports a whole SettingsResponse into Realm as a fixed pipeline. It flattens the response,
 * reloads labels and applies the theme. It then parses templates, components, content and the
 * menu, vocabulary, term and image lists, links parents, terms, regions, relations, templates,
 * actions and notes, and finally saves. Every parser shares one EntityParser and ActionParser, so
 * objects parsed early are found by the linking steps later. Loader.setLevel moves progress from
 * 0.33 up to 1 after each stage.
 */
package app.sync

import app.calendar3.CalendarSync
import app.config.SettingsResponse
import app.config.SiteConfig
import zalvero.instance.ZalveroInstance as AppInstance
import app.json.EntityLabels
import app.parse.ActionComponentLinker
import app.parse.ActionParser
import app.parse.ComponentParser
import app.parse.EntityParser
import app.parse.FilterParser
import app.parse.Loader
import app.parse.NoteRelinker
import app.parse.RelationJsonMapper
import app.parse.RelationshipLinker
import app.parse.SortParser
import app.parse.TemplateRegionParser
import app.parse.TermLinker
import app.profiling.Profiler.measureTime
import com.google.gson.JsonObject
import io.realm.Realm

class DataImporter(appInstance: AppInstance, realm: Realm) : RealmOwner(realm) {

    private val templateStore = TemplateRegionParser(realm)
    private val actionStore = ActionParser(realm)
    private val componentStore = NoteRelinker(appInstance, realm)
    private val entityParser = EntityParser(appInstance,realm,actionStore)

    private val vocabularyStore = FilterParser(realm)
    private val termStore = SortParser(realm)
    /**
     * ComponentParser takes the template, entity, filter, sort and action parsers, so it has to be
     * built after all of them.
     */
    private val relationBuilder = ComponentParser(realm,templateStore,entityParser,vocabularyStore,termStore,actionStore)
    private val termAdopter = TermLinker(entityParser)

    private val dataSink = appInstance.createSync()
    private val syncManager = CalendarSync.getInstance(appInstance)

    fun importData(instance: SettingsResponse) {
        // The return value is ignored, and this runs before the labels and instance.data are read.
        measureTime("expandData") { RelationJsonMapper.flattenInstance(instance) }
        Loader.setLevel(0.33f)

        EntityLabels.reloadLabels(instance)
        Loader.setLevel(0.34f)

        val data: SiteConfig = instance.data
        val theme = data.theme
        // The theme is applied and saved only when it is non-empty; otherwise the current theme
        // stays as it is.
        if (theme.isNotEmpty()) {
            dataSink.applyTheme(theme)
            dataSink.saveTheme(theme)
        }

        Loader.setLevel(0.37f)

        measureTime("parseTemplates") { templateStore.parseTemplates(data.templates) }
        Loader.setLevel(0.40f)

        // Gathers (type, entities) pairs from every parsed list so that the parents can be linked
        // later in one pass.
        val entitiesToTerm = mutableListOf<Pair<String, List<JsonObject>>>()

        val dataComponents: List<JsonObject> = data.components
        val contentParts = data.content
        measureTime("entire parsing") {
            measureTime("components parsing (${dataComponents.size} components)") {
                relationBuilder.parseComponents(dataComponents)
            }
            Loader.setLevel(0.43f)

            measureTime("content parsing (${contentParts.sumOf { it.data.size }} entities)"){
                // The 0.43 and 0.70 bounds let content parsing report progress inside that band,
                // before the menu step takes it to 0.73.
                entityParser.parseContentParts(contentParts,0.43f,0.70f)
            }

            entitiesToTerm.add(entityParser.parseEntities(data.menu,"menu"))
            Loader.setLevel(0.73f)

            entitiesToTerm.add(entityParser.parseEntities(data.vocabulary,"vocabulary"))
            Loader.setLevel(0.75f)

            entitiesToTerm.add(entityParser.parseEntities(data.terms,"term"))
            Loader.setLevel(0.77f)

            entitiesToTerm.add(entityParser.parseEntities(data.images, "image"))
            Loader.setLevel(0.79f)
        }
        Loader.setLevel(0.81f)

        // The content parts join the list as their type paired with their data, after the menu,
        // vocabulary, term and image pairs.
        entitiesToTerm.addAll(contentParts.map { it.type to it.data })
        Loader.setLevel(0.83f)

        measureTime("adoptEntities") {

            // Term pairs are left out here; adoptTerms deals with terms in the next step.
            termAdopter.linkParents(entitiesToTerm.filterNot { it.first == "term" })
        }
        Loader.setLevel(0.85f)
        measureTime("adoptTerms") {
            termAdopter.adoptTerms()
        }
        Loader.setLevel(0.87f)
        measureTime("createLinksBetweenRegionsAndViewComponents") {
            relationBuilder.attachRegionComponents(dataComponents)
        }
        Loader.setLevel(0.89f)
        // Runs after adoptTerms, so terms have already been adopted when they are bound to
        // vocabularies.
        measureTime("bindTermsWithVocabularies"){termAdopter.linkVocabularies(realm)}

        Loader.setLevel(0.91f)
        // Created only now, because it reads the registry that all the parsing steps above have
        // filled.
        val relLoader = RelationshipLinker(realm, entityParser.entityRegistry)
        measureTime("createRelations") {relLoader.createRelations()}
        Loader.setLevel(0.93f)
        measureTime("putTemplatesToComponents") { relationBuilder.putTemplatesToComponents() }
        Loader.setLevel(0.95f)
        measureTime("putComponentsToActions") { ActionComponentLinker.linkComponents(realm, actionStore, relationBuilder) }
        Loader.setLevel(0.96f)
        measureTime("addNoteRelations") {componentStore.relinkNotes(entityParser)}
        Loader.setLevel(0.97f)

        saveAll()
        Loader.setLevel(1f)
    }

    /**
     * The entities go to syncManager before the Realm writes. insertOrUpdate then overwrites any
     * row with the same primary key. Realm requires an open write transaction for these calls, and
     * this class doesn't open one, so the caller of importData has to.
     */
    private fun saveAll() {
        val entities = entityParser.entityRegistry.allEntities()

        syncManager.addEntities(entities)

        with(realm){
            insertOrUpdate(entities)

            insertOrUpdate(actionStore.actions)
            insertOrUpdate(templateStore.templateList)
            insertOrUpdate(relationBuilder.componentList)
        }
    }

}
