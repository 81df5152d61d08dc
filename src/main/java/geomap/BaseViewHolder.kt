package geomap

/** The base of a map module's view, as the Google map view extends it. */
typealias BaseViewHolder = geomapmodule.GeoMapView
