/*
 * Fills an info panel with the description, a hashtag line, a creation date formatted by a pattern
 * from string resources, and a fresh FollowPresenter. Date formatting uses one SimpleDateFormat
 * shared by all instances.
 */
package app.synopsis.list

import androidx.databinding.ObservableField
import app.component.BaseComponent
import app.databinding.InfoPanelBinding2
import app.follow.FollowPresenter
import app.paging.getAppContext
import app.recycler.BindingHolder
import app.res.StringResources
import app.synopsis.SynopsisFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class SynopsisDateHolder(
        private val component: BaseComponent,
        binding: InfoPanelBinding2
): BindingHolder<SynopsisFragment, InfoPanelBinding2>(binding) {

    val synopsisLiveData = ObservableField<FollowPresenter>()

    override fun onBind(model: SynopsisFragment) {
        super.onBind(model)

        binding.title.text = model.description
        binding.hashtags.text = getHashtags(model)
        binding.createdDate.text = formatCreatedDate(model)
        synopsisLiveData.set(FollowPresenter(component, model))
    }

    private fun getHashtags(synopsis: SynopsisFragment): String {
        return "#хештегивбудущем #цех"
    }

    private fun formatCreatedDate(synopsis: SynopsisFragment): String {
        // created is in seconds; e.g. 1 becomes 1000 ms for Date.
        val date = Date(TimeUnit.SECONDS.toMillis(synopsis.created))
        return createDateFormat.format(date)
    }

    companion object {
        /**
         * Built once when the class is first used, with the pattern read from application
         * resources and the default locale at that moment.
         */
        private val createDateFormat: SimpleDateFormat = SimpleDateFormat(getAppContext().resources.getString(StringResources.synopsis_create_date_format))
    }
}
