/*
 * Shows the online broadcast for one act id and hides the hall timeline when the setting for
 * showing it on broadcast is off.
 */
package app.broadcast2

import act.BroadcastOnlineFragment
import android.os.Bundle
import android.view.View
import app.settings.SettingsManager

class ActionFragment : BroadcastOnlineFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = run {
        super.onViewCreated(view, savedInstanceState)

        if (!SettingsManager.instance.isShowInHallScreenOnBroadcast()) {
            binding.timeLine.root.visibility = View.GONE
        }
    }

    companion object {
        val factory = Factory()
    }

    class Factory {
        /**
         * Arguments come only from BroadcastOnlineFragment.newInstance, so use this instead of the
         * bare constructor.
         */
        fun create(actId: Int): ActionFragment = ActionFragment().apply {
            arguments = BroadcastOnlineFragment.newInstance(actId)
        }
    }
}
