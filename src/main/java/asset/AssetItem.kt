/*
 * Wraps an AssetProcess as a list row that inflates the attachment layout, builds an
 * AssetViewHolder over its data binding and hands binding to that holder. The identifier is copied
 * from the model once, at construction, and equality depends on the models' isSameAs check.
 */
package asset

import android.view.View
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.ProgressImageBinding
import app.recycler.ModelItem
import asset.upload.AssetProcess

class AssetItem(model: AssetProcess) : ModelItem<AssetProcess, AssetViewHolder>(model) {

    override var identifier: Long = model.identifier
    private val layoutId = R.layout.component_channel_input_attach

    override fun getLayoutId() = layoutId

    override fun bindView(holder: AssetViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun getViewHolder(v: View): AssetViewHolder {
        val binding = DataBindingUtil.bind<ProgressImageBinding>(v)!!
        return AssetViewHolder(binding)
    }

    override fun equals(other: Any?): Boolean {
        // A null or non-AssetItem other yields false; otherwise the models' isSameAs decides.
        return (other as? AssetItem)?.let { model.isSameAs(it.model) } ?: false
    }
}
