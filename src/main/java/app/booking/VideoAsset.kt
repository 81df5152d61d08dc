package app.booking

/**
 * A video attached to content, played either from a local file or from a web address.
 */
object VideoAsset {

    enum class SourceType {
        FILE,
        URL
    }
}
