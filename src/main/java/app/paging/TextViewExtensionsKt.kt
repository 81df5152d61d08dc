/*
 * Adds a shorthand for reading a TextView's text as a String.
 */
package app.paging

import android.widget.TextView

fun TextView.str() = text.toString()
