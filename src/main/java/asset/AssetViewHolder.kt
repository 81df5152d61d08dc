/*
 * Renders one AssetProcess by loading its url into the trailing image and setting the background,
 * error icon and progress indicator from its status. Each private helper maps a status to a
 * visibility or colour, and onBind applies all of them on every bind.
 */
package asset

import android.view.View
import app.databinding.ProgressImageBinding
import app.recycler.BindingHolder
import asset.upload.AssetProcess
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class AssetViewHolder(binding: ProgressImageBinding)
    : BindingHolder<AssetProcess, ProgressImageBinding>(binding) {

    private fun progressVisibility(assetProcess: AssetProcess) = when (assetProcess.status) {
        AssetStatus.LOADING, AssetStatus.IDLE -> View.VISIBLE
        else -> View.GONE
    }

    private fun errorVisibility(assetProcess: AssetProcess) = when (assetProcess.status) {
        AssetStatus.ERROR -> View.VISIBLE
        else -> View.GONE
    }

    private fun backgroundColor(assetProcess: AssetProcess) = when (assetProcess.status) {
        AssetStatus.ERROR -> 0xFFFF0000.toInt()
        else -> 0xFF000000.toInt()
    }

    /**
     * The background overlay hides only once LOADED, so IDLE, LOADING and ERROR keep it visible,
     * and ERROR also turns it red through backgroundColor.
     */
    private fun imageVisibility(assetProcess: AssetProcess) = when (assetProcess.status) {
        AssetStatus.LOADED -> View.GONE
        else -> View.VISIBLE
    }

    override fun onBind(model: AssetProcess) {
        super.onBind(model)
        // The image load starts on every bind, whatever the status; Glide replaces any earlier
        // request on the same target view.
        Glide.with(context).load(model.url).apply(RequestOptions()).into(binding.trailingImage)
        binding.backgroundImage.setBackgroundColor(backgroundColor(model))
        binding.backgroundImage.visibility = imageVisibility(model)
        binding.statusImage.visibility = errorVisibility(model)
        binding.progressIndicator.visibility = progressVisibility(model)
    }
}
