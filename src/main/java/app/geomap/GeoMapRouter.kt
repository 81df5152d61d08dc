/*
 * Receives the taps on a place snippet and on its phone number.
 */
package app.geomap

import app.geomap2.GeoMapSnippetInfo
import model.PhoneNumber

interface GeoMapRouter {

    fun redirectOnSnippetPhoneClick(phone: PhoneNumber)

    fun redirectOnSnippetClick(snippetInfo: GeoMapSnippetInfo)
}
