package navigation.controller

/** The screen's navigation (drawer, tab bar or none) that holds the screen content, as the screen names it. */
typealias NavigationController = screen.part.ScreenComponent
