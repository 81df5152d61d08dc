/*
 * Whether the asset viewer shows its control overlays or only the asset.
 */
package playercontrols

enum class ViewMode {
  WITH_CONTROLS, ONLY_ASSET
}
