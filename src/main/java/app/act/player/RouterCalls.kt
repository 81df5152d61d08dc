package app.act.player

import navigation.Router

/** Shares the act's link: the broadcast router turns the ACT_SHARE key into a share intent. */
fun Router.openUrl(url: String) = navigateTo("ACT_SHARE", url)

/** Opens the sign-in screen (the command handler launches the auth action). */
fun Router.navigateToAuth() = navigateTo("AUTHORIZATION")
