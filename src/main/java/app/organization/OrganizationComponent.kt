package app.organization

/**
 * The detail of an organization (company, exhibitor): picture, name, links, media and related
 * entities, as the workshop part shows them.
 */
typealias OrganizationComponent = app.channel.ui.ChannelWorkshopPart
