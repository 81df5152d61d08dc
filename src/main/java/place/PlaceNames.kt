package place

/** A place shown on the geo map, as the map's event filters name it. */
typealias Place = geo.Place
