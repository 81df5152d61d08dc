/*
 * Binds one instance row: Glide loads a circular logo, and a round two-letter badge stands in for
 * it. The badge colour and the selected flag are lazy observables, computed once per item on first
 * access and reused on every rebind.
 */
package app.instance.ui

import android.graphics.Color
import androidx.databinding.ObservableField
import app.R
import app.info.AppInfoSource
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.paging.rootContext
import app.databinding.ImagePairBinding3
import font.TypefaceLoader
import app.instance.Instance as CampuzInstanceInfo
import app.profile5.BooleanObservable
import app.profile5.IntObservable
import app.profile5.SimpleItemAdapter
import app.json.ShareHelper

class InstanceItem(
    val instance: CampuzInstanceInfo,
    val oScreenMode: ObservableField<SaasInstancesComponent.ViewMode>,
    val oSelectedItem: ObservableField<InstanceItem?>
) : SimpleItemAdapter<ImagePairBinding3>() {
    /**
     * The badge colour is taken from ShareHelper, keyed by the instance id.
     */
    val imageOptions: IntObservable by lazy {
        IntObservable(ShareHelper.getInstanceBubbleColor(instance.id))
    }

    /**
     * True when this instance's id equals the current server's id at first access, and false when
     * there is no current server. Because it is lazy, it does not follow later server changes on
     * its own.
     */
    val selectedState: BooleanObservable by lazy {
        BooleanObservable(instance.id == SaasServerInfoStorage.currentServer?.id)
    }

    override val layoutId: Int get() = R.layout.item_instance

    /**
     * The badge is built before the Glide call so it can serve as both placeholder and error
     * image. take(2) uses a one-character name whole.
     */
    override fun bindItem(binding: ImagePairBinding3, payloads: List<Any>) {
        super.bindItem(binding, payloads)

        val context = binding.rootContext
        val generator = TextDrawable.builder()
        generator.beginConfig().apply {
            textColor(Color.WHITE)
            bold()
            useFont(TypefaceLoader.getFont(context, AppInfoSource.getInstance().getFontRes(context)))
        }

        // Round placeholder showing the first two letters of the instance name
        val textDrawable = generator.buildRound(
            instance.name.take(2),
            imageOptions.value
        )

        // Circle-cropping the logo matches the round badge. The badge stays visible while loading
        // and when logoUrl fails.
        Glide.with(binding.rootContext)
            .load(instance.logoUrl)
            .apply(
                RequestOptions.circleCropTransform()
                    .placeholder(textDrawable)
                    .error(textDrawable)
            )
            .into(binding.logo)
    }
}
