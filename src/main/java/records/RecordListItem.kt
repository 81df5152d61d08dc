/*
 * Shows one reservation in a list. At creation the entry's entity is wrapped in a Reservation and
 * turned into a RecordStatusUi, and each bind copies its status, colour, title and time into a
 * RecordViewHolder. Equality and hash depend only on that status info, so two items that show the
 * same values count as equal.
 */
package records

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking.Reservation
import app.component.ComponentContainer
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import app.view.visibility
import androidx.core.view.ViewCompat

class RecordListItem(obj: EntryObject<*, *>, parent: ComponentContainer?) : BaseListItem(obj, parent) {

    private val statusInfo = RecordStatusUi.fromRecord(currentActivity2, Reservation(entity))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, payloads: Bundle?, position: Boolean) {
        super.bindData(ctx, parentHolder, payloads, position)
        (parentHolder as RecordViewHolder).apply {
            statusView.visibility(statusInfo.status)
            // When there is no status colour, the tint is transparent.
            ViewCompat.setBackgroundTintList(statusView, ColorStateList.valueOf(statusInfo.statusBgColor ?: Color.TRANSPARENT))

            descriptionView.text = statusInfo.title
            timeView.text = statusInfo.time
        }
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View = LayoutInflater.from(context).inflate(LayoutIds.component_record_list_item, parent, false)

    override fun equals(other: Any?) = (other as? RecordListItem)?.statusInfo == statusInfo

    override fun hashCode() = statusInfo.hashCode()

}
