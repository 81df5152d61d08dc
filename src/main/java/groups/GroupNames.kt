package groups

/** A group (organization) entity, as the group picker shows it. */
typealias Group = app.booking.OrganizationInfo
