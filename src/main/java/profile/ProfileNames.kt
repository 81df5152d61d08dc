package profile

/** A user entity with its display name, as the sorters read it. */
typealias Profile = app.profile3.Profile
