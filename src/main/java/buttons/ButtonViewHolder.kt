/*
 * Holds the inflated row view and the button that ButtonItem binds.
 */
package buttons

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

class ButtonViewHolder(itemView: View, val btn: Button) : RecyclerView.ViewHolder(itemView)
