/*
 * Filter option data whose label, used to identify it, is the private id.
 */
package app.filter3

import app.filter2.Labelled

class FilterItem(
  private val id: String,
  val text: String,
  val logoUrl: String,
  val imageId: Int?,
) : Labelled {

  override val label: String get() = id
}
