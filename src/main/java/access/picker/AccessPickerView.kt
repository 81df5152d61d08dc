/*
 * Lets a caller pick a workshop access model through a picker component and get it back as a
 * Maybe. The companion packs the initial model as JSON and the allowed operators as colon-joined
 * machine names into a query, launches it with goPick, and turns the first returned entity back
 * into a WorkshopAccessModel. The component reads those params back, resolves a single model and
 * shares that one instance with four presenters, each bound to one section of the layout. The
 * shown presenters edit the model through modifyModel, which refreshes the done icon, and the done
 * action dispatches the model and navigates back.
 */
package access.picker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.access2.AccessOperation
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.BaseOptionBinding
import app.entity5.EntityObject
import app.entity5.EntryObject
import app.entity5.Query
import app.json.JsonParser
import app.paging.defaultBackOptions
import app.paging.inflater
import app.res.AppResources
import app.res.LayoutIds
import io.reactivex.Maybe

class AccessPickerView(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {

    companion object {

        private const val DONE_ICON_TAG = "ICON_DONE_TAG"

        /**
         * Every AccessOperation value in declaration order; used as the default set of choices.
         */
        internal val ALL_OPERATORS: List<AccessOperation> = AccessOperation.values().toList()

        fun allOperators(): List<AccessOperation> = ALL_OPERATORS

        fun pick(
            invoker: BaseComponent,
            initialAccessModel: WorkshopAccessModel?,
            allAvailableOperators: List<AccessOperation> = ALL_OPERATORS
        ): Maybe<WorkshopAccessModel> = pickAccess(invoker, initialAccessModel, allAvailableOperators)

        fun pickAccess(
            invoker: BaseComponent,
            initialAccessModel: WorkshopAccessModel?,
            allAvailableOperators: List<AccessOperation> = ALL_OPERATORS
        ): Maybe<WorkshopAccessModel> {
            val query = Query()
            query.type = "PICK_ACCESS_COMPONENT"
            initialAccessModel?.let {
                // Read back by resolveModel when the component is constructed; without it a fresh
                // model is created.
                query.putValue("model", JsonParser.toJson(it))
            }
            // Encoded as machine names joined by ':', e.g. two operators give "a:b", and the
            // constructor splits on ':' to rebuild the list, so a machine name must not contain
            // ':' for the round trip to hold.
            query.putValue(
                "operators",
                allAvailableOperators.joinToString(":") { it.machineName }
            )
            val action = ActionFactory.instance.buildAction(query)
            val entityExtra = mutableListOf<EntityObject>()
            // The initial model is also handed over as an entity extra alongside the query.
            initialAccessModel?.let {
                entityExtra.add(it.toJsonObject())
            }

            // Emits the first picked entity, or completes when nothing was picked
            return invoker.goPick(action, entityExtra)
                .flatMapMaybe { entityObjects ->
                    Maybe.create<EntityObject> { emitter ->
                        if (entityObjects.isEmpty()) {
                            // An empty result means nothing was picked, so the Maybe completes
                            // without a value.
                            emitter.onComplete()
                        } else {
                            // Only the first entity is used; any further entries are ignored.
                            emitter.onSuccess(entityObjects[0])
                        }
                    }
                }
                .map {
                    WorkshopAccessModel.fromJsonObject(it)
                }
        }
    }

    private lateinit var binding: BaseOptionBinding
    /**
     * Rebuilds the operator list from the colon-joined string written by pickAccess.
     */
    private val operators: MutableList<AccessOperation> = params.getString("operators")
        .split(":")
        .map {
            AccessOperation.fromMachineName(it)
        }
        .toMutableList()


    /**
     * Field initializers run in order, so this must follow operators and precede the presenters,
     * which all read model.
     */
    private val model: WorkshopAccessModel = resolveModel(operators)

    /**
     * Prefers the JSON model from params; if it is absent or parses to null, a new model is
     * created for the first available operator, or for a null machine name when the list is empty.
     */
    private fun resolveModel(availableOperators: List<AccessOperation>): WorkshopAccessModel {
        val serializedModel = params.getString("model")
        var modelFromParams: WorkshopAccessModel? = null
        if (serializedModel != null) {
            modelFromParams =
                JsonParser.fromJson(serializedModel, WorkshopAccessModel::class.java)
        }
        if (modelFromParams == null)
            modelFromParams = WorkshopAccessModel.createForOperation(availableOperators.firstOrNull()?.machineName)
        return modelFromParams
    }

    /**
     * Starts on the operator stored in the resolved model.
     */
    private val operatorPresenter: OperatorAccessPresenter = OperatorAccessPresenter(
        parent = this,
        initialOperator = AccessOperation.fromMachineName(model.operation),
        operators = operators
    )

    /**
     * The role, user and group presenters receive the same model instance, so their edits are what
     * onDoneClick dispatches.
     */
    private val rolePresenter: RoleAccessPresenter = RoleAccessPresenter(
        parent = this,
        model = model
    )

    private val userPresenter: UserAccessPresenter = UserAccessPresenter(
        parent = this,
        model = model
    )

    private val groupPresenter: GroupAccessPresenter =
        GroupAccessPresenter(
            parent = this,
            model = model
        )

    private fun updateIconTag() {
        // The done icon is enabled only while the model has assignments.
        rootComponent.topBar()?.setIconEnabled(model.hasAssignments(), DONE_ICON_TAG)
    }

    private fun onDoneClick() {
        // A single-element list, matching pickAccess, which takes the first entity.
        dispatcher().pickResults.dispatch(listOf(model.toJsonObject()))
        goBack(defaultBackOptions())
    }

    /**
     * Mutates the shared model in place and then re-evaluates the done icon, so any edit made this
     * way keeps the icon in sync.
     */
    fun modifyModel(modifier: (WorkshopAccessModel) -> Unit) {
        modifier(model)
        updateIconTag()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val layout = LayoutIds.view_pick_access
        val binding: BaseOptionBinding = DataBindingUtil.inflate(
            ctx.inflater,
            layout, parent, false
        )
        this.binding = binding
        binding.component = this
        // Each presenter keeps the binding it is given and renders its initial state immediately.
        operatorPresenter.bindView(binding.actionTypePicker)
        rolePresenter.bindView(binding.byRole)
        userPresenter.bind(binding.byUser)
        groupPresenter.bindView(binding.byGroup)
        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // The icon is registered under DONE_ICON_TAG, the same tag updateIconTag uses, and then
        // given its initial enabled state.
        rootComponent.topBar()?.addIcon(AppResources.ic_done, ::onDoneClick, DONE_ICON_TAG)
        updateIconTag()
    }
}
