/*
 * Builds an alert dialog titled with a stored user's display name, then fills its message with
 * that user's loyalty codes once they load. newInstance puts the user id into the arguments that
 * onCreateDialog reads. The load's subscription is held in a composite disposable that onDestroy
 * clears, so a result arriving later no longer updates the dialog.
 */
package loyalty

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import accessfilter.EntityStore
import app.json.ErrorMessages
import app.profile3.Profile
import app.res.StringResources
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import loyalty3.LoyaltyRepository

/**
 * Shows a user found by a QR scan with the loyalty codes (e.g. vehicle numbers) they hold, loaded
 * from the server when the dialog opens.
 */
class LoyaltyUserInfoDialogFragment : DialogFragment() {

    private val disposables = CompositeDisposable()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was not made through newInstance; the title is empty when the
        // user is not in the store.
        val userId = requireArguments().getInt(ARG_USER_ID)
        val user = EntityStore.findEntity("user", userId)?.let(::Profile)
        // The placeholder message " " makes the dialog lay out its message view, which the later
        // setMessage calls then fill in.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(user?.displayName ?: "")
            .setMessage(" ")
            .setPositiveButton(android.R.string.ok, null)
            .create()
        disposables.add(
            LoyaltyRepository.loadLoyaltyByUser(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loyalties ->
                    val codes = loyalties.map { it.uniqueCode.ifBlank { it.name } }
                    // An empty list shows the no-data text; otherwise there is one code per line,
                    // and on error the user-facing error message is shown.
                    dialog.setMessage(
                        if (codes.isEmpty()) getString(StringResources.no_data) else codes.joinToString("\n")
                    )
                }, { dialog.setMessage(ErrorMessages.userMessage(it)) })
        )
        return dialog
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val ARG_USER_ID = "ARG_USER_ID"

        fun newInstance(userId: Int) = LoyaltyUserInfoDialogFragment().apply {
            arguments = Bundle().apply { putInt(ARG_USER_ID, userId) }
        }
    }
}
