/*
 * A list row that inflates loyalty_add_social_link and carries an empty string as its model.
 */
package te

import android.view.View
import app.recycler.ModelItem
import res.R

class AddSocialLinkItem : ModelItem<String, AddSocialLinkViewHolder>("") {

    private val layoutId = R.layout.loyalty_add_social_link

    /**
     * Every instance has the fixed identifier 1.
     */
    override var identifier: Long = 1

    override fun createViewHolder(v: View): AddSocialLinkViewHolder = AddSocialLinkViewHolder(v)

    override fun getLayoutId(): Int = layoutId

    override fun equals(other: Any?): Boolean {
        // Returns true for any object, including null.
        return true
    }
}
