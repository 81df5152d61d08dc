/*
 * Shows the image-posting screen as a dialog. newInstance packs the channel id and the optional
 * starting URIs into arguments. onCreate reads them back to build a FeedImagePresenter, whose
 * callback passes the sent post to onPostSentListener and then dismisses. onCreateView takes the
 * presenter's view, and onDestroyView tears the presenter down.
 */
package app.feed.attach

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.post.Post
import app.res.StyleIds

class FeedImagePosterDialog : DialogFragment() {
    private lateinit var module: FeedImagePresenter
    var onPostSentListener: (Post) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity() as AppCompatActivity

        // getInt gives 0 for a missing key, and the safe call gives null when there are no
        // arguments, so both cases reach the throw below.
        val channelId = arguments?.getInt("EXTRA_CHANNEL_ID")
        if (channelId != null && channelId > 0) {
            val initialFileList = arguments?.getParcelableArrayList<Uri>("EXTRA_INITIAL_IMAGE_FILE")
            module = FeedImagePresenter(activity, channelId, initialFileList) { p ->
                onPostSentListener(p)
                dismiss()
            }
        } else throw RuntimeException("ChannelId not provided")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()

        // module exists only after onCreate, which the fragment lifecycle runs before this.
        val binding = module.getOrCreateHolder(context, container)
        binding.closeAction = { dismiss() }
        return binding.rootView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        module.onDestroy()
    }

    override fun getTheme(): Int = StyleIds.FeedImagePosterDialogTheme

    companion object Factory {
        fun newInstance(channelId: Int, onPostSentListener: (Post) -> Unit, initialUris: List<Uri>?): FeedImagePosterDialog {
            val fragment = FeedImagePosterDialog()
            // The listener is kept in a field, not in the arguments.
            fragment.onPostSentListener = onPostSentListener

            val arguments = Bundle()
            arguments.putInt("EXTRA_CHANNEL_ID", channelId)

            if (initialUris != null) {
                // The Bundle stores parcelable lists only as ArrayList, so the list is copied into
                // one.
                arguments.putParcelableArrayList("EXTRA_INITIAL_IMAGE_FILE", ArrayList(initialUris))
            }

            fragment.arguments = arguments
            return fragment
        }
    }
}
