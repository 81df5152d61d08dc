/*
 * Shows a loyalty entry in a list as a QR code with a title, and offers an action that opens a
 * points-history component. The view model is built once when the item is made, from the item's
 * entity. bindView then renders it into a LoyaltyViewHolder, so the holder passed in must come
 * from the layout inflated in createItemView.
 */
package app.loyalty2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.action2.ActionFactory
import app.booking.Loyalty
import app.component.IComponentParent
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.profile2.PointsHistoryComponent
import app.session.UserManager
import app.ui.holder2.BaseViewHolder
import app.util.toVisibleSize
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import net.glxn.qrgen.android.QRCode

class LoyaltyListItem(obj: EntryObject<*, *>, parent: IComponentParent?) : BaseListItem(obj, parent) {
    /**
     * Built once per item, so later changes to the entity are not picked up on rebind; equals
     * compares this value.
     */
    private val vm = ListLoyaltyVm.fromLoyalty(currentActivity, Loyalty(entity))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, isFirstBind: Boolean) {
        super.bindData(ctx, parentHolder, bundle, isFirstBind)
        // Throws ClassCastException if the recycler hands over any other holder type.
        val holder = parentHolder as LoyaltyViewHolder
        bindView(ctx, vm, holder)
    }


    override fun createAction(): ActionObject? {
        // Yields no action when UserManager has no current user.
        return UserManager.FACTORY.get().user?.let { user ->
            val title = currentActivity.getString(R.string.vin_shassi_slide_item_title, vm.uniqueCode)
            PointsHistoryComponent.FACTORY
                .create(user, vm.loyaltyId)
                .let {
                    ActionFactory
                        .componentAction(it, title)
                }
        }
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.component_loyalty_list_item, parent, false)
    }

    companion object {
        fun bindView(ctx: Context, vm: ListLoyaltyVm, holder: LoyaltyViewHolder) {
            // One pixel size, passed through toVisibleSize, serves as both width and height so the
            // code stays square.
            val qrSize = ctx.getResources().getDimensionPixelSize(R.dimen.list_item_loyalty_qr_size)
                .toVisibleSize()
            // Margin 0 lets the code fill the view; level H is ZXing's highest error correction,
            // trading density for tolerance to damage.
            val qrCodeBitmap = QRCode.from(vm.qrText)
                .withSize(qrSize, qrSize)
                .withHint(EncodeHintType.MARGIN, 0)
                .withHint(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
                .bitmap()
            holder.image.setImageBitmap(qrCodeBitmap)
            holder.title.text = vm.title
        }
    }

    /**
     * Two items count as equal when their view models match field by field, whatever else differs.
     */
    override fun equals(other: Any?): Boolean {
        return other is LoyaltyListItem && other.vm == vm
    }
}
