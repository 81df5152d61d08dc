/*
 * Wraps an action model, adding flags derived from its type and params and a target screen built
 * from the model's owner. toRealmModel writes the target back as the owner after the inherited
 * fields, and execute hands the action to the action handler.
 */
package app.entity5

import app.database.repository.RealmRepository
import app.model2.ActionModel
import io.realm.Realm

class ActionObject(model: ActionModel? = null) : ParamHolder<ActionModel, ActionObject>(model) {
    override val modelClass = ActionModel::class.java
    override val repository: RealmRepository<ActionModel, ActionObject>
        get() = RealmRepository<ActionModel, ActionObject>(objFactory = ::ActionObject, modelClass = modelClass)

    val isEventAction: Boolean
        get() = getBoolean("PARAM_EVENT_ACTION")
    val isPushAction: Boolean
        get() = getBoolean("PARAM_PUSH_ACTION")
    val isNavigationAction: Boolean
        get() = listOf("modal", "modal_once", "next", "next_once", "replace", "REPLACE_ACTION", "REPLACE_LINE", "replaceAll").contains(type)

    /**
     * Only next_once and modal_once count, and both are also navigation types.
     */
    val isOnceAction: Boolean
        get() = onceActions.contains(type)

    var target: Screen? = model?.owner?.let { r ->
        Screen(r)
    }

    /**
     * The explicit JVM name keeps this method from clashing with the setTarget accessor that the
     * var target property already generates.
     */
    @JvmName("assignTarget")
    fun setTarget(screen: Screen?) {
        target = screen
    }

    override fun toRealmModel(r: Realm): ActionModel {
        val b = super.toRealmModel(r)
        // A null target stores a null owner.
        b.owner = target?.toRealmModel(r)
        return b
    }

    /** Runs this action on the activity in front; without one it does nothing. */
    fun execute() {
        app.session.ActivityNavigator.currentActivity?.let { app.action.ActionHandler.handleAction(it, this) }
    }

    override fun copyFrom(o: ActionObject) {
        super.copyFrom(o)
        target = o.target
    }

    override fun toString(): String {
        // Only these four types name their target; any other type, such as next_once, prints its
        // type alone.
        return if (isType("next") || isType("replace") || isType("modal") || isType("replaceAll")) "$type to $target" else type
    }
    companion object {
        private val onceActions = listOf("next_once", "modal_once")
    }
}
