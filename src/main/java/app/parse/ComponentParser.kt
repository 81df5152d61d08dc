/*
 * Turns component JSON into Wrapper objects, choosing a Site, entity or generic builder by type
 * and then adding shared fields, an optional entity, params and extracted arrays. Each parsed
 * wrapper is cached in componentsById and listed in components. Region contents are a second pass:
 * parseComponents must first register the screens, and then attachRegionComponents fills their
 * regions and resolves entity references against EntityParser's registry. reloadScreenTemplates
 * swaps each screen's template for the one that templateParser holds.
 */
package app.parse

import android.util.SparseArray
import app.events2.RealmIdGenerator
import app.json.optIdOrZero
import app.json.optTypeOrEmpty
import app.model2.SceneHolder
import app.model2.Site
import app.model2.Wrapper
import com.google.gson.JsonObject
import io.realm.Realm

class ComponentParser(private val realm: Realm,
                      private val templateParser: TemplateRegionParser,
                      private val entityParser: EntityParser,
                      private val filterParser: FilterParser,
                      private val sortParser: SortParser,
                      private val actionParser: ActionParser){

    /**
     * Pulls out the arrays stored under the keys in entityKeys, for every component parsed here.
     */
    private val cache = ComponentArrayExtractor(realm, entityKeys)

    /**
     * Cache keyed by each wrapper's position, which parseComponent sets from the JSON id; it
     * serves repeated ids and the screen lookup in attachRegionComponents.
     */
    val componentsById = SparseArray<Wrapper>()
    /**
     * Every wrapper in parse order, nested region components included.
     */
    val components = ArrayList<Wrapper>()

    private fun isContainerType(type: String) = type in containerTypes

    private fun parseComponent(component: JsonObject): Wrapper? {
        val id = component.optIdOrZero()

        // A nonzero id already seen returns the cached wrapper unchanged, so later copies of that
        // id are not parsed again.
        if (id != 0) componentsById[id]?.let { return it }
        // An unseen object with a single entry and a nonzero id gives null, which parseComponents
        // drops.
        if (component.entrySet().size == 1 && id != 0)
            return null

        val name = component.optTypeOrEmpty()
        val parsed = when {
            isContainerType(name) -> parseScreenComponent(component)
            name == "EntityComponent" -> parseEntityComponent(component)
            else -> parseGenericComponent(component)
        }.apply {
            // The JSON id becomes the position that parseComponents uses as the cache key.
            updatePosition(id)
            this.name = name
            action = actionParser.parseActionIfPresent(component)
            RealmEntityRepository.setAccessesFromObject(realm, this, component)
        }


        if(component.has("entity")) {
            val entity =
                component.getAsJsonObject("entity")
            parsed.entity = entityParser.parseEntity(null, entity)
        }

        // parseGenericComponent has already read the sort into the holder, so it is removed to
        // keep it out of the params; this changes the caller's JSON object.
        component.remove("sort")
        val params = RelationJsonMapper.instance.parseParams(realm, component)
        val arrays = cache.extractSerializedArrays(component)
        parsed.putAll(realm, *(params + arrays).toTypedArray())

        return parsed
    }


    private fun parseEntityComponent(jComponent: JsonObject): SceneHolder {
        // The returned holder gets only a fresh id here; its name, action, entity and params come
        // from parseComponent's shared steps.
        val holder = SceneHolder().apply {setCountValue(RealmIdGenerator.nextId(realm, SceneHolder::class.java))}
        val entityType = jComponent.get("entityType")?.asString
        val entityId = jComponent.get("identifier")?.asInt

        // This holder is filled but not attached to the returned one
        SceneHolder().apply {
            setCountValue(RealmIdGenerator.nextId(realm, SceneHolder::class.java))
            setFieldValue(realm, "identifier", entityId)
            setFieldValue(realm, "entityType", entityType)
            this.name = "EntityComponent"
        }
        return holder
    }

    /**
     * Region components are not read here; attachRegionComponents adds them once the screen is
     * registered.
     */
    private fun parseScreenComponent(componentsJson: JsonObject): Site = Site()
        .apply {
            updateTypeId(RealmIdGenerator.nextId(realm, Site::class.java))
            if(componentsJson.has("template"))
                owner = templateParser.parseTemplate(componentsJson.getAsJsonObject("template"))
            if (componentsJson.has("regions"))
                addRegions(templateParser.parseRegions(componentsJson.getObjects("regions")))
        }

    private fun parseGenericComponent(jComponent: JsonObject): SceneHolder {
        val holder = SceneHolder().apply {setCountValue(RealmIdGenerator.nextId(realm, SceneHolder::class.java))}

        // The entries are copied first because the "request" branch removes a key from this same
        // object during the loop.
        jComponent.entrySet().toList().forEach { (key, value) ->
            when (key) {
                "entities" -> holder.addEntities(entityParser.parseEntityList(RelationJsonMapper.instance.toJsonObjects(value.asJsonArray), ""))
                "filters" -> holder.addFilters(filterParser.parseFilters(RelationJsonMapper.instance.toJsonObjects(value.asJsonArray)))
                "sort" -> holder.sort = sortParser.parseSort(value.asJsonObject)
                "filterViewModes" -> {
                    holder.addViewModes(entityParser.parseEntityList(RelationJsonMapper.instance.toJsonObjects(value.asJsonArray), ""))
                    // Drops the registry entries just made under the empty type, so view modes
                    // without a "type" of their own are not later found by getEntity.
                    entityParser.removeEntityType("")
                }
                "request" -> {
                    entityParser.parseEntity("request", value.asJsonObject)?.let{holder.addEntity(it)}
                    // Removed so the request is not stored again as a param by parseComponent.
                    jComponent.remove("request")
                }
            }
        }

        return holder
    }

    /**
     * Needs each container id already registered as a Site by parseComponents, and each region
     * name must match one of that screen's regions, or the cast or the !! throws; the trailing run
     * makes the result Unit.
     */
    fun attachRegionComponents(components: List<JsonObject>) =
      components.asSequence()
          .filter { isContainerType(it.optTypeOrEmpty()) }
          .forEach {
              val screenId = it.optIdOrZero()
              val screen = componentsById[screenId] as Site

              it.getObjects("regions").forEach {
                  val regionName = it.getString("name")
                  val region = screen.regions.find { it.name == regionName }!!

                  // Nested components go through parseComponents, so they are cached and listed
                  // too; only SceneHolders are kept and resolved.
                  region.addComponents(parseComponents(it.getObjects("components"))
                      .filterIsInstance<SceneHolder>().onEach(::resolveEntity))
              }
          }.run { }

    // A component that names its entity by entityType and identifier gets the parsed entity,
    // which exists only now that the content is parsed.
    private fun resolveEntity(holder: SceneHolder) {
        // Holders without an entityType are skipped, and an entity that is already set is never
        // replaced.
        val type = holder.getString("entityType") ?: return
        if (holder.entity == null) holder.entity = holder.getInt("identifier")?.let { entityParser.getEntity(type, it) }
    }

    fun parseComponents(components: List<JsonObject>): List<Wrapper> =
        components.asSequence()
            .map(::parseComponent)
            .filterNotNull()
            .onEach {
                componentsById.put(it.position, it)
                this.components.add(it)
            }
            .toList()

    /**
     * Call this after templates are parsed: each screen whose owner has a nonzero position gets
     * the template that templateParser holds for that position.
     */
    fun reloadScreenTemplates() {
        val screens = componentsById.run {
            (0 until size()).map { valueAt(it) }
                .filterIsInstance<Site>()
                .filter{it.owner?.position?.let { it != 0 } ?: false}
        }

        screens.forEach { screen ->
            val template = screen.owner!!
            screen.owner = templateParser.getTemplate(template.position)
        }
    }

    // The names the importer calls them by.
    val componentList: ArrayList<Wrapper> get() = components
    fun putTemplatesToComponents() = reloadScreenTemplates()

    companion object {
        // Types that become a Site and take part in the region pass.
        private val containerTypes = listOf("screen", "hamburger_menu")

        private val entityKeys = listOf("ratingCategories", "theme", "participants",
            "favoriteTypes", "audioFiles", "videoFiles", "questionSettings", "entityTypes")
    }
}
