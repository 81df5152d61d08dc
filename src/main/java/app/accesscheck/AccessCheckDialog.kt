/*
 * Shows a dialog with one user's avatar, full name and role names, plus a confirm button that adds
 * points for that user through the API. newInstance puts the user id in the arguments. onCreate
 * resolves the user through AccessInteractor, so onCreate must run before onViewCreated fills the
 * list or the button is pressed. onCreateView wires the RecyclerView and the button hook, and
 * onViewCreated adds the rows. Confirming shows a progress bar, sends the request and dismisses
 * the dialog on success. Every dismissal notifies a hosting ScreenActivity.
 */
package app.accesscheck

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import accessfilter.EntityStore
import app.access.AccessUser
import app.attach.Event
import buttons.ButtonClickHandler
import buttons.ButtonItem
import buttons.ButtonVm as ButtonViewModel
import androidx.appcompat.app.AppCompatDialog
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.disposable.addToWithTag
import app.network2.ApiManager
import app.paging.mapErrorsToNetworkException
import app.profile5.BigAvatarItem
import app.profile5.TextFieldItem
import app.res.R
import app.json.BadgeUtils as ViewUtil
import alert.AlertManager
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.reactivex.android.schedulers.AndroidSchedulers

class AccessCheckDialog : DialogFragment(),
  Trackable by DefaultTrackable() {

  /**
   * Set in onCreate and read by onViewCreated and handleAddPointAction, so neither may run before
   * onCreate.
   */
  private lateinit var user: AccessUser

  /**
   * Backs the RecyclerView set up in onCreateView; its rows are added in onViewCreated.
   */
  private val itemAdapter: ItemAdapter<IItem<*>> =
    ItemAdapter()
  private val accessInteractor: AccessInteractor =
    AccessInteractor.get()

  companion object Factory {
    // Bundle key that newInstance writes and onCreate reads the user id from.
    private const val EXTRA_USER = "EXTRA_USER_ID"

    // Passing the id through arguments keeps it when the framework recreates the fragment, because
    // the arguments bundle is restored with it.
    fun newInstance(userId: Int) = AccessCheckDialog()
        .apply {
          arguments = Bundle().apply { putInt(EXTRA_USER, userId) }
        }
  }

  private fun handleAddPointAction() {
    // The progress bar is hidden in doFinally, so it goes away after both success and error.
    ViewUtil.showProgressBar(requireView())
    // Sends the user id, a localized string and the number 1, then moves the result to the main
    // thread so the alerts and dismiss run on the UI thread.
    ApiManager.current()
        .addUserPoints(
            user.id,
            getString(R.string._vin_visit_event),
            1
        ).mapErrorsToNetworkException()
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { ViewUtil.hideProgressBar(requireView()) }
        .subscribe({
          AlertManager.success(
              R.string.vin_points_added
          )
          // The dialog closes only on success; on error it shows an alert and stays open.
          dismiss()
        }) { AlertManager.error(it) }
        .addToWithTag("REQUEST_VOTE", this)
  }

  /**
   * Button ids come from the ButtonViewModel rows; only CONFIRM_BTN_ID has an action, and other
   * ids are ignored.
   */
  private fun onBtnClick(viewId: String) {
    when (viewId) {
      "CONFIRM_BTN_ID" -> handleAddPointAction()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no arguments the id falls back to 0.
    val userId = arguments?.getInt(EXTRA_USER) ?: 0
    // The !! throws NullPointerException if the interactor finds no user for the id.
    user = accessInteractor.findUser(userId)!!
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the DialogFragment adds the returned view to its dialog
    // itself.
    val view = inflater.inflate(
        R.layout.component_access_check_dialog_user,
        container,
        false
    )
    val list = view.findViewById<RecyclerView>(R.id.recycler_view)
    // The hook passes each button click to onBtnClick with that button's string id.
    list.adapter = FastAdapter
        .with(itemAdapter)
        .addEventHook(ButtonClickHandler(
            this::onBtnClick
        ))
    // The close icon dismisses the dialog, which also runs onDismiss.
    view.findViewById<ImageView>(R.id.close)
        .setOnClickListener { dismiss() }
    return view
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    val w = EntityStore.createWrapper()
    // Role ids are looked up as "term" entities and their names joined, so roles named A and B
    // become "A, B".
    val roles = w.getByIds("term", user.roles)
        .joinToString(", ") { it.getString("name") }
    // Rows appear in this order: avatar, full name, roles, confirm button.
    itemAdapter.add(
        BigAvatarItem(user.avatar),
        TextFieldItem(
            getString(R.string.component_access_check_fio),
            user.fullName
        ),
        TextFieldItem(
            getString(R.string.component_access_check_roles),
            roles,
        ),
        ButtonItem(
            ButtonViewModel("CONFIRM_BTN_ID", getString(R.string.confirm_visit))
        )
    )
  }

  override fun onDismiss(dialog: DialogInterface) {
    (activity as? ScreenActivity)?.apply {
      // The event is sent only when the host is a ScreenActivity, and on every dismissal: close
      // icon, success or cancel.
      dispatchEvent(Event("EVENT_USER_DIALOG_DISMISSED"))
    }
    super.onDismiss(dialog)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return AppCompatDialog(requireContext(), theme)
  }
}
