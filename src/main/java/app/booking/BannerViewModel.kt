package app.booking

import app.entity5.Entity

/**
 * A carousel banner: its picture, the advertiser's logo and the web link a tap opens.
 */
class BannerViewModel(entity: Entity) : EntityWrapper<BannerViewModel>(entity, ::BannerViewModel) {
    /** Null when the banner has no link. */
    val link: String? by lazy { entity.getStringOrNull("link") }
    val imageUrl: String? by lazy { entity.getStringOrNull("imageUrl") }
    val logoUrl: String? by lazy { entity.getStringOrNull("logoUrl") }
}
