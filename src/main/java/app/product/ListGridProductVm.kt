/*
 * Display values for one product grid cell, built from a Section by fromProduct.
 */
package app.product

import android.content.Context
import app.booking.Section
import app.json.BadgeUtils

public data class ListGridProductVm(
    val name: String,
    val price: String?,
    val imageUrl: String,
) {

    companion object {

        /**
         * The price stays null when findFirstPricedOffer finds no offer.
         */
        fun fromProduct(ctx: Context, product: Section): ListGridProductVm = ListGridProductVm(
            name = product.name,
            price = product.findFirstPricedOffer()?.let { BadgeUtils.formatPriceModel(ctx, it) },
            imageUrl = product.imageUrl
        )

    }

}
