package app.sorting

import app.entity5.Query
import entitylist.EntityListComponent
import sort.Sorter

/** The list's settings, which hold its sort order. */
internal fun EntityListComponent.getSortState(): Query = getQuery()

/** The sort order set on the list; null when none is set. */
internal fun Query.getSorter(): Sorter? = geoFilter
