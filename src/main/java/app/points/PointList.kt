package app.points

import app.profile3.ProgressEntry

/** A user's point entries, as the points filters build and return them. */
typealias PointList = MutableList<ProgressEntry>
