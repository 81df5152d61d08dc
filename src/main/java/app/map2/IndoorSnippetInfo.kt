/*
 * Holds the title, subtitle and optional tap action for an indoor map snippet card.
 */
package app.map2

import app.entity5.ActionObject

internal data class IndoorSnippetInfo(val title: String, val subTitle: String,
                                      val action: ActionObject?)
