/*
 * Shows a dialog with an achievement image, title and subtitle that arrive through the fragment
 * arguments. newInstance stores the three values in the argument bundle under fixed keys.
 * onCreateView reads them back with the same keys and binds them to the inflated layout. Tapping
 * the root view or the done button dismisses the dialog.
 */
package app.achievement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ContactBindingBase
import app.res.LayoutIds

class AchievementFragment : BaseDialogFragment() {

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDoneClick(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val binding = DataBindingUtil.inflate<ContactBindingBase>(
            inflater, LayoutIds.fire_achievement_fragment,
            container, false
        )
        binding.viewModel = this
        val bundle = arguments

        // When there are no arguments, the image falls back to resource id 0 and both texts fall
        // back to empty strings.
        binding.image.setImageResource(bundle?.getInt("EXTRA_ACHIEVEMENT_IMAGE", 0) ?: 0)
        binding.title.text = bundle?.getString("EXTRA_ACHIEVEMENT_TITLE", "") ?: ""
        binding.subtitle.text = bundle?.getString("EXTRA_ACHIEVEMENT_SUBTITLE", "") ?: ""

        // The root listener also dismisses, so a tap on the dialog's own background closes it, not
        // only a tap on the done button.
        binding.root.setOnClickListener { onCloseClick(it) }
        binding.doneButton.setOnClickListener { onDoneClick(it) }
        return binding.root
    }

    companion object {

        fun newInstance(achievementImage: Int, title: String, subtitle: String): AchievementFragment {
            val fragment = AchievementFragment()

            val bundle = Bundle()
            // These keys must match the ones read in onCreateView. If one side changes without the
            // other, the values silently fall back to their defaults.
            bundle.putInt("EXTRA_ACHIEVEMENT_IMAGE", achievementImage)
            bundle.putString("EXTRA_ACHIEVEMENT_TITLE", title)
            bundle.putString("EXTRA_ACHIEVEMENT_SUBTITLE", subtitle)
            fragment.arguments = bundle
            return fragment
        }
    }


}
