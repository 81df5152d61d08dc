/*
 * This fragment inflates the web-auth layout and holds a retry callback. It is created through
 * newInstance, so the given bundle becomes its arguments.
 */
package auth.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.res.LayoutIds

class WebAuthFragment : Fragment() {

    /**
     * Defaults to a no-op until setOnRetryListener replaces it.
     */
    private var onRetry: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.component_auth_ng_web, container, false)
    }

    fun setOnRetryListener(onRetry: () -> Unit) {
        this.onRetry = onRetry
    }

    companion object {
        fun newInstance(bundle: Bundle): WebAuthFragment {
            val fragment = WebAuthFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
