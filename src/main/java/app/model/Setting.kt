package app.model

/** The stored param model, under the name the timeline queries it by. */
typealias Setting = app.model2.Setting2
