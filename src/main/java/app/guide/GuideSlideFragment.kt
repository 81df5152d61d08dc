/*
 * Shows one guide slide. newInstance stores the GuideSlide in the fragment arguments, and slide
 * reads it back lazily. onViewCreated starts the request returned by slide.load and puts the image
 * into the image view. The progress bar stays visible until GuideSlideRequestListener hides it
 * once a drawable is ready, so it keeps showing if the load fails. The bar is tinted with the
 * theme's loader color.
 */
package app.guide

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.R
import app.colors.ThemeManager
import app.model.GuideSlide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GuideSlideFragment : Fragment() {
    companion object {
        private const val EXTRA_GUIDE_SLIDE = "EXTRA_GUIDE_SLIDE"

        fun newInstance(slide: GuideSlide): GuideSlideFragment {
            return GuideSlideFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_GUIDE_SLIDE, slide)
                }
            }
        }
    }

    /**
     * Read lazily from the arguments. Both !! throw if the fragment was not created through
     * newInstance.
     */
    val slide: GuideSlide by lazy {
        arguments!!.getParcelable<GuideSlide>(EXTRA_GUIDE_SLIDE)!!
    }

    class GuideSlideRequestListener(private val view: View) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean): Boolean
        {
            // Returning false lets Glide go on with its default failure handling, and the progress
            // bar is left visible.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean): Boolean
        {
            // Hides the spinner once a drawable arrives. Returning false still lets Glide set the
            // drawable into the target.
            view.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            return false
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_guide_slide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val slideImageView = view.findViewById<ImageView>(R.id.image)

        // Skipped when no activity is attached, so no load starts. DiskCacheStrategy.ALL keeps
        // both the source data and the transformed image on disk.
        getActivity()?.apply {
            slide.load(this)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(GuideSlideRequestListener(view))
                .into(slideImageView)
        }
        val progressBar = view.findViewById<ProgressBar>(R.id.progress)
        ViewCompat.setBackgroundTintList(progressBar,
                                  ColorStateList.valueOf(ThemeManager.getInstance().getColor2(ThemeManager.ColorType.LOADER_COLOR)))
    }
}
