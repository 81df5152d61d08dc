/*
 * Lists the current entity's gallery entries as price rows, using a divider drawable between the
 * rows. Each row shows a name or formatted price, an optional description and a button. A button
 * with a link opens it in a browser. Otherwise, when purchases are allowed, the button asks for
 * confirmation and then sends a points purchase request, showing a success dialog with the
 * transaction id or an error dialog.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.booking.Offer
import app.component.ViewComponent
import app.data.TransactionResponse
import app.dialog.Dialogs
import app.json.BadgeUtils
import app.json.ShareHelper
import app.network2.ApiManager
import app.paging.getLayoutInflater
import app.paging.unwrapSingle
import app.request.ContentReference
import app.res.AppResources
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.session.UserManager
import app.ui.list2.ListPanel
import com.google.android.material.button.MaterialButton
import app.utils.StringUtils.isEmpty
import io.reactivex.android.schedulers.AndroidSchedulers
import app.view.setTextOrGone
import app.view.setVisible
import td.CustomDividerLayout

/**
 * The divider drawable is asserted non-null, and requireActivity needs the parent to be attached
 * when this section is constructed.
 */
class PricePurchaseSection(parent: ViewComponent, private val allowPurchase: Boolean) :
    ListPanel(
        parent,
        CustomDividerLayout(ContextCompat.getDrawable(parent.requireActivity(), AppResources.price_list_divider)!!)) {

    /**
     * Each gallery entry becomes an Offer once, when the section is created.
     */
    private val prices = currentEntity
        .gallery
        .map {
            Offer(it)
        }

    fun canPurchase(): Boolean {
        return allowPurchase;
    }

    override fun hasContent(): Boolean {
        return prices.isNotEmpty()
    }

    override fun buildItems(ctx: Context, parent: ViewGroup): MutableList<View> {
        val inflater = ctx.getLayoutInflater()

        return prices
            .map {
                createPriceView(inflater, parent, it)
            }
            .toMutableList()
    }

    private fun onPurchaseConfirmed(confirmed: Boolean) {
        if (confirmed) {
            startPurchase()
        }
    }

    /**
     * The reference uses the current user's id, followed by the current entity's type, its id and
     * its type again.
     */
    private fun startPurchase() {
        val uid = UserManager.get().userId
        val contentRef = ContentReference(uid, currentEntity.type, currentEntity.id, currentEntity.type)
        val context = parentComponent
            .requireContext()
        ApiManager
            .get()
            .updatePointsWhenBuyEntity(contentRef)
            .unwrapSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                onPurchaseSuccess(context, it)
            }
            .doOnError {
                onPurchaseError(context, it)
            }
            .subscribe()
    }

    private fun onPurchaseSuccess(context: Context, response: TransactionResponse) {
        val msg1 = context.getText(StringResources.userpoints_buy_entity_success).toString()
        val msg2 = context.getText(StringResources.userpoints_buy_entity_success_transaction).toString()
        // The second string is a format filled with the transaction id; for example, a transaction
        // id of 42 with the format "Transaction %s" gives msg1, a line break, then "Transaction
        // 42".
        val fullMessage = "$msg1\n" + String.format(msg2, response.transactionId)
        Dialogs.messageText(context, fullMessage).show()
    }

    private fun onPurchaseError(context: Context, e: Throwable){
        Dialogs.message(context, StringResources.userpoints_buy_entity_error).show()
    }

    /**
     * With a non-empty name, the title shows the name and the price row shows the formatted price;
     * without one, the title shows the formatted price and the price row is hidden.
     */
    private fun createPriceView(inflater: LayoutInflater, parent: ViewGroup, price: Offer): View {
        val view = inflater.inflate(LayoutIds.partial_product_price, parent, false)
        val name = price
            .name
        val title = BadgeUtils
            .formatPriceModel(parent.context, price)
        val nameOrEmpty = if (!isEmpty(name)) name else null
        val text = nameOrEmpty
            ?: title

        view
            .findViewById<TextView>(ResourceIds.title)
            .apply {
                setTextOrGone(text)
            }

        view
            .findViewById<TextView>(ResourceIds.description)
            .apply {
                setTextOrGone(price.info)
            }

        val priceText = if (!isEmpty(name)) title else null
        view
            .findViewById<TextView>(ResourceIds.price)
            .apply {
                setTextOrGone(priceText)
            }
        val link = price.link
        view
            .findViewById<MaterialButton>(ResourceIds.btn)
            .apply {
                // The button is shown when the offer has a link or purchases are allowed.
                setVisible(this, !isEmpty(link) || allowPurchase)
                setOnClickListener {
                    onPriceClicked(link)
                }
            }


        return view
    }

    /**
     * A non-empty link takes precedence, so an offer with a link is never bought through points.
     */
    private fun onPriceClicked(priceLink: String) {
        if (!isEmpty(priceLink)) {
            ShareHelper.openWebLink(activity, priceLink)

        } else if (canPurchase()) {
            Dialogs.confirmDialog(
                parentComponent
                    .requireContext(),
                StringResources.userpoints_buy_entity_confirmation
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    onPurchaseConfirmed(it)
                }
                .subscribe()
        }
    }
}
