package viewmodel

/** The playback time text shown on the broadcast screen. */
typealias FireDataModel = model.FireDataModel
