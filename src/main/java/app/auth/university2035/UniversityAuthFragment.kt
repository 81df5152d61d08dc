/*
 * A bottom sheet that hosts a WebView. onCreateView loads the provider page and checks each
 * navigation. The first address that carries a code query parameter goes to authorize, whose
 * latest request is kept in request so onDestroyView can dispose it. The listener is set only
 * through newInstance and runs only after the login succeeds.
 */
package app.auth.university2035

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.databinding.BaseWebBinding
import app.res.LayoutIds
import app.res.R
import app.session.AuthManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * The University 2035 sign-in sheet: shows the provider's authorization page, takes the code from
 * its redirect, exchanges it for a token and logs in with it, then calls the listener and closes.
 * The provider's page, token address and client credentials are build values (strings
 * university2035_*).
 */
class UniversityAuthFragment : BottomSheetDialogFragment() {

    private var listener: () -> Unit = {}
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: BaseWebBinding = DataBindingUtil.inflate(inflater, LayoutIds.view_university2035_auth, container, false)
        binding.pageState = this
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Pages without a code parameter return false, so the WebView loads them itself. A
                // redirect such as ...?code=abc returns true, so the WebView never loads it, and
                // abc is exchanged instead.
                val code = Uri.parse(url).getQueryParameter("code") ?: return false
                authorize(code)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // This runs after every finished page, so the bar hides once the first page is
                // shown and stays hidden.
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(getString(R.string.university2035_auth_url))
        return binding.root
    }

    private fun authorize(code: String) {
        // The code goes out with the authorization_code grant type. A failure is only logged, so
        // the sheet stays open on the provider page.
        request = AuthManager().authorizeU2035(
            getString(R.string.university2035_token_url),
            getString(R.string.university2035_client_id),
            getString(R.string.university2035_client_secret),
            code,
            "authorization_code"
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This runs on the main thread. The listener is called before the sheet closes.
                // dismissAllowingStateLoss closes the sheet even after its state has been saved.
                listener()
                dismissAllowingStateLoss()
            }, Timber::e)
    }

    override fun onDestroyView() {
        // Disposing here drops the result of a pending exchange, so the listener never fires once
        // the view is gone.
        request?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * The listener is kept in a field, not in arguments. A sheet that the system re-creates
         * therefore gets the default no-op listener.
         */
        fun newInstance(listener: () -> Unit) = UniversityAuthFragment().also { it.listener = listener }
    }
}
