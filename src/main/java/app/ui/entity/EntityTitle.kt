package app.ui.entity

import app.entity5.Entity

/** The entity's display name. */
internal val Entity.title: String get() = getString("name")
