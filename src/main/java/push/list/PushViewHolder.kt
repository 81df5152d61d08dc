package push.list

import android.view.View
import app.databinding.ItemBinding
import app.ui.holder2.BaseViewHolder

/**
 * binding3 is null without a binding and throws for another binding type.
 */
class PushViewHolder(root: View): BaseViewHolder(root) {
    // Binding of the push list item layout, if one is attached
    val binding3: ItemBinding?
        get() = binding as ItemBinding?
}
