package exhibit

/**
 * The detail page of an exhibitor ("exhibit"): its picture, name, links, media and the related
 * exhibits, catalogs, events, speakers and places, as ChannelWorkshopPart shows them.
 */
typealias ExhibitComponent = app.channel.ui.ChannelWorkshopPart
