/*
 * Adapts ActData to FireContentViewModel holders. Holders use the view_fire_content layout, and
 * createHolder casts each binding to FireContentBinding, so any other binding type throws.
 */
package app.fire3

import androidx.databinding.ViewDataBinding
import adapter.BindingAdapter
import app.act.ActData
import app.databinding.FireContentBinding
import app.res.LayoutIds

class FireContentAdapter(
    actInfo: ActData
) : BindingAdapter<ActData, FireContentViewModel>(actInfo) {

    private val layoutId: Int = LayoutIds.view_fire_content

    override fun getLayoutId() = layoutId

    override fun createHolder(binding: ViewDataBinding): FireContentViewModel {
        return FireContentViewModel(binding as FireContentBinding)
    }
}
