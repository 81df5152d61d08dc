package app.profile

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.session.UserManager
import com.google.gson.JsonObject
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.tapText
import testutil.texts

/** The profile, its edit form, a staff member's verification and the own QR code, as Anna (organizer) uses them. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule val server = StubServerRule()

    @Before fun loggedIn() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    private fun user(id: Int) = storeCall("get", "user", id) as JsonObject

    /** Jobs 86 and 89: a row of the user list opens Boris's profile; Verify, confirmed, gives him the verified role on the server. */
    @Test
    fun aUserRowOpensTheProfileWhoseVerifyReachesTheServer() {
        val list = openScreen(2034)
        idleUntil { texts(list).contains("Speaker Boris") }
        val profile = openRow(list, "Speaker Boris")
        idleUntil { texts(profile).containsAll(listOf("Boris", "Acme Corp", "Engineer")) && find(profile.window.decorView) { it is Button } != null }
        // the options row scrolls sideways to Verify, the last of Boris's options
        val options = find(profile.window.decorView) { it is RecyclerView && find(it) { b -> b is Button } != null } as RecyclerView
        options.scrollToPosition(options.adapter!!.itemCount - 1)
        idleUntil { texts(profile).contains("Verify") }
        (find(profile.window.decorView) { it is Button && it.text == "Verify" } as Button).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { user(2).get("verified").asBoolean }
        assertTrue(user(2).getAsJsonArray("roles").map { it.asInt }.contains(3))
    }

    /** Job 86: Boris, without the points history permission, sees the points section on Vera's profile but cannot tap it open. */
    @Test
    fun anotherUsersPointsDoNotOpenWithoutTheHistoryPermission() {
        login("boris@example.org", "secret2")
        val list = openScreen(2034)
        idleUntil { texts(list).contains("Visitor Vera") }
        val profile = openRow(list, "Visitor Vera")
        idleUntil { texts(profile).contains("0 points") }
        assertFalse(profile.findViewById<View>(R.id.clickable_area).isClickable)
    }

    /** Job 86: the user screen shows the user it is about, not the one logged in, and its Information tab his "about me" and city. */
    @Test
    fun theUserScreenShowsItsUsersInformation() {
        val a = openScreen(2096)
        idleUntil { texts(a).containsAll(listOf("Boris", "Acme Corp", "Information", "Talks about testing.", "Example City")) }
        assertFalse(texts(a).contains("Anna"))
    }

    /** Job 87: the personal-area header shows the user's name; Edit opens the profile form and Sign out ends the session. */
    @Test
    fun theHeaderOpensTheEditFormAndSignsOut() {
        val a = openScreen(2063)
        idleUntil { texts(a).containsAll(listOf("Anna", "Edit", "Sign out")) }
        val edit = openRow(a, "Edit")
        idleUntil { texts(edit).containsAll(listOf("First name", "Anna")) }
        (find(a.window.decorView) { it is TextView && it.text == "Sign out" } as TextView).performClick()
        idleUntil { UserManager.getInstance().isAnonymous() }
    }

    /** Job 86: Anna, whom the question rules let others question, is offered "My questions" on her own profile. */
    @Test
    fun theOwnProfileOffersMyQuestionsToAQuestionableUser() {
        val list = openScreen(2034)
        idleUntil { texts(list).contains("Speaker Boris") }
        val profile = openRow(list, "Admin Anna")
        idleUntil { texts(profile).containsAll(listOf("Anna", "Edit")) }
        val options = find(profile.window.decorView) { it is RecyclerView && find(it) { b -> b is Button } != null } as RecyclerView
        options.scrollToPosition(options.adapter!!.itemCount - 1)
        idleUntil { texts(profile).contains("My questions") }
    }

    /** Job 88: the edit form shows the server-configured fields with the user's values, and Save sends the change. */
    @Test
    fun theEditFormSavesTheChangedCompany() {
        val a = openScreen(2016)
        idleUntil { texts(a).containsAll(listOf("First name", "Anna", "Company", "Stub Org")) }
        (find(a.window.decorView) { it is EditText && it.text.toString() == "Stub Org" } as EditText).setText("New Org")
        (find(a.window.decorView) { it is Button && it.text == "Save" } as Button).performClick()
        idleUntil { user(1).get("company").asString == "New Org" && UserManager.FACTORY.get().hasFilledProfile() }
    }

    /** Job 88: a required field left empty keeps Save from sending anything. */
    @Test
    fun anEmptyRequiredNameIsNotSent() {
        val a = openScreen(2016)
        idleUntil { texts(a).contains("Anna") }
        (find(a.window.decorView) { it is EditText && it.text.toString() == "Anna" } as EditText).setText("")
        (find(a.window.decorView) { it is EditText && it.text.toString() == "Stub Org" } as EditText).setText("New Org")
        (find(a.window.decorView) { it is Button && it.text == "Save" } as Button).performClick()
        try { idleUntil(2000) { false } } catch (e: AssertionError) {}
        assertEquals("Stub Org", user(1).get("company").asString)
    }

    /** Job 88: the edit form shows the date of birth and the row that adds an education; a date picked in the calendar is sent on Save. */
    @Test
    fun theEditFormShowsAndSendsTheDateOfBirth() {
        val a = openScreen(2016)
        idleUntil { texts(a).containsAll(listOf("Date of birth", "17.05.1990")) }
        tapText(a.window.decorView, "17.05.1990")
        idleUntil { a.supportFragmentManager.fragments.any { it is DatePickerDialog } }
        val picker = a.supportFragmentManager.fragments.first { it is DatePickerDialog } as DatePickerDialog
        picker.onDayOfMonthSelected(1991, 1, 2)
        picker.notifyOnDateListener()
        idleUntil { texts(a).contains("02.02.1991") }
        val list = find(a.window.decorView) { it is RecyclerView } as RecyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { texts(a).contains("Add education") }
        (find(a.window.decorView) { it is Button && it.text == "Save" } as Button).performClick()
        idleUntil { user(1).get("dateOfBirth").asString == "02.02.1991" }
    }

    /** Job 88: "Add education" adds an entry whose institution and years, filled in, are sent on Save. */
    @Test
    fun anAddedEducationIsSent() {
        val a = openScreen(2016)
        val list = find(a.window.decorView) { it is RecyclerView } as RecyclerView
        idleUntil { texts(a).contains("Save") && list.adapter!!.itemCount > 0 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { texts(a).contains("Add education") }
        find(a.window.decorView) { it is TextView && it.text == "Add education" }!!.performClick()
        idleUntil { texts(a).contains("Education 1") }
        val row = find(a.window.decorView) { it is TextView && it.text == "Education 1" }!!.parent as android.view.View
        (find(row) { it is EditText } as EditText).setText("Stub University")
        for ((label, year) in listOf("Admission year" to 1990, "Graduation year" to 1995)) {
            tapText(row, label)
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, year - 1950, 0)
            idleUntil { texts(a).contains("$year") }
        }
        (find(a.window.decorView) { it is Button && it.text == "Save" } as Button).performClick()
        idleUntil { user(1).getAsJsonArray("userEducation")?.map { it.asJsonObject.toString() } == listOf("""{"id":0,"education":"Stub University","from":"1990","to":"1995"}""") }
    }

    private fun edit(a: android.app.Activity, text: String) = find(a.window.decorView) { it is EditText && it.text.toString() == text } as EditText?

    /** Scrolls the edit form down to its loyalty codes, below the profile fields. */
    private fun scrollToCodes(a: android.app.Activity) {
        val list = find(a.window.decorView) { it is RecyclerView } as RecyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { edit(a, "AB-1234") != null }
    }

    /** Job 98: the edit form lists the user's loyalty codes; one edited and one added go to the server on Save, and the profile names both. */
    @Test
    fun loyaltyCodesAreEditedAndAdded() {
        val a = openScreen(2016)
        idleUntil { edit(a, "Stub Org") != null }
        edit(a, "Stub Org")!!.setText("New Org")
        scrollToCodes(a)
        edit(a, "AB-1234")!!.setText("AB-7777")
        tapText(a.window.decorView, "Add")
        idleUntil { edit(a, "") != null }
        edit(a, "")!!.setText("XY-9876")
        (find(a.window.decorView) { it is Button && it.text == "Save" } as Button).performClick()
        idleUntil { user(1).get("company").asString == "New Org" }
        @Suppress("UNCHECKED_CAST") val codes = (storeCall("all", "loyalty") as List<JsonObject>).filter { it.get("author").asInt == 1 }
        assertEquals(setOf("AB-7777", "XY-9876"), codes.map { it.get("uniqueCode").asString }.toSet())
        val related = user(1).getAsJsonArray("relationships").map { it.asJsonObject }.first { it.get("type").asString == "loyalty" }
        assertEquals(codes.map { it.get("id").asInt }.toSet(), related.getAsJsonArray("identifiers").map { it.asInt }.toSet())
    }

    /** Job 98: a code of a length no VIN has is marked on its row, and Save sends nothing. */
    @Test
    fun aLoyaltyCodeOfTheWrongLengthIsNotSent() {
        val a = openScreen(2016)
        idleUntil { edit(a, "Stub Org") != null }
        edit(a, "Stub Org")!!.setText("New Org")
        scrollToCodes(a)
        edit(a, "AB-1234")!!.setText("AB-12")
        (find(a.window.decorView) { it is Button && it.text == "Save" } as Button).performClick()
        idleUntil { texts(a).contains("The VIN must have 7, 8 or 17 characters") }
        assertEquals("Stub Org", user(1).get("company").asString)
    }

    /** Job 98: a code of the wrong length marked for deletion on its row does not keep Save from sending, and is deleted. */
    @Test
    fun aLoyaltyCodeMarkedForDeletionDoesNotBlockSave() {
        val a = openScreen(2016)
        idleUntil { edit(a, "Stub Org") != null }
        edit(a, "Stub Org")!!.setText("New Org")
        scrollToCodes(a)
        edit(a, "AB-1234")!!.setText("AB-12")
        val row = generateSequence(edit(a, "AB-12") as View) { it.parent as? View }.first { it.findViewById<View>(R.id.end_icon) != null }
        row.findViewById<View>(R.id.end_icon).performClick()
        (find(a.window.decorView) { it is Button && it.text == "Save" } as Button).performClick()
        idleUntil { user(1).get("company").asString == "New Org" }
        @Suppress("UNCHECKED_CAST") val codes = (storeCall("all", "loyalty") as List<JsonObject>).filter { it.get("author").asInt == 1 }
        assertEquals(emptyList<JsonObject>(), codes)
    }

    /** Job 90: the QR code screen shows a code that reads as the user's profile link. */
    @Test
    fun theQrCodeHoldsTheProfileLink() {
        val a = openScreen(2115)
        val bitmap = ((find(a.window.decorView) { it is ImageView && it.drawable is BitmapDrawable } as ImageView).drawable as BitmapDrawable).bitmap
        val px = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val text = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, px)))).text
        assertTrue(text, text.contains("user-1001") && text.contains("applicationUserId=1"))
    }
}
