/*
 * Fills the full post presentation: author name, formatted date, body text, an optional
 * linked-entity card, the avatar, and a ViewPager2 of media. The media come from image attachments
 * plus related video entities, merged and ordered by time. Each binder owns one FastAdapter that
 * stays attached to the pager; bind replaces its items, and the TabLayout mediator follows the
 * page count.
 */
package feed.post

import android.view.View
import app.adapter.ModelItemAdapter
import app.author.AnonymousAuthor
import app.author.UserVm
import app.channel4.ChannelLinkViews
import app.channel5.DefaultAvatarLoader
import app.component.BaseComponent
import app.databinding.PostFullPresentationBinding
import app.media4.Attachment
import app.paging.getRootContext
import app.paging.getScreenOrAppContext
import app.post.Post
import app.profile4.UserProfileLauncher
import app.res.StringResources
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.item.Author
import org.threeten.bp.format.DateTimeFormatter
import app.view.setBodyText
import app.view.setVisible

class PostContentBinder(private val binding: PostFullPresentationBinding) {
    /**
     * Orders attachments by localDate, earliest first.
     */
    class TimestampComparator<T : Attachment<*>> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(o1.localDate, o2.localDate)
        }
    }

    companion object {
        /**
         * Built lazily on first use from a localized pattern string, then shared by every binder.
         */
        private val DATE_FORMATTER: DateTimeFormatter by lazy {
            DateTimeFormatter.ofPattern(getScreenOrAppContext().getString(StringResources.comment_date_format))
        }
    }

    private fun bindAvatar(
        pager: PostFullPresentationBinding,
        profileLauncher: UserProfileLauncher,
        post: Post,
        author: Author
    ) {
        DefaultAvatarLoader.loadImage(
            pager.avatar,
            author.avatarKey, null
        )
        pager.indicator.setOnClickListener {
            onAvatarClick(profileLauncher, post, it)
        }
        // Set after the listener, because setting a click listener makes the view clickable;
        // anonymous authors are left non-clickable.
        pager.indicator.isClickable = author !is AnonymousAuthor
    }

    private fun onAvatarClick(profileLauncher: UserProfileLauncher, post: Post, it: View) {
        openEntityLink(profileLauncher, post)
    }

    private val itemAdapter = ItemAdapter<FeedImageItem>()

    private val fastAdapter = FastAdapter.with(itemAdapter)

    private fun bindEntityLink(post: Post, parent: BaseComponent) {
        val ctx = getRootContext(binding)
        val container = binding.entityLinkContainer
        // Cleared first so that a rebound, recycled view does not pile up link cards from earlier
        // posts.
        container.removeAllViews()

        val linkItem = ChannelLinkViews.createPostLinkComponent(post, parent)
        linkItem?.let {
            val view = it.createItemView(ctx, container)
            val holderItem = ModelItemAdapter(it).createViewHolder(view)

            container.addView(ChannelLinkViews.wrapInCard(it, view))

            it.bindData(ctx, holderItem)
        }

        container.setVisible(linkItem != null)
    }

    private fun openEntityLink(profileLauncher: UserProfileLauncher, post: Post) {
        // A post without an author opens nothing.
        post.author?.let {
            profileLauncher.onUserClicked(it)
        }
    }

    fun bind(post: Post, parent: BaseComponent) {
        val profileLauncher = UserProfileLauncher(parent)

        // A missing author is shown as AnonymousAuthor, which also disables the avatar click.
        val author: Author = post.author?.let {
            UserVm(it)
        } ?: AnonymousAuthor

        binding.apply {
            mFirstLabel.text = author.fullName
            mTitleView.text = post.createdDate.format(DATE_FORMATTER)
            mSecondLabel.setBodyText(post.info)
            bindEntityLink(post, parent)

            bindAvatar(binding, profileLauncher, post, author)

            val imagesList =
                post.attachments.filter { it.mediaType == Attachment.MediaType.IMAGE }

            // Videos come from the post's related entities of type "video", not from its
            // attachments; entities that the factory cannot turn into an attachment are dropped.
            val videosList = post.entity.getRelatedWithTypes("video")
                .mapNotNull { Attachment.factory.create(it) }

            val compoundList = mergeAssets(videosList, imagesList)
            itemAdapter.set(compoundList.map { FeedImageItem(FeedMediaModel(it)) })

            images.setVisible(compoundList.isNotEmpty())
            // The tab indicator appears only when there is more than one page to move between.
            mAvatarClickArea.setVisible(compoundList.size > 1)
            PagerUtils.configure(PagerUtils.recyclerOf(images))
        }
    }

    /**
     * Concatenates the lists in argument order, then sorts them by time. sortWith is stable, so
     * videos stay ahead of images when times are equal. For example, a video at 10:00 and images
     * at 9:00 and 10:00 come out as image 9:00, video 10:00, image 10:00.
     */
    private fun mergeAssets(vararg lists: List<Attachment<*>>): List<Attachment<*>> {
        val result = arrayListOf<Attachment<*>>()

        for (t: List<Attachment<*>> in lists) {
            result.addAll(t)
        }

        return ArrayList(result).also {
            if (it.size > 1)
                it.sortWith(TimestampComparator())
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {}

    init {
        binding.images.adapter = fastAdapter
        PagerUtils.configure(PagerUtils.recyclerOf(binding.images))
        // The adapter is set first because TabLayoutMediator.attach throws if the ViewPager2 has
        // no adapter yet.
        TabLayoutMediator(binding.mAvatarClickArea, binding.images) { tab, position -> configureTab(tab, position) }
            .attach()
    }
}
