/*
 * Fixed app-wide images, each carrying the machine name used as its static image lookup name.
 */
package app.json

@Suppress("unused")
enum class StandardImage(val machineName: String) {
    ABOUT_APP("aboutapp"),
    APP_LOGO("applogo"),
    BACKGROUND_APP("backgroundapp"),
    COMPANY_LOGO("companylogo"),
    BROADCAST_APP("broadcastApp"),
    EVENT_HEADER("eventheader"),
    LAUNCH_BACKGROUND("launchbackground"),
    MENU_HEADER("menuheader")
}
