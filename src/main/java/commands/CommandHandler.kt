package commands

import app.action2.ActionFactory
import app.guide.GuideType
import app.launcher.ActivityLauncher
import app.session.ActivityNavigator
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward

class CommandHandler {
    fun handleCommand(command: Command): Boolean {
        // With no current activity nothing can be launched, so the command is reported as
        // unhandled.
        val currentActivity = ActivityNavigator.currentActivity ?: return false

        // Only Forward commands with one of the two known action strings return true; every other
        // command returns false.
        if (command is Forward) {
            val action = command.getScreenKey()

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
