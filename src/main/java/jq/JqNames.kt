package jq

/** A place shown on the geo map, as the marker manager names it. */
typealias Place = geo.Place
