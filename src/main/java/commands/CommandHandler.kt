package commands

import app.action2.ActionFactory
import app.guide.GuideType
import app.launcher.ActivityLauncher
import app.session.ActivityNavigator
import eb0.c_2
import eb0.d_2

class CommandHandler {
    fun handleCommand(command: c_2): Boolean {
        // With no current activity nothing can be launched, so the command is reported as
        // unhandled.
        val currentActivity = ActivityNavigator.currentActivity ?: return false

        // Only d_2 commands with one of the two known action strings return true; every other
        // command returns false.
        if (command is d_2) {
            val action = command.a()

            // Используем when для обработки разных действий
            when (action) {
                "AUTHORIZATION" -> {
                    ActivityLauncher.launch(ActionFactory.authAction(), currentActivity)
                    return true
                }

                "ZALVERO_FIRE_GUIDE" -> {
                    ActivityLauncher.launch(
                        ActionFactory.guideAction(GuideType.FIRE),
                        currentActivity
                    )
                    return true
                }
            }
        }

        return false
    }
}
