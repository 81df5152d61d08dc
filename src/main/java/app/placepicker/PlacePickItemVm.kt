/*
 * Immutable row data: the id reported back on removal, plus the displayed title.
 */
package app.placepicker

data class PlacePickItemVm(val id: Int, val title: String)
