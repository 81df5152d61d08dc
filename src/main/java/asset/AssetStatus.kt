/*
 * Lifecycle states of an asset, which AssetViewHolder maps to visibility and colour.
 */
package asset

enum class AssetStatus {
    IDLE,
    LOADING,
    LOADED,
    ERROR
}
