/*
 * Mutable state for one poster; id 0 means not yet saved, and asset id 0 means none.
 */
package app.poster.workshop

data class PosterWorkshopModel(
        val id: Int = 0,
        var title:String = "",
        var description:String = "",
        var authors:String = "",
        var previewAssetId:Int = 0,
        var posterAssetId:Int = 0,
        var audioAssetId:Int = 0)
