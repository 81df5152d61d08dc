/*
 * Hosts one full-size image page. The serialized data holder arrives as a string argument and is
 * parsed in onCreate to build a FullSizeViewModel. That view model's view is created in
 * onCreateView and filled in onViewCreated, and this lifecycle order sets the binding before
 * loading starts.
 */
package imageviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.avatar.ImageSourceParser

class ImageFragment : Fragment() {

    private lateinit var viewModel: FullSizeViewModel

    companion object Factory {
        fun newInstance(serializedIdh: String) = ImageFragment().also {
            it.arguments = Bundle().apply { putString("EXTRA_DATA_HOLDER", serializedIdh) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument is passed on as an empty string.
        viewModel = FullSizeViewModel(requireContext(),
            ImageSourceParser.NULL_SOURCE.parse(arguments?.getString("EXTRA_DATA_HOLDER") ?: ""))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        viewModel.createView(requireContext(), container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadImage()
    }
}
