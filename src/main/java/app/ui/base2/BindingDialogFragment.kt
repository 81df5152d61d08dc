package app.ui.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.disposable.DefaultTrackable
import app.disposable.Trackable

/**
 * A dialog whose content is a data-bound layout: the layout is inflated as the view is created,
 * and setupView fills it.
 */
abstract class BindingDialogFragment<B : ViewDataBinding> : DialogFragment(), Trackable by DefaultTrackable() {

    abstract val layoutId: Int

    lateinit var binding: B
        private set

    abstract fun setupView(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(savedInstanceState)
    }

    /** Shows the dialog in the activity's fragment manager. */
    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, javaClass.simpleName)

    /** Subscriptions tracked through this dialog end with its view. */
    override fun onDestroyView() {
        clearSubscriptions()
        super.onDestroyView()
    }
}
