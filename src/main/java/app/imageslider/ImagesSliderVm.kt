/*
 * Carries a slider's optional title and slide items for binding.
 */
package app.imageslider

import app.norsalix.AssetSlideItem

data class ImagesSliderVm(
        val title: CharSequence?,
        val items: List<AssetSlideItem>
)
