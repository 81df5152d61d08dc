/*
 * Wraps a single-choice dialog in an RxJava Single. Subscribing shows the dialog, and picking an
 * item succeeds the Single with that type. Only NOTIFICATION and DISCUSSION are offered.
 */
package workshop.type

import androidx.appcompat.app.AppCompatActivity
import app.json.ShareHelper as ZalveroUtil
import app.json.SingleChoiceDialogFragment
import app.post.Channel
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Диалог выбора типа канала для воркшопа.
 */
object ChannelTypePickerDialog {
    private fun showPicker(
        checked: Channel.ChannelType?,
        activity: AppCompatActivity,
        source: SingleEmitter<Channel.ChannelType>
    ) {
        SingleChoiceDialogFragment.prepare(WORKSHOP_AVAILABLE_TYPES)
            .setChecked(checked)
            .setMapper { ZalveroUtil.toDisplay(it, activity) ?: "" }
            .setListener(object : SingleChoiceDialogFragment.SingleChoiceDialogFragmentListener<Channel.ChannelType> {
                override fun onChoice(item: Channel.ChannelType, pos: Int) {
                    source.onSuccess(item)
                }
            }).show(activity.supportFragmentManager, null)
    }

    fun pickForWorkshop(activity: AppCompatActivity, checked: Channel.ChannelType?): Single<Channel.ChannelType> {
        // The lambda runs once per subscription, so each subscriber opens its own dialog.
        return Single.create {
            showPicker(checked, activity, it)
        }
    }

    private val WORKSHOP_AVAILABLE_TYPES = listOf(
        Channel.ChannelType.NOTIFICATION,
        Channel.ChannelType.DISCUSSION
    )
}
