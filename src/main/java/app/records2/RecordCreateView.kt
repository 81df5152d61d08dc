/*
 * View holder for the record form. create inflates the layout and finds the module table, the
 * loyalty list and the button bar; addModules then fills the table with the reason, service,
 * date-time and phone views in that order and gives the loyalty list its adapter. The feedback
 * methods show string resources through logWarning or logInfo. Picking a service centre shows a
 * bottom menu, or an info message when there is nothing to pick.
 */
package app.records2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseViewHolder
import bottomsheet.menu.BottomMenuBuilder
import bottomsheet.menu.BottomMenuItem
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.datetime.DateTimePickerAdapter
import com.mikepenz.fastadapter.FastAdapter
import app.ui.generaloption.GeneralOptionItem
import app.input.InputLayoutPresenter
import loyalty.select.LoyaltyPresenterProvider
import phone.PhoneInputAdapter
import placeitem.Place
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import textinput.DefaultInputHandler
import app.workshop.WorkshopButtonsHolder

class RecordCreateView(
    root: View,
    private val moduleTable: LinearLayout,
    private val loyaltyList: RecyclerView,
    val workshopBtns: WorkshopButtonsHolder
) : BaseViewHolder(root) {

    companion object {

        fun create(ctx: Context, parent: ViewGroup?): RecordCreateView {
            // Inflation uses attachToRoot false, so parent only supplies layout params and the
            // caller attaches the view.
            val view = LayoutInflater.from(ctx).inflate(LayoutIds.component_record_create, parent, false)
            val table = view.findViewById<LinearLayout>(ResourceIds.table)
            val loyaltyList = view.findViewById<RecyclerView>(ResourceIds.list)
            val buttonsView = view.findViewById<View>(ResourceIds.buttons)
            // The button holder is bound to the buttons sub-view, not to the whole layout.
            val workshopButtons = WorkshopButtonsHolder.FACTORY.bind(buttonsView)
            return RecordCreateView(view, table, loyaltyList, workshopButtons)
        }
    }

    fun showRecordCreated() {
        logWarning(StringResources.record_is_created)
    }

    fun showStatusChanged() {
        logWarning(StringResources.record_status_is_changed)
    }

    fun showRecordUpdated() {
        logWarning(StringResources.record_is_updated)
    }

    fun addModules(
        activity: AppCompatActivity,
        reasonModule: InputLayoutPresenter,
        serviceSelectorOption: GeneralOptionItem,
        dateTimePickerModule: DateTimePickerAdapter,
        phoneModule: PhoneInputAdapter,
        loyaltyModule: LoyaltyPresenterProvider
    ) {
        // The loyalty presenter is fetched first because its states feed the adapter built below.
        val loyaltyPresenter = loyaltyModule.providePresenter(activity)
        val reasonView = reasonModule.createView(activity, moduleTable)
        // The custom handler turns off error display on the reason's input layout after the
        // default binding.
        reasonView.applyStyle(object : DefaultInputHandler() {

            override fun bindInput(layout: TextInputLayout, input: TextInputEditText) {
                super.bindInput(layout, input)
                layout.setErrorEnabled(false)
            }
        })
        reasonView.setHint(reasonView.getString(StringResources.create_record_module_reason))
        // The order of the addView calls sets the order of the rows on screen.
        moduleTable.addView(reasonView.view)

        val serviceOptionView = serviceSelectorOption.getOrCreateViewHolder(activity, moduleTable)
        serviceOptionView.setTitle(serviceOptionView.getString(StringResources.create_record_module_service))
        // This default text stays visible until the presenter binds a value.
        serviceOptionView.setDefaultValue(serviceOptionView.getString(StringResources.not_selected))
        moduleTable.addView(serviceOptionView.view)

        val dateTimePickerView = dateTimePickerModule.getOrCreateViewHolder(activity, moduleTable)
        moduleTable.addView(dateTimePickerView.view)

        val phoneFieldView = phoneModule.getOrCreateViewHolder(activity, moduleTable)
        phoneFieldView.setHint(phoneFieldView.getString(StringResources.create_record_module_contact_phone))
        moduleTable.addView(phoneFieldView.view)

        // Adapter sections follow the list order: loyaltiesState, then availableLoyaltiesState,
        // then bannerState.
        val availableLoyaltiesModule: FastAdapter<com.mikepenz.fastadapter.GenericItem> = FastAdapter.with(listOf(
            loyaltyPresenter.loyaltiesState,
            loyaltyPresenter.availableLoyaltiesState,
            loyaltyPresenter.bannerState
        ))
        // The event hooks from createItems are attached to the adapter before it is set on the
        // list.
        loyaltyPresenter.createItems().let { availableLoyaltiesModule.addEventHooks(it) }

        loyaltyList.setAdapter(availableLoyaltiesModule)
    }

    fun pickServiceCenter(
        activity: AppCompatActivity,
        places: List<Place>,
        onServiceCenterChosen: (Place) -> Unit
    ) {
        // An empty list shows an info message and opens no dialog.
        if (places.isEmpty()) {
            logInfo(StringResources.there_are_no_avaialble_services)
        } else {
            showServiceCenterDialog(activity, places, onServiceCenterChosen)
        }
    }

    fun showServiceCenterDialog(
        activity: AppCompatActivity,
        places: List<Place>,
        onServiceCenterChosen: (Place) -> Unit
    ) {
        // Each menu item is tagged with its index in places, and a selection maps the tag back, so
        // picking the third item gives tag 2 and places[2]. The dialog is shown on the activity's
        // support fragment manager with a null tag.
        BottomMenuBuilder()
            .setTitle(getString(StringResources.service_center))
            .addItems(places.mapIndexed { index, serviceCenter ->
                BottomMenuItem(text = serviceCenter.name, tag = index)
            })
            .setOnItemSelect { onServiceCenterChosen(places[it.tag as Int]) }
            .buildDialog()
            .show(activity.getSupportFragmentManager(), null)
    }
}
