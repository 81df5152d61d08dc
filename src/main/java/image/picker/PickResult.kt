/*
 * Sealed root of pick outcomes; subclasses include Cancelled and ImageFilesResult.
 */
package image.picker

sealed class PickResult
