package app.component

/** A screen component holding a whole screen, as the menu loaders name it. */
typealias ScreenHolderComponent = app.screen.ScreenComponent
