/*
 * Keeps references to a row's title and icon views so that binding does not search the layout
 * again.
 */
package app.social.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SocialLinkViewHolder(
        root: View,
        val title: TextView,
        val icon: ImageView
) : RecyclerView.ViewHolder(root)
