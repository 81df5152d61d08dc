/*
 * Footer row that opens the full list behind a section. create builds a WATCH_ALL_COMPONENT query
 * holding the master entity, the strategy string and the entities. A tap asks the strategy built
 * from these params for a result and dispatches it.
 */
package app.section

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.component.EntityComponent
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.profile3.Profile
import app.res.LayoutIds
import app.res.ResourceIds
import app.schedule.strategy.ScheduleStrategy
import app.component.BaseComponent

class WatchAllComponent(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : EntityComponent(obj, parent) {

    companion object {
        fun create(masterEntity: Entity, entities: List<Entity>, strategyType: String): Query =
            Query().apply {
                entity = masterEntity
                type = "WATCH_ALL_COMPONENT"
                putString("strategy", strategyType)
                // toList passes a copy, so later changes to the caller's list do not reach the
                // query.
                setEntities(entities.toList())
            }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val root = LayoutInflater.from(ctx).inflate(LayoutIds.component_watch_all, parent, false)

        // The layout must contain click_interceptor; that view receives the taps for the row.
        root.findViewById<ConstraintLayout>(ResourceIds.click_interceptor)
            .setOnClickListener { openWatchAll() }

        return root
    }

    private fun openWatchAll() {
        // A Profile exists only when the master entity has type "user"; for other types the action
        // is dispatched unchanged.
        val userEntity = params.entity.takeIf { it.isType("user") }
        val profile = userEntity?.let(::Profile)
        val scheduleStrategy = ScheduleStrategy.FACTORY.create(params)

        // If the strategy returns no result, nothing is dispatched.
        scheduleStrategy.createResult(this)?.let {
            // Another user's schedule is opened in foreign mode.
            if (profile != null) {
                // The foreign-schedule values are written only when the result has a target.
                it.target?.setValue("IS_FOREIGN_SCHEDULE", true)
                it.target?.setValue("FOREIGN_USER_ID", profile.id)
            }

            dispatchAction(it)
        }
    }
}
