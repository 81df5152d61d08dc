package newsheader

import android.content.res.ColorStateList
import app.entity5.Entity

/**
 * Display model for the news header. A null image or status part makes the view hide that part.
 */
data class NewsHeaderVm(
    val image: NewsHeaderImageVm? = null,
    val status: NewsHeaderStatusVm? = null,
) {

    data class NewsHeaderImageVm(
        val imageUrl: String,
        val image: Entity?
    )

    data class NewsHeaderStatusVm(
        val newsStatus: CharSequence? = null,
        val newsStatusBgTint: ColorStateList? = null
    )
}
