package asset.upload

/**
 * A list component that uploads new assets into what it shows; its rows use the same loader.
 */
interface AssetLoaderProvider {
    val assetLoader: AssetUploader
}

/**
 * A gallery list that uploads pictures into its gallery through its data loader.
 */
interface DataLoaderHolder : AssetLoaderProvider {

    fun getDataLoader(): AssetUploader

    override val assetLoader: AssetUploader get() = getDataLoader()
}
