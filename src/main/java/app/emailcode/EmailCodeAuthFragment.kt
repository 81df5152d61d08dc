/*
 * Hosts email-code sign-in in a fragment. In onCreate it builds a presenter from the host
 * activity, an optional email argument and an AuthTextBinder, and it then takes its view from that
 * presenter and forwards resume, pause and destroy to it.
 */
package app.emailcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.auth2.AuthTextBinder

class EmailCodeAuthFragment : Fragment() {

    /**
     * Set in onCreate, which runs before onCreateView and the other callbacks that use it.
     */
    private lateinit var module: EmailCodeAuthPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        module = EmailCodeAuthPresenter(
            requireActivity(),
            arguments?.getString(ARG_EMAIL),
            AuthTextBinder.create(this)
        )
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return module.getOrCreateHolder(requireContext(), container).rootView()
    }

    override fun onDestroy() {
        super.onDestroy()
        module.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        module.onResume()
    }

    override fun onPause() {
        super.onPause()
        module.onPause()
    }

    companion object {
        private const val ARG_EMAIL = "email"

        /**
         * The bundle becomes the arguments unchanged. Its "email" entry, if present, gives the
         * presenter its starting email, and without that entry the presenter gets null.
         */
        fun newInstance(bundle: Bundle): EmailCodeAuthFragment {
            val fragment = EmailCodeAuthFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
