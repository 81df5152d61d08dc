package app.poster

import app.booking.Article
import app.profile3.AdvancedRelationship

data class PosterListViewModel(
    val title: String,
    val previewUrl: String
) {
    override fun toString(): String = "ListPosterVm(title=$title, previewUrl=$previewUrl)"

    companion object {
        fun fromPoster(poster: Article): PosterListViewModel {
            //prefer assetImage
            val asset = poster.advancedRelationships.find {
                // Only the first assetImage relationship counts. If all its URLs are blank, the
                // fallback below searches every relationship.
                it.type == "assetImage"
            }

            //no asset image found, then take the first relationship that has a usable image url
            val url = asset?.pickImageUrl()
                ?: poster.advancedRelationships.mapNotNull { it.pickImageUrl() }.firstOrNull()
                ?: ""


            // previewUrl is never null. It is "" when no relationship has a non-blank URL.
            return PosterListViewModel(title = poster.name, previewUrl = url)
        }

        /**
         * nimm vorhandenes imagePreviewUrl,dann previewUrl, dann imageUrl
         * return null, wenn alle leer sind
         */
        private fun AdvancedRelationship.pickImageUrl(): String? {
            //nimm vorhandenes imagePreviewUrl,dann previewUrl

            return imagePreviewUrl.takeIf { !it.isBlank() }
                ?: previewUrl.takeIf { !it.isBlank() }
                ?: imageUrl.takeIf { !it.isBlank() }
        }
    }
}
