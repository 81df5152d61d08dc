package app.model3

// Response models under the names some callers use for them.

/** The act of a broadcast. */
typealias ActInfo = Act

/** The fire timeline of an act: scenes, fire bar and labels. */
typealias FireGraphInfo = Timeline

/** A label (comment reaction) as the fire API returns it. */
typealias LabelModel = CommentReaction

/** A label of the current user. */
typealias UserLabel = CommentReaction

/** The act payload with its scenes. */
typealias ScenizedActPayload = ActPayload

/** A marked part of an act. */
typealias PlayablePart = Marker
