package syrolia.detail

import timeline.Label
import timeline.Scene

/**
 * Bound into one row: fireColumns to fireBar, scenes to sceneBar, labels to labelContainer.
 */
data class ActSyroliaDetailed(
    val fireColumns: List<Float>,
    val scenes: List<Scene>,
    val labels: List<Label>
)
