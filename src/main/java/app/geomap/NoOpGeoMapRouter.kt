/*
 * A router that ignores both snippet taps; the presenter uses it when no router is given.
 */
package app.geomap

import app.geomap2.GeoMapSnippetInfo
import model.PhoneNumber

class NoOpGeoMapRouter : GeoMapRouter {

    override fun redirectOnSnippetPhoneClick(phone: PhoneNumber) {
    }

    override fun redirectOnSnippetClick(snippetInfo: GeoMapSnippetInfo) {
    }
}
