/*
 * Holds the row's field, its wrapping layout and the delete/restore icon, found once in
 * CreateLoyaltyItem.getViewHolder and reused on each bind.
 */
package we

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class CreateLoyaltyViewHolder(
    itemView: View,
    val inputLayout: TextInputLayout,
    val inputText: TextInputEditText,
    val endIcon: ImageView
) : RecyclerView.ViewHolder(itemView)
