package model

import android.content.Context

/**
 * Labels of the fire timeline that sit at (nearly) the same time, drawn as one marker: a single
 * label is a cluster of one.
 */
interface Cluster<T> {
    /** Where the marker sits, in milliseconds of the act. */
    fun getTime(): Long

    fun size(): Int

    fun getLabels(): List<T>

    /** What the marker shows (for Glide to load): the first label's emoji. */
    fun getImage(context: Context): Any?

    fun merge(other: Cluster<T>): Cluster<T>
}
