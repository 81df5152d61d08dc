/*
 * Date text and photo count that NoteDateBinder writes into two views.
 */
package note.date

data class NoteDateAndPhotosVm(val date: String, val photosAmount: Int)
