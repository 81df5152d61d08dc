/*
 * Turns each Cicerone command into fragment-manager or activity calls. Forward and Replace go
 * through open, which tries a fragment first and starts an activity only when no fragment is made.
 * BackTo and Back only pop the back stack, and Back on an empty stack finishes the activity.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import timber.log.Timber

/**
 * Carries out routing commands in an activity: a screen key names a fragment shown in the
 * container (kept on the back stack when opened forward) or an activity started by intent.
 * Subclasses map the keys they know; an unknown key opens nothing.
 */
open class SupportNavigator(
    private val activity: AppCompatActivity?,
    private val containerId: Int
) : Navigator {

    private class UnknownScreenException(screenKey: String) : IllegalArgumentException("Unknown screen: $screenKey")

    open fun createFragment(screenKey: String, data: Any?): Fragment = throw UnknownScreenException(screenKey)

    open fun createIntent(screenKey: String, data: Any?): Intent = throw UnknownScreenException(screenKey)

    override fun applyCommand(command: Command) {
        /**
         * With no activity, every command is dropped.
         */
        val activity = activity ?: return
        val fm = activity.supportFragmentManager
        when (command) {
            is Forward -> open(activity, fm, command.screenKey, command.transitionData, addToBackStack = true)
            is Replace -> {
                // Replace pops the top entry first and puts the new screen on the stack only if
                // there was an entry. On an empty stack the new fragment is not added, so a later
                // Back finishes the activity.
                val inBackStack = fm.backStackEntryCount > 0
                if (inBackStack) fm.popBackStackImmediate()
                open(activity, fm, command.screenKey, command.transitionData, addToBackStack = inBackStack)
            }
            is BackTo -> {
                val key = command.screenKey
                if (key == null) {
                    if (fm.backStackEntryCount > 0) {
                        // A null key pops to the first entry inclusive, so the stack ends empty.
                        fm.popBackStack(fm.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                } else {
                    // open names entries by screen key; flags 0 keep the matched entry on top, and
                    // a name not on the stack pops nothing.
                    fm.popBackStack(key, 0)
                }
            }
            is Back -> if (fm.backStackEntryCount > 0) fm.popBackStack() else activity.finish()
        }
    }

    private fun open(activity: AppCompatActivity, fm: FragmentManager, screenKey: String, data: Any?, addToBackStack: Boolean) {
        val fragment = try {
            // The default factory throws for every key, so a key that no subclass maps falls
            // through to the intent.
            createFragment(screenKey, data)
        } catch (e: UnknownScreenException) {
            null
        }
        if (fragment != null) {
            val transaction = fm.beginTransaction().replace(containerId, fragment)
            if (addToBackStack) transaction.addToBackStack(screenKey)
            transaction.commit()
            return
        }
        try {
            activity.startActivity(createIntent(screenKey, data))
        } catch (e: UnknownScreenException) {
            // A key known to neither factory is only logged.
            Timber.w(e)
        }
    }
}
