/*
 * Looks up the row's input layout, edit text, cancel button and icon once, when the holder is
 * created. Binding and both event hooks then reuse these same views.
 */
package app.profile.social

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.res.ResourceIds

class SocialLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val inputLayout: TextInputLayout = itemView.findViewById(ResourceIds.input_layout)
    val inputText: TextInputEditText = itemView.findViewById(ResourceIds.input_text)
    val cancelButton: View = itemView.findViewById<ImageView>(ResourceIds.cancel)
    val iconView: ImageView = itemView.findViewById(ResourceIds.icon)
}
