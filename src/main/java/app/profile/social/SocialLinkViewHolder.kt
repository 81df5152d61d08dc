package app.profile.social

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class SocialLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each id must exist in the layout. A null lookup fails here because the properties are
     * non-null.
     */
    val inputLayout: TextInputLayout = itemView.findViewById(o1.i_2.input_layout)
    val inputText: TextInputEditText = itemView.findViewById(o1.i_2.input_text)
    val cancelButton: View = itemView.findViewById<ImageView>(o1.i_2.cancel)
    val iconView: ImageView = itemView.findViewById(o1.i_2.icon)
}
