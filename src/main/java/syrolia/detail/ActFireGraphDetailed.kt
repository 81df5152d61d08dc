/*
 * Column values, scenes and labels that one fire graph row draws.
 */
package syrolia.detail

import model.Label
import app.model3.Scene

data class ActFireGraphDetailed(
    val fireColumns: List<Float>,
    val scenes: List<Scene>,
    val labels: List<Label>
)
