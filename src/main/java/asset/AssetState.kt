package asset

/** The upload state of an asset, under the name the media views use. */
typealias AssetState = AssetStatus
