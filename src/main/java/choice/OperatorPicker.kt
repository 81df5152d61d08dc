/*
 * Wraps a single-choice dialog over a list of access operations in an RxJava Single, so a
 * subscriber receives the operation the user checks. pickOperator hands showDialog the emitter
 * from Single.create. showDialog builds the dialog, pre-checks the initial operation, labels each
 * item through ZalveroUtil.toDisplay and shows it on the activity's fragment manager. The dialog's
 * listener forwards the checked item to that emitter.
 */
package choice

import androidx.appcompat.app.AppCompatActivity
import app.access2.AccessOperation
import app.json.ShareHelper as ZalveroUtil
import app.json.SingleChoiceDialogFragment
import io.reactivex.Single
import io.reactivex.SingleEmitter

class OperatorPicker {
    companion object {
        private fun showDialog(operators: List<AccessOperation>,
                               initial: AccessOperation?,
                               activity: AppCompatActivity,
                               source: SingleEmitter<AccessOperation>) {

            // initial may be null. Labels come from ZalveroUtil.toDisplay with the activity as
            // context.
            val dialog = SingleChoiceDialogFragment.prepare(operators)
                .setChecked(initial)
                .setMapper { item -> ZalveroUtil.toDisplay(item, activity) }
                .setListener { item, i -> deliverCheckedItem(source, item, i) }

            dialog.show(activity.supportFragmentManager, null)
        }

        /**
         * The index is dropped and only the item reaches the Single. A Single ends after its first
         * success, so checks after the first have no effect on the subscriber.
         */
        private fun deliverCheckedItem(source: SingleEmitter<AccessOperation>, item: AccessOperation, i: Int) {
            source.onSuccess(item)
        }

        /**
         * Because the dialog is created inside Single.create, nothing is shown until subscription,
         * and each new subscription shows its own dialog.
         */
        fun pickOperator(activity: AppCompatActivity,
                         initial: AccessOperation?, operators: List<AccessOperation>): Single<AccessOperation> {

            // showDialog runs inside the lambda passed to Single.create and gets the source that lambda
            // receives.
            return Single.create<AccessOperation> { source -> showDialog(operators, initial, activity, source)}

        }
    }
}
