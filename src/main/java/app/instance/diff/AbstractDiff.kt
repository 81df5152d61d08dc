package app.instance.diff

/**
 * What changed between the stored and the new instance settings, and so how the app must update.
 */
abstract class AbstractDiff
