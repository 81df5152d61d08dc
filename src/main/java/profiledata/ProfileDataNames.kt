package profiledata

/** A user entity with its profile data (relations, social links, loyalties). */
typealias UserEntity = app.profile3.Profile
