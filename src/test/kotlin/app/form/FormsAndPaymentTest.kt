package app.form

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import app.R
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.storeCall
import testutil.texts
import java.io.File

/** Jobs 106-108: filling in a form, the form's submissions, and the payment page. */
@RunWith(RobolectricTestRunner::class)
class FormsAndPaymentTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
        login("vera@example.org", "secret3")
    }

    private fun field(v: View, hint: String) = find(v) { it is TextInputLayout && it.hint?.toString() == hint } as TextInputLayout

    private fun tap(v: View, text: String) = find(v) { it is TextView && it.text.toString() == text }!!.performClick()

    private fun submissions() = storeCall("all", "submission") as List<*>

    /** Job 106: the form shows its fields; the feedback typed in reaches the server's store. */
    @Test
    fun aFilledFormIsSent() {
        val form = openScreen(2089)
        idleUntil { texts(form).containsAll(listOf("Tell us how the event went.", "Send")) }
        field(form.window.decorView, "Your feedback").editText!!.setText("Great talks")
        tap(form.window.decorView, "Send")
        idleUntil { submissions().any { (it as JsonObject).getAsJsonObject("values")?.get("text")?.asString == "Great talks" } }
    }

    /** Job 106: sending without the required feedback marks the field and sends nothing. */
    @Test
    fun aRequiredFieldIsChecked() {
        val form = openScreen(2089)
        idleUntil { texts(form).contains("Send") }
        val before = submissions().size
        tap(form.window.decorView, "Send")
        val required = RuntimeEnvironment.getApplication().getString(R.string.field_is_required)
        idleUntil { field(form.window.decorView, "Your feedback").error?.toString() == required }
        assertEquals(before, submissions().size)
    }

    /** Job 106: a PDF picked in the form's file field is uploaded as a document, not as an image. */
    @Test
    fun aPickedDocumentIsUploadedAsADocument() {
        val form = openScreen(2089)
        idleUntil { "Programme (pdf)" in texts(form) }
        shadowOf(form.application).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val field = find(form.window.decorView) { it is TextView && it.text.toString() == "Programme (pdf)" }!!.parent as View
        field.findViewById<View>(R.id.add).performClick()
        idleUntil { shadowOf(form).peekNextStartedActivityForResult() != null }
        val pdf = File.createTempFile("programme", ".pdf").apply { writeText("%PDF-1.4 programme") }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        val uploaded = { (storeCall("all", "asset") as List<*>).map { it as JsonObject }.firstOrNull { it["name"]?.asString == pdf.name } }
        idleUntil { uploaded() != null }
        assertEquals("document", uploaded()!!["type"].asString)
    }

    /** Job 107: the form's submissions list shows each one with its author and answers. */
    @Test
    fun theSubmissionsAreListed() {
        val list = openScreen(2039)
        idleUntil { texts(list).containsAll(listOf("Speaker Boris", "Loved the keynote.", "5")) }
    }

    /** Job 107: a form added on the server after the project loaded lists its submissions with their authors. */
    @Test
    fun aSubmissionOfAFormNotLoadedYetIsListed() {
        val form = storeCall("create", "form", JsonObject().apply { addProperty("name", "Workshop form") }) as JsonObject
        // screen 2161 lists the submissions of form 2
        assertEquals(2, form["id"].asInt)
        storeCall("create", "submission", JsonObject().apply {
            add("formId", form["id"])
            addProperty("author", 2)
            add("values", JsonObject().apply { addProperty("text", "Good pace.") })
        })
        val list = openScreen(2161)
        idleUntil { "Speaker Boris" in texts(list) }
    }

    /** Job 107: a participant likes a submission; the like reaches the server. */
    @Test
    fun aSubmissionIsLiked() {
        val list = openScreen(2039)
        idleUntil { texts(list).contains("Loved the keynote.") }
        list.findViewById<CompoundButton>(R.id.likes).performClick()
        idleUntil { (storeCall("mark", "like", "submission", 1) as Set<*>).isNotEmpty() }
    }

    /** Job 108: the payment page loads its url; once loaded, the user's name, e-mail and phone are filled in. */
    @Test
    fun thePaymentPageIsFilledIn() {
        val page = openScreen(2058)
        val web = find(page.window.decorView) { it is WebView } as WebView
        val url = shadowOf(web).lastLoadedUrl
        assertEquals(true, url.endsWith("/static/pages/2"))
        // the page finishing its load, as the device's WebView reports it
        shadowOf(web).webViewClient.onPageFinished(web, url)
        idleUntil { shadowOf(web).lastEvaluatedJavascript?.let { it.contains("Vera Visitor") && it.contains("vera@example.org") } == true }
    }
}
