/*
 * Holds the icon image and the card of one social link row, looked up once; the card is found as a
 * MaterialCardView but exposed as a CardView.
 */
package social.links

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import com.google.android.material.card.MaterialCardView

class SocialLinkCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView.findViewById(ResourceIds.image)
    val card: CardView = itemView.findViewById<MaterialCardView>(ResourceIds.card)
}
