/*
 * Lets list items of different classes expose the SynopsisFragment they display.
 */
package app.ui.adapter

import app.synopsis.SynopsisFragment

interface SynopsisItem {

	val synopsis: SynopsisFragment
}
