package app.participants

// The participants lists under the names the component factory uses.

typealias ParticipantsListComponent = ParticipantsListScreen

typealias EditableParticipantsListComponent = ParticipantsEditableScreen
