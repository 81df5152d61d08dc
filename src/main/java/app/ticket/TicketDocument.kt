package app.ticket

import app.booking.Purchase

/** The URL of the ticket's own document; blank when the ticket has none. */
internal val Purchase.documentUrl: String get() = entity.getString("documentUrl")
