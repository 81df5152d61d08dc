/*
 * Holder for an organization row that looks up its layout, name, info, website, badge and logo
 * once at construction.
 */
package app.ui.holder2

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listing.RootViewProvider
import app.res.ResourceIds

class OrganizationViewHolder(root: View) : BaseViewHolder(root), RootViewProvider {

    /**
     * Looks the favorite checkbox up on every call instead of caching it, and hands it out as the
     * RootViewProvider root view.
     */
    override fun getRootView(): View = root.findViewById<CheckBox>(ResourceIds.favorite_btn)
    val layout = root.findViewById<LinearLayout>(ResourceIds.linearLayout)!!
    val name = root.findViewById<TextView>(ResourceIds.name)!!
    val info = root.findViewById<TextView>(ResourceIds.info)!!
    val website = root.findViewById<TextView>(ResourceIds.website)!!
    val badge = root.findViewById<ImageView>(ResourceIds.badge)!!
    val logo = root.findViewById<ImageView>(ResourceIds.logo)!!

}
