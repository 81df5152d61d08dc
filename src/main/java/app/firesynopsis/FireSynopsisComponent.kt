package app.firesynopsis

/** The user's synopses shown inside the fire screens ("fire_conspect"). */
typealias FireSynopsisComponent = app.component.SynopsisListScreen
