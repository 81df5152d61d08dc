/*
 * Shows and changes the operation of the shared access model. The current operator is rendered by
 * its display name, and a click opens a type picker limited to the allowed operators. The choice
 * updates the local current operator, writes its machine name into the model through modifyModel,
 * and re-renders the subtitle.
 */
package access.picker

import app.access2.AccessOperation
import app.choice.AccessTypePickerDialog
import app.databinding.IconTextsBinding
import app.disposable.Trackable
import app.json.ShareHelper as AccessUtils
import app.paging.rootContext
import app.res.StringResources
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

internal class OperatorAccessPresenter(
    private val parent: AccessPickerView,
    private val initialOperator: AccessOperation,
    private val operators: List<AccessOperation>
) : Trackable by parent {
    private var binding: IconTextsBinding? = null

    /**
     * Tracks the latest choice so reopening the picker preselects it.
     */
    private var curOperator: AccessOperation = initialOperator

    private fun renderOperatorText(text: String?) {
        binding?.subtitleText?.text =
            text.takeIf { !it.isNullOrBlank() }
                ?: parent.getString2(StringResources.not_selected)
    }

    private fun renderOperator(operator: AccessOperation) {
        renderOperatorText(
            AccessUtils.getOperatorName(
                operator,
                parent.currentActivity
            )
        )
    }

    private fun openOperatorPicker() {
        AccessTypePickerDialog.pickType(
            parent.currentActivity,
            curOperator,
            operators
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(::onAccessTypePick)
            .subscribe({}, Timber::e)
            .addSubscription("pickAccess")
    }

    private fun onAccessTypePick(operator: AccessOperation) {
        curOperator = operator
        parent.modifyModel {
            it.operation = operator.machineName
        }
        renderOperator(operator)
    }

    fun bindView(binding: IconTextsBinding) {
        this.binding = binding
        val context = binding.rootContext
        binding.imageView.text = context.getString(StringResources.pick_access_action_title)
        // Renders the constructor's operator, since no pick has happened yet at bind time.
        renderOperator(initialOperator)

        binding.root.setOnClickListener { openOperatorPicker() }
    }
}
