/*
 * Asks the user for a star rating in a borderless, full-screen dialog. newInstance stores the
 * starting rating and a callback. onCreateView shows that rating with its label, taken from saved
 * settings or else from resources, and relabels as the user moves the bar. submitRating passes the
 * whole-star value to the callback, closes the dialog and shows a thank-you alert.
 */
package app.dialog2

import alert.AlertManager
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.RatingInfoBinding
import app.res.LayoutIds
import app.res.StringResources
import app.settings.SettingsManager
import model.RatingLabels
import app.view.ViewVisibility
import kotlin.math.roundToInt

class RatingDialogFragment : DialogFragment() {

    /**
     * Replaced only through newInstance. The no-op default lets submitRating call it
     * unconditionally.
     */
    private var onRateListener: (Int) -> Unit = NoOpRateListener
    private var rating: Float = 0f
    private lateinit var binding: RatingInfoBinding

    /**
     * Only user touches change the label. The programmatic set in onCreateView reports fromUser
     * false and keeps the label built there. toInt truncates, so 3.5 stars picks the label for 3.
     */
    private fun updateLabel(stars: Float, fromUser: Boolean, labels: RatingLabels) {
        if (fromUser) {
            val label = labels.getLabelForStars(stars.toInt())
            ViewVisibility.setText(binding.label, label)
        }
    }

    fun dismissDialog() {
        dismiss()
    }

    fun submitRating() {
        // The bar value is truncated, for example 4.5 becomes 4. The callback runs before the
        // dismiss and the alert.
        onRateListener(binding.ratingBar.rating.toInt())
        dismiss()
        AlertManager.instance.showSuccessRes(StringResources.thank_you_for_rate)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.filler_rate_events, container, false)
        // Labels saved in settings win. Resources are the fallback when none are stored.
        val labels = SettingsManager.instance.ratingLabels ?: RatingLabels.fromResources(requireContext())

        // The binding gets this fragment as its viewModel, so layout expressions can reach its
        // public methods.
        binding.viewModel = this
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, touched ->
            updateLabel(rating, touched, labels)
        }
        // rating was set from an Int, so roundToInt gives back the same number. For example, 4f
        // picks the label for 4.
        val names = labels.getLabelForStars(rating.roundToInt())
        ViewVisibility.setText(binding.label, names)
        // The listener is already attached, so this set calls updateLabel with fromUser false and
        // the label above stays.
        binding.ratingBar.rating = rating
        return binding.root
    }

    /**
     * Builds the dialog by hand with a transparent window background and match-parent size, so
     * only the inflated layout's own drawing is visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return Dialog(layout.context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    companion object Factory {

        fun newInstance(onRateListener: (Int) -> Unit, rating: Int): RatingDialogFragment {
            val fragment = RatingDialogFragment()
            setOnRateListener(fragment, onRateListener)
            setRating(fragment, rating)
            return fragment
        }

        private fun setRating(fragment: RatingDialogFragment, rating: Int) {
            fragment.rating = rating.toFloat()
        }

        private fun setOnRateListener(fragment: RatingDialogFragment, listener: (Int) -> Unit) {
            fragment.onRateListener = listener
        }
    }
}
