/*
 * Builds preset screens and query components by setting a type string, a template and a few values
 * on new instances. Screen types such as "question", "fire" and "privateOffice" tell the receiving
 * code which screen to show. The date-changer helpers turn entity date fields into a list of
 * date-holding entities on a component. Templates come from TemplateRegistry here, except for the
 * question screen, which reads one from TemplateRepository.
 */
package app.action2

import app.database.repository.TemplateRepository
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import app.profile5.EditMode

object ScreenBuilder {

    fun createEventChooseScreen(): Screen {
        val screen = Screen("content")
        screen.type = "fire_next_event_choose"
        return screen
    }

    fun createQuestionScreen(expertEntity: Entity): Screen {
        val screen = Screen(expertEntity)
        // Unlike the private office screens, this template is loaded through TemplateRepository
        // rather than built by TemplateRegistry.
        screen.template = TemplateRepository().findObjectByName("content_fullscreen")
        screen.type = "question"
        return screen
    }

    fun createDateChanger(): Query {
        val dateChanger = createComponent("date_changer")
        dateChanger.setValue("useDataFromContent", true)
        return dateChanger
    }

    fun createDateChangerForDates(dates: Collection<Long>): Query {
        val dateChanger = createComponent("date_changer")
        // Each date becomes a fresh Entity holding it under "date", in input order.
        dateChanger.entitiesRaw.addAll(dates.map { Entity().apply { putValue("date", it) } })
        return dateChanger
    }

    fun createDateChangerForEntities(entities: List<Entity>): Query {
        val dates = entities.flatMap {
            val startDate = it.getLongOrNull("dateStart")
            val endDate = it.getLongOrNull("dateEnd")

            when {
                // one entry per day from start to end
                startDate != null && endDate != null -> (startDate..endDate).step(24 * 60 * 60L).toList()
                startDate != null -> listOf(startDate)
                else -> emptyList()
            }
        }
        // distinct removes days shared by several entities and keeps first-seen order.
        return createDateChangerForDates(dates.distinct())
    }

    fun createEntityScreen(entity: Entity, name: String, template: String): Screen {
        // User entities get the private office screen, and the name and template arguments are
        // ignored.
        if (entity.isType("user")) {
            return createPrivateOfficeScreen(entity)

        } else {

            val screen: Screen = Screen(template)
            screen.type = entity.type
            screen.entity = entity
            // "title" takes the entity's own name, while "name" takes the caller's label.
            screen.putValue("title", entity.getString("name"))
            screen.putValue("name", name)
            return screen
        }
    }
    fun createFireScreen(entity: Entity?): Screen {
        val screen: Screen = Screen("content")
        screen.type = "fire"
        // With a null entity the screen has no entity and no title.
        if (entity != null) {
            screen.entity = entity
            screen.putValue("title", entity.getString("name"))
        }
        return screen
    }

    fun createRequiredInputScreen(): Screen {
        val screen: Screen = Screen()
        screen.type = "REQUIRED_INPUT_CODE"
        return screen
    }

    fun createPrivateOfficeEditScreen(mode: EditMode): Screen {
        val screen: Screen = Screen()
        screen.template = TemplateRegistry.forName("content")
        screen.type = "privateOffice_EDIT"
        // The mode is stored by its id, not as the enum itself.
        screen.putValue("PROFILE_SCREEN_MODE", mode.id)
        return screen
    }

    fun createCurrentEventsListScreen(): Screen {
        val screen: Screen = Screen("content")
        screen.type = "list"
        screen.putValue("isCurrentEvents", true)
        return screen
    }

    fun createPrivateOfficeScreen(user: Entity): Screen {
        val screen: Screen = Screen(user)
        screen.template = TemplateRegistry.forName("content_fullscreen")
        screen.type = "privateOffice"
        return screen
    }

    fun createComponent(type: String) = Query().apply { this.type = type }

    /**
     * put returns the builder, so calls can be chained on one component.
     */
    class ComponentBuilder(val component: Query) {

        fun put(key: String, value: Any?) = apply {
            component.putValue(key, value)
        }
    }

    /**
     * Copies the screen's name and background image id onto a new topbar component.
     */
    fun createTopbar(componentObject: Screen): Query {
        val query = Query()
        query.type = "topbar"
        val name = componentObject.getString("name")
        val imageId = componentObject.getLong3("backgroundImage")
        query.putValue("name", name)
        query.putValue("backgroundImage", imageId)
        return query
    }
}
