package app.media

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.webkit.WebView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.tapText
import testutil.texts

/** The video player, the dossier's video sets, the audio player and the document viewer. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayersTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** Job 111: the video component loads the player page for its entity's video. */
    @Test
    fun theVideoLoadsItsPlayer() {
        val a = openScreen(2104)
        val web = find(a.window.decorView) { it is WebView } as WebView
        idleUntil { shadowOf(web).lastLoadData?.data?.contains("videoId: 'aqz-KE-bpKQ'") == true }
    }

    /** Job 111: a talk's video file, tapped in its media, opens the player prepared for that file. */
    @Test
    fun aTalksVideoFileOpensInThePlayer() {
        val agenda = openScreen(2091)
        idleUntil { "Keynote: Testing stand-ins" in texts(agenda) }
        val talk = openRow(agenda, "Keynote: Testing stand-ins")
        idleUntil { "Keynote replay" in texts(talk) }
        val player = openRow(talk, "Keynote replay")
        val view = find(player.window.decorView) { it is PlayerView } as PlayerView
        idleUntil { view.player != null }
        val file = (storeCall("get", "asset", 7) as JsonObject).get("videoFile").asString
        assertEquals(file, view.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    /** Job 113: a talk's audio, tapped in its media, plays in the audio player with its title once the device reports it prepared. */
    @Test
    fun aTalksAudioPlaysInThePlayer() {
        val url = "http://127.0.0.1:${StubServerRule.port}/static/files/keynote.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val agenda = openScreen(2091)
        idleUntil { "Keynote: Testing stand-ins" in texts(agenda) }
        val talk = openRow(agenda, "Keynote: Testing stand-ins")
        idleUntil { "Keynote audio" in texts(talk) }
        tapText(talk.window.decorView, "Keynote audio")
        idleUntil { ShadowDialog.getLatestDialog()?.let { "Keynote audio" in texts(it.window!!.decorView) } == true }
        // the device's player reports the prepared track as a posted event, after create() returned
        shadowOf(player!!).invokePreparedListener()
        idleUntil { player!!.isPlaying }
    }

    /** Job 114: the document is downloaded, and its share icon hands the PDF on. */
    @Test
    fun theDocumentIsDownloadedAndShared() {
        val a = openScreen(2084)
        val share = find(a.window.decorView) { it.tag == "SHARE_ICON_TAG" }!!
        idleUntil { share.isEnabled }
        share.performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM) != null)
    }

    /** Job 112: the dossier's video sets show a tab for each synopsis and the sets of the first. */
    @Test
    fun theDossierShowsItsVideoSets() {
        val a = openScreen(2081)
        idleUntil { texts(a).containsAll(listOf("Day one", "Conference: The first day", "Opening highlights")) }
    }
}
