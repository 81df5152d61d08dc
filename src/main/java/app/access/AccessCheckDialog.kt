/*
 * Shows a bottom sheet with the avatar, full name and role names of the user whose id comes in the
 * fragment arguments. It lets a verified operator accept an unverified user. setupView fills the
 * list and starts a countdown that dismisses the dialog. Accepting cancels that countdown, calls
 * updateUser and dismisses on success. Every dismissal dispatches EVENT_USER_DIALOG_DISMISSED to a
 * ScreenActivity host.
 */
package app.access

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.attach.Event
import app.databinding.ComponentAccessCheckDialogUserBinding
import app.disposable.addToWithTag
import app.json.BadgeUtils
import app.json.ErrorReporter
import app.profile5.BigAvatarItem
import app.profile5.TextFieldItem
import app.res.LayoutIds
import app.res.StringResources
import app.ui.base2.BindingDialogFragment
import accessfilter.EntityStore
import alert.AlertManager
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import buttons.ButtonClickHandler
import buttons.ButtonItem
import buttons.ButtonVm as ButtonViewModel
import com.mikepenz.fastadapter.IItem
import java.util.concurrent.TimeUnit

class AccessCheckDialog : BindingDialogFragment<ComponentAccessCheckDialogUserBinding>() {

    override val layoutId: Int
        get() = LayoutIds.component_access_check_dialog_user

    private val itemAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter<IItem<*>>()

    private lateinit var user: AccessUser
    /**
     * Set by startTimeout and disposed in acceptAccess, so the countdown cannot close the dialog
     * while the update request runs.
     */
    private var timerDisposable : io.reactivex.disposables.Disposable? = null

    private val accessInteractor = AccessInteractor.getInstance()

    override fun setupView(savedInstanceState: Bundle?) {

        // Falls back to 0 when there are no arguments; newInstance always sets them.
        val userId = this.arguments?.getInt(EXTRA_USER_ID) ?: 0

        binding.recyclerView.adapter = com.mikepenz.fastadapter.FastAdapter.with(itemAdapter).apply {
            addEventHook(ButtonClickHandler(::onBtnClick))
        }

        binding.setDialog(this)

        // The id must resolve to a user, or this throws and the dialog never shows. acceptAccess
        // relies on this lateinit assignment having run.
        user = accessInteractor.findUser(userId)!!
        val userAvatar = user.imageUrl
        val isUserVerified = accessInteractor.isVerifiedRole(user.roles)

        val nameLabel = getString(StringResources.component_access_check_fio)
        val nameValue = user.fullName

        val roleLabel = getString(StringResources.component_access_check_roles)

        // Looks up each role id as a term entity and joins their names, so roles named Student and
        // Staff give "Student, Staff". No roles give an empty string.
        val roleValue = EntityStore.createWrapper()
                .getByIds("term", user.roles)
                .joinToString(", ") { it.getString("name") }

        val items = arrayOf<IItem<*>>(
                BigAvatarItem(
                        avatarUrl = userAvatar,
                        verified = isUserVerified,
                        photoStatusVisible = true
                ),
                TextFieldItem(
                        title = nameLabel,
                        initialText = nameValue
                ),
                TextFieldItem(
                        title = roleLabel,
                        initialText = roleValue,
                )
        )

        itemAdapter.add(*items)

        // The accept button appears only when the operator has a verified role and the shown user
        // does not. Otherwise the dialog is read-only.
        if (accessInteractor.hasVerifiedUserRole()) {
            if (!accessInteractor.isVerifiedRole(user.roles)) {
                val acceptText = getString(StringResources.component_access_check_accept)
                val viewModel = ButtonViewModel(ACCEPT_BTN_ID, acceptText)
                itemAdapter.add(ButtonItem(viewModel))
            }
        }
        startTimeout()
    }

    /**
     * Notifies the host before the normal dismissal for accept, timeout and manual close alike.
     * Hosts that are not a ScreenActivity get no event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (activity as? ScreenActivity)?.dispatchEvent(Event("EVENT_USER_DIALOG_DISMISSED"))
        super.onDismiss(dialog)
    }

    private fun onBtnClick(id: String) {
        // Only the accept id is handled; any other id is ignored.
        when (id) {
            ACCEPT_BTN_ID -> acceptAccess()
        }
    }

    private fun acceptAccess() {
        BadgeUtils.showProgressBar(binding.root)
        // Results arrive on the main thread so the UI calls in the callbacks are allowed.
        // doFinally hides the progress bar after both success and error.
        accessInteractor.updateUser(user)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { hideProgress() }
                .subscribe({ onAccepted() }, { onAcceptError(it) })
                .addToWithTag("accept", this)
        // After a failed accept the countdown is not restarted, so the dialog stays open until
        // closed by hand.
        timerDisposable?.dispose()
    }

    private fun hideProgress() {
        BadgeUtils.hideProgressBarDeferred(binding.root)
    }

    private fun onAccepted() {
        AlertManager.showSuccessById(StringResources.component_access_check_user_accepted)
        dismiss()
    }

    /**
     * Logs and reports the failure without dismissing, so the operator can press accept again.
     */
    private fun onAcceptError(th: Throwable) {
        timber.log.Timber.e(th)
        ErrorReporter.report(th)
    }

    private fun startTimeout() {
        // The emitted value is dropped because only the timer's completion matters.
        timerDisposable = io.reactivex.Single.timer(accessInteractor.settings.dialogTimeoutSeconds.toLong(), TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .ignoreElement()
                .subscribe { onTimeout() }
                .addToWithTag("timer", this)
    }

    private fun onTimeout() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), theme)
    }

    companion object {

        private const val EXTRA_USER_ID = "EXTRA_USER_ID"

        private const val ACCEPT_BTN_ID = "ACCEPT_BTN_ID"

        /**
         * The id goes into the arguments bundle, which the framework keeps across fragment
         * recreation, and setupView reads it back.
         */
        fun newInstance(userId: Int) : AccessCheckDialog {
            val fragment = AccessCheckDialog()
            val args = Bundle()
            args.putInt(EXTRA_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }
}
