/*
 * Builds the display model for one product list row from a Section, reading the bookmark state
 * once at creation; as a data class, its equality compares all four fields.
 */
package app.product2

import android.content.Context
import app.booking.Section
import app.json.BadgeUtils
import app.session.UserTagManager

data class ListProductVm(
    val name: String,
    val price: String?,
    val imageUrl: String,
    val favorite: Boolean) {

        companion object {

            fun create(ctx: Context, product: Section): ListProductVm {

                return ListProductVm(
                    name = product.name,
                    price = product.findFirstPricedOffer()?.let { BadgeUtils.formatPriceModel(ctx, it) },
                    imageUrl = product.imageUrl,
                    favorite = UserTagManager.getInstance().isBookmarked(product.entity)
                )
            }
        }
    }
