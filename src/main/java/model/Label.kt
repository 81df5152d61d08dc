package model

import android.content.Context
import app.res.R
import emoji.model.EmojiData

/**
 * A reaction (fire label) on an act's timeline at a time in milliseconds, the user's own or
 * another's, with the emoji it was given if any.
 */
class Label @JvmOverloads constructor(
    secondsTimeStamp: Long,
    val self: Boolean = false,
    val dto: EmojiData? = null
) : Cluster<Label> {

    val millis: Long = secondsTimeStamp

    override fun getTime(): Long = millis

    override fun size(): Int = 1

    override fun getLabels(): List<Label> = listOf(this)

    /** The emoji's picture, or the plain fire when the label has none. */
    override fun getImage(context: Context): Any? = dto?.pictureUri ?: R.drawable.feeleer_fire_replacer

    override fun merge(other: Cluster<Label>): Cluster<Label> = LabelGroup(getLabels() + other.getLabels())

    /** Earlier labels first. */
    fun compare(other: Label): Int = millis.compareTo(other.millis)
}

/** Several labels drawn as one marker, at the time of the earliest. */
class LabelGroup(private val labels: List<Label>) : Cluster<Label> {

    override fun getTime(): Long = labels.minOf { it.millis }

    override fun size(): Int = labels.size

    override fun getLabels(): List<Label> = labels

    override fun getImage(context: Context): Any? = labels.first().getImage(context)

    override fun merge(other: Cluster<Label>): Cluster<Label> = LabelGroup(labels + other.getLabels())
}
