/*
 * Whether the viewer's bottom controls panel is collapsed or expanded.
 */
package playercontrols

enum class PanelState {
  EXPANDED, COLLAPSED
}
