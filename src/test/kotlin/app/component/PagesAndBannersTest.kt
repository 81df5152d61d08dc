package app.component

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.res.AppResources
import app.res.ResourceIds
import banners.BannerDialogFragment
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.gson.JsonObject
import commands.CommandHandler
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.terrakok.cicerone.commands.Forward
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.storeCall
import testutil.texts

@RunWith(RobolectricTestRunner::class)
class PagesAndBannersTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** Job 44: the carousel shows the banners; a tap on one opens its link. */
    @Test
    fun aBannerTapOpensItsLink() {
        val a = openScreen(2086)
        idleUntil { a.findViewById<ViewPager>(ResourceIds.pager).adapter?.count == 2 }
        a.findViewById<View>(ResourceIds.card).performClick()
        val opened = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/welcome", opened.dataString)
    }

    /** Job 44: the synopsis feed's advertising row lists the banners; a paid one's button reports the click and opens the link it returns. */
    @Test
    fun aPaidBannerClickIsReported() {
        login("anna@example.org", "secret1")
        val a = openScreen(2126)
        val list = { find(a.window.decorView) { it is RecyclerView && it.id == app.R.id.recycler_view && it.adapter?.itemCount == 2 } as RecyclerView? }
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { a.supportFragmentManager.fragments.any { it is BannerDialogFragment } }
        (a.supportFragmentManager.fragments.first { it is BannerDialogFragment } as BannerDialogFragment).binding.actionButton.performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("https://example.org/welcome", shadowOf(a).nextStartedActivity.dataString)
        assertEquals(1, (storeCall("get", "banner", 1) as JsonObject).get("clicks").asInt)
    }

    /** Job 45: the countdown banner counts down to the start. */
    @Test
    fun theCountdownShowsTheTimeToTheStart() {
        val a = openScreen(2146)
        idleUntil { "Until the start" in texts(a) && "days" in texts(a) }
    }

    /** Job 46: the guide pages through its slides, one for each guide image of the project. */
    @Test
    fun theGuideShowsItsSlides() {
        val a = openScreen(2101)
        idleUntil { a.findViewById<ViewPager>(ResourceIds.pager).adapter?.count == 2 }
    }

    /** Job 46: the polls' question icon opens the question guide, the fire guide's command the fire guide, each with its slide. */
    @Test
    fun theQuestionAndFireGuidesOpenWithTheirSlides() {
        val polls = openScreen(2033)
        idleUntil { "Did you like the opening?" in texts(polls) }
        find(polls.window.decorView) { it is ImageView && it.drawable?.let { d -> shadowOf(d).createdFromResId } == AppResources.question_menu }!!.performClick()
        val question = startedScreen()
        idleUntil { question.findViewById<ViewPager>(ResourceIds.pager).adapter?.count == 1 }
        CommandHandler().handleCommand(Forward("ZALVERO_FIRE_GUIDE", null))
        val fire = startedScreen()
        idleUntil { fire.findViewById<ViewPager>(ResourceIds.pager).adapter?.count == 1 }
    }

    private fun startedScreen(): ScreenActivity =
        Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()

    /** Job 47: the help document is fetched and handed to the PDF viewer. */
    @Test
    fun theHelpDocumentIsFetched() {
        val a = openScreen(2090)
        idleUntil { a.findViewById<View>(ResourceIds.pb).visibility == View.GONE }
    }

    /** Job 48: an unknown component says that its section is in development. */
    @Test
    fun anUnknownComponentShowsThePlaceholder() {
        val a = openScreen(2082)
        idleUntil { "This section is in development" in texts(a) }
    }

    /** Job 43: the image component shows the project's image. */
    @Test
    fun theImagePageShowsItsImage() {
        val a = openScreen(2102)
        idleUntil { a.findViewById<ImageView>(ResourceIds.image).drawable != null }
    }

    /** Job 43: the web component loads its page. */
    @Test
    fun theWebPageLoadsItsUrl() {
        val a = openScreen(2085)
        val web = a.findViewById<WebView>(ResourceIds.web_view)
        assertEquals("http://127.0.0.1:${StubServerRule.port}/static/pages/1", shadowOf(web).lastLoadedUrl)
    }
}
