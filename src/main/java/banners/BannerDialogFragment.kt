/*
 * Shows a banner in a dialog with a rounded image and a button that opens a link. newInstance sets
 * the banner, and onCreate copies its fields into the bound values and the two URL fields.
 * onViewCreated and the click handler then read those fields. For payment banners, a click asks
 * the API for the link and opens it only when the response has no error; other banners open their
 * button URL directly. Pending API requests are cleared when the view is destroyed.
 */
package banners

import alert.AlertManager
import analytics.AnalyticsEvents
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import api.model.DeepLink as BannerClickResponse
import app.R
import app.data.BannerConfig
import app.databinding.ButtonBinding3
import app.network2.ApiManager
import app.util.AppUtil
import alert.AlertManager as MessageManagerWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.text.ItemModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Dialog showing a banner that opens the banner's link when it is clicked.
 */
class BannerDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(banner: BannerConfig.Banner): BannerDialogFragment {
            val dialog = BannerDialogFragment()
            // The banner is stored in a plain field rather than in arguments, so a fragment
            // rebuilt from saved state starts with a null banner, and onCreate then falls back to
            // empty URLs.
            dialog.banner = banner
            return dialog
        }
    }

    // =========================================================================
    //    Fields
    // =========================================================================

    /** Banner to be displayed. */
    var banner: BannerConfig.Banner? = null

    lateinit var binding: ButtonBinding3

    /** Values shown by the layout through data binding. */
    val imageLiveData = ItemModel()
    val titleLiveData = ItemModel()
    /**
     * Both are assigned in onCreate; reading them before that throws, since they are lateinit.
     */
    private lateinit var btnUrl:  String
    private lateinit var imgUrl:   String

    /** Cancels the pending payment banner requests. */
    private val clickRequests = CompositeDisposable()

    /**
     * Opens the banner's link (through the API for payment banners) and logs the click.
     */
    fun handleBannerClick() {
        // A null banner skips navigation, but the analytics log below still runs.
        banner?.let {
           if(it.isPayment) {
               // The request is added to clickRequests so that onDestroyView can cancel it; its
               // result and failure go to the two handlers below.
               clickRequests.add(ApiManager.current().clickOnBanner(it.id)
                   .map { it.body() }
                   .subscribe({handleClickResult(it)}, { handleClickError(it)} ))
            } else{
               AppUtil.goToWebSite(activity, btnUrl)
               dismiss()
            }

        }
        // This runs for payment and plain banners alike, and it logs an empty string when the
        // banner had no button URL.
        btnUrl.let{ AnalyticsEvents.logBannerActionClick(it) }
    }

    private fun handleClickResult(response: BannerClickResponse?) {
        // The dialog stays open when an error is shown; it is dismissed only after the link has
        // been opened.
        if(response == null || response.error != null)
            AlertManager.error(response?.error?.message)
        else {
            AppUtil.goToWebSite(activity, response.link)
            dismiss()
        }
    }

    private fun handleClickError(error: Throwable) {
        MessageManagerWrapper.error(error)
    }


    // =========================================================================
    //    Lifecycle
    // =========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize Active Data Properties
        imageLiveData.value = this.banner?.info
        titleLiveData.value = banner?.buttonText
        btnUrl              = this.banner?.buttonUrl ?: ""
        imgUrl              = this.banner?.imageUrl ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate Layout
        binding = DataBindingUtil.inflate(inflater, R.layout.view_banner_window,
            container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Resize Dialog View
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        // Clearing here stops late responses from navigating or dismissing after the view is gone.
        clickRequests.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, sis: Bundle?) {
        super.onViewCreated(view, sis)
        // This exposes the fragment itself to the layout, so binding expressions can reach its
        // fields and methods.
        binding.viewModel = this

        val placeholder  = R.drawable.defaultbanner
        val radius       = view.resources.getDimensionPixelSize(R.dimen.ad_banner_corner_radius)
        val bannerView   = binding.iconView
        // The default banner drawable is shown while loading and again if loading fails.
        Glide.with(view.context)
            .load(imgUrl)
            .apply(RequestOptions().transform(RoundedCorners(radius)).placeholder(placeholder).error(placeholder))
            .into(bannerView)
    }

    /**
     * The title feature has to be requested before content is set, so it is done on the freshly
     * created dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Remove Title
        return super
            .onCreateDialog(savedInstanceState).also { dialog ->
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
    }
}
