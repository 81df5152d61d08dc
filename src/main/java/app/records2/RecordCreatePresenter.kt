/*
 * Drives a reservation create-or-edit form. It turns the starting Reservation into a mutable
 * RecordWorkshopData, pushes that into the input modules, and each module's change callback writes
 * back into the same data object through requireData. The view holder is built in
 * createViewHolder, and onViewHolderBound then calls render, so data exists only after binding.
 * Each of the two buttons maps its ButtonStyle to a Single from RecordEditor, shows a progress
 * indicator while the Single runs, reports success on the view and then calls onActionComplete.
 */
package app.records2

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Single
import app.ui.base.BindableItem
import app.booking.Reservation
import app.booking.Loyalty
import app.buttons.AdminCancelButtonStyle
import app.buttons.ButtonActionPair
import app.buttons.ButtonStyle
import app.buttons.CancelButtonStyle
import app.buttons.ConfirmButtonStyle
import app.buttons.CreateButtonStyle
import app.buttons.SaveButtonStyle
import app.database.repository.EntityCache
import ui.datetime.DateTimePickerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.generaloption.GeneralOptionItem
import app.input.InputLayoutPresenter
import loyalty.select.LoyaltyPresenterProvider
import org.threeten.bp.LocalDateTime
import phone.PhoneInputAdapter
import placeitem.Place
import app.profile3.Profile
import app.disposable.Trackable
import app.disposable.addTo
import app.json.BadgeUtils as ViewUtil

class RecordCreatePresenter(
    private val initialData: Reservation,
    private val user: Profile,
    val activity: AppCompatActivity,
    private val rxTrackable: Trackable,
    private val onActionComplete: () -> Unit
) : BindableItem<RecordWorkshopData, RecordCreateView>() {

    companion object {

        /**
         * A null record, or one with id 0, counts as new and yields a default RecordWorkshopData.
         * Otherwise the fields are copied: serviceId is the revision of the first "place" entity
         * (0 when there is none), and loyalties are the revisions of all "loyalty" entities.
         */
        fun fromRecord(record: Reservation?) = if (record == null || record.id == 0) {
            RecordWorkshopData()
        } else {
            val id = record.id
            val reason = record.info
            val serviceId = record.getEntitiesByType("place").firstOrNull()?.revision ?: 0
            val date = record.dateStart
            val phone = record.phone
            val loyalties = ArrayList(record.getEntitiesByType("loyalty").map { it.revision })
            val isEditable = RecordPermissions.canEditRecord(record)
            RecordWorkshopData(id, reason, serviceId, date, phone, loyalties, isEditable)
        }
    }

    /**
     * The button pair is picked from the reservation and the profile; its positiveAction and
     * negativeAction are the styles that runAction receives.
     */
    private val actionFactory = ButtonActionPair.create(initialData, user)
    private val placeProvider = RecordEditor(activity, initialData)
    /**
     * Text edited in the reason input is written back through onReasonChanged.
     */
    private val reasonModule = InputLayoutPresenter.createPresenter().apply {
        onTextChanged = this@RecordCreatePresenter::onReasonChanged
    }
    private val serviceSelectorModule = GeneralOptionItem(onClickListener = this::onServiceCenterClick)
    private val dateTimeModule = DateTimePickerAdapter(activity, onDateTimePickListener = this::onRecordDateTimeChanged)
    private val phoneModule = PhoneInputAdapter(onTextChangedListener = this::onPhoneChanged)
    private val loyaltyModule = LoyaltyPresenterProvider(user, onLoyaltiesChanged = this::onLoyaltiesChanged, rxTrackable = rxTrackable)

    /**
     * Connects both button clicks to runAction and adds the module views to the holder; the
     * modules themselves are created once per presenter.
     */
    override fun createViewHolder(ctx: Context, parent: ViewGroup?): RecordCreateView {
        val view = RecordCreateView.create(ctx, parent)
        view.workshopBtns.positiveAction = this::onPositiveClick
        view.workshopBtns.negativeAction = this::onNegativeClick
        view.workshopBtns.bindActions(actionFactory)
        view.addModules(activity, reasonModule, serviceSelectorModule, dateTimeModule, phoneModule, loyaltyModule)
        return view
    }

    override fun onViewHolderBound(view: RecordCreateView) {
        super.onViewHolderBound(view)
        // Data is rebuilt from initialData on every bind, so edits held only in the previous data
        // object are replaced when a holder is bound again.
        render(fromRecord(initialData))
    }

    override fun render(data: RecordWorkshopData) {
        // Data is stored before the modules are updated, so any change callback that these updates
        // fire finds it through requireData.
        super.setData(data)
        reasonModule.onTextEdited(data.reason)
        dateTimeModule.updateData(data.dateTime)
        phoneModule.updateText(data.phoneNumber)
        // When no cached place matches serviceId (for example 0 on a new record), the selector is
        // bound with null.
        val place = EntityCache().getByTypeAndId("place", data.serviceId)
        serviceSelectorModule.bindValue(place?.let { Place(it).name })
        // The date, phone and service views, the reason input layout and the loyalty presenter are
        // all driven by the same isEditable flag.
        val providers = listOf(dateTimeModule, phoneModule, serviceSelectorModule).map { it.requireViewHolder() }
        // The reason input and the providers' view holders are all toggled.
        providers.forEach { it.setChildrenEnabled(data.isEditable) }
        reasonModule.holder?.inputLayout?.isEnabled = data.isEditable
        loyaltyModule.providePresenter(activity).setLoaded(data.isEditable)
    }

    private fun runAction(action: ButtonStyle) {
        // Create and Save both submit the current form data. Confirm sets CONFIRMED, and both
        // cancel styles set REJECTED. Any other style completes at once with the unchanged
        // initialData, so it still shows and hides progress and calls onActionComplete.
        val actionProcess = when (action) {
            is CreateButtonStyle -> placeProvider.submit(requireData())
            is SaveButtonStyle -> placeProvider.submit(requireData())
            is ConfirmButtonStyle -> placeProvider.saveWithStatus(Reservation.Status.CONFIRMED)
            is CancelButtonStyle -> placeProvider.saveWithStatus(Reservation.Status.REJECTED)
            is AdminCancelButtonStyle -> placeProvider.saveWithStatus(Reservation.Status.REJECTED)
            else -> Single.just(initialData)
        }
        // The progress indicator is shown before subscribing, and doFinally hides it after
        // success, error or disposal.
        ViewUtil.showContentProgress()
        // Results are delivered on the main thread because both handlers touch views.
        val disposable = actionProcess.observeOn(AndroidSchedulers.mainThread())
            .doFinally { ViewUtil.hideProgressBarAboveWholeScreen() }
            .subscribe({ onActionSuccess(action, it) }, { onActionError(action, it) })
        // The subscription is tracked so the owner of rxTrackable can dispose of work still in
        // flight.
        disposable.addTo(rxTrackable)
    }

    private fun onNegativeClick() {
        runAction(actionFactory.negativeAction)
    }

    private fun onPositiveClick() {
        runAction(actionFactory.positiveAction)
    }

    private fun onPhoneChanged(phone: CharSequence?) {
        // A null text is stored as an empty string.
        requireData().phoneNumber = (phone ?: "").toString()
    }

    private fun onReasonChanged(newReason: CharSequence?) {
        requireData().reason = (newReason ?: "").toString()
    }

    private fun onRecordDateTimeChanged(dateTime: LocalDateTime) {
        requireData().dateTime = dateTime
    }

    private fun onLoyaltiesChanged(loyalties: List<Loyalty>) {
        // Only loyalty ids are kept, copied into a new ArrayList.
        requireData().loyalties = ArrayList(loyalties.map { it.id })
    }

    private fun onServiceCenterClick() {
        // Places are loaded on each click. An empty list makes the view show an info message
        // instead of a picker.
        val serviceCenters = placeProvider.loadPlaces()
        // If no view holder is bound, the click does nothing.
        viewHolder?.pickServiceCenter(activity, serviceCenters, this::onServiceCenterSelected)
    }

    private fun onServiceCenterSelected(serviceCenter: Place) {
        serviceSelectorModule.bindValue(serviceCenter.name)
        // Both the visible label and the id are updated, because a later render looks the name up
        // again from serviceId.
        requireData().serviceId = serviceCenter.id
    }

    /**
     * Errors are only logged on the view. onActionComplete is not called, so the form stays open.
     */
    private fun onActionError(workshopButton: ButtonStyle, e: Throwable) {
        viewHolder?.logError(e)
    }

    /**
     * The message depends on the style; any other style shows no message, but onActionComplete
     * still runs.
     */
    private fun onActionSuccess(workshopButton: ButtonStyle, record: Reservation) {
        when (workshopButton) {
            is CreateButtonStyle -> viewHolder?.showRecordCreated()
            is SaveButtonStyle -> viewHolder?.showRecordUpdated()
            is ConfirmButtonStyle -> viewHolder?.showStatusChanged()
            is CancelButtonStyle -> viewHolder?.showStatusChanged()
            is AdminCancelButtonStyle -> viewHolder?.showStatusChanged()
        }
        onActionComplete()
    }
}
