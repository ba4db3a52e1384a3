/*
 * Robolectric tests that drive the profile area of the main screen as a user would. Each test
 * opens it through ProfileArea, taps rows, chooser entries and dialog buttons, and then checks the
 * visible texts, the intents that were started, and the server's and user's state behind the
 * screen. Local helpers build a small PNG, pick a gallery file through the add-photo chooser, and
 * scroll to a view before tapping it. Koin is stopped after every test, so the next test starts
 * with a fresh graph.
 */
package com.landarix.nagapay.presentation.main.profile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import app.navigation2.AuthActivityArgs
import app.user.UserManager
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.AuthActivity
import com.landarix.nagapay.presentation.entity.TradingStatus
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.ProfileArea
import testing.Screens

/**
 * The qualifier fixes a 393×851 dp screen for every test here, so the isShown and scrolling checks
 * below depend on this phone size.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w393dp-h851dp")
class ProfileTest {

    /**
     * The Koin global context outlives a single test, so it is stopped here and the next test's
     * setup can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * This is a getter, so the application is read again on each access rather than stored when
     * the class is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Encodes a new 8×8 ARGB bitmap as PNG and returns a fresh byte array each call; PNG is
     * lossless, so the quality argument of 100 has no effect.
     */
    private fun png() = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /**
     * Opens the add-photo chooser and takes option 0, which is the file picker; in the camera
     * test, option 1 starts an image capture instead.
     */
    private fun ProfileArea.pickFromGallery(name: String, bytes: ByteArray) {
        click(R.id.addPhoto)
        choose(0)
        // The name and bytes decide what the upload gets, either a real PNG or a file that is not
        // an image.
        pick(file(name, bytes))
    }

    /** The user brings the view [id] on screen and taps it. */
    private fun ProfileArea.tap(id: Int) = main.findViewById<View>(id).let { Screens.tap(it); settle() }

    @Test
    fun profileShowsTheUserAndUploadsAPickedPhoto() {
        val p = ProfileArea.open()
        // The whole texts list is passed as the failure message, so a failing run shows what was
        // on screen.
        assertTrue(p.texts().toString(), p.texts().containsAll(listOf("Test User", "@" + p.user.userName)))
        assertEquals(emptyList<String>(), p.placeholders())
        assertTrue(p.texts().containsAll(listOf(app.getString(R.string.profile_add_photo), app.getString(R.string.logout))))
        // an approved trader (status A) sees neither the Lite badge nor the upgrade arrow
        assertEquals(false, p.main.findViewById<View>(R.id.liteLabel).isShown || p.main.findViewById<View>(R.id.upgradeArrow).isShown)
        // The fake user's photo list starts empty, so any entry after the pick comes from this
        // upload.
        p.pickFromGallery("me.png", png())
        assertTrue(p.user.photos.isNotEmpty())
    }

    @Test
    fun aPhotoTakenWithTheCameraIsUploaded() {
        val p = ProfileArea.open()
        // Granting CAMERA up front means the camera option goes straight to the capture intent
        // without waiting on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // the file provider keeps the folders of the JVM's first test device in a static cache: this device's are new
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        // Tapping the user image opens the same chooser as addPhoto, and option 1 is the camera.
        p.click(R.id.userImage)
        p.choose(1)
        // Reads the capture intent the screen launched for a result, so its output URI can be
        // served below.
        val capture = shadowOf(p.main).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // what the camera wrote to the file the app named
        shadowOf(app.contentResolver).registerInputStreamSupplier(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)) { png().inputStream() }
        // The result carries no data intent, so the photo can only come from the EXTRA_OUTPUT URI
        // that the app chose itself.
        shadowOf(p.main).receiveResult(capture, Activity.RESULT_OK, null)
        // Settling lets the upload that follows the result finish before the photo list is
        // checked.
        p.settle()
        assertTrue(p.user.photos.isNotEmpty())
    }

    @Test
    fun aPickedFileThatIsNoImageShowsTheUploadError() {
        val p = ProfileArea.open()
        // Text bytes under a .txt name are not a decodable image, so the upload fails.
        p.pickFromGallery("notes.txt", "text".toByteArray())
        assertTrue(p.texts().contains(app.getString(R.string.error_image_upload)))
        assertEquals(0, p.user.photos.size)
    }

    @Test
    fun logOutDeletesThePushTokenAndOpensSignIn() {
        val p = ProfileArea.open()
        // Opening the profile leaves exactly one push token registered for the session's email,
        // which gives the logout a baseline to compare against.
        assertEquals(1, p.server.deviceTokens(p.session.email).size)
        p.click(R.id.logout)
        // The positive button confirms the "are you sure" dialog that the logout row opens.
        p.press(AlertDialog.BUTTON_POSITIVE)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        // Sign-in is opened with its logout flag set, and the main activity finishes behind it.
        assertTrue(AuthActivityArgs.fromBundle(next.extras!!).isLogout)
        assertTrue(p.main.isFinishing)
        assertEquals(0, p.server.deviceTokens(p.session.email).size)
    }

    @Test
    fun logOutAsksFirstAndNoKeepsTheSession() {
        val p = ProfileArea.open()
        p.click(R.id.logout)
        assertTrue(p.dialogTexts().contains(app.getString(R.string.are_you_sure)))
        p.press(AlertDialog.BUTTON_NEGATIVE)
        // The negative button only closes the dialog: the profile stays shown and the token stays
        // registered.
        assertEquals("ProfileFragment", p.screen())
        assertEquals(false, p.main.isFinishing)
        assertEquals(1, p.server.deviceTokens(p.session.email).size)
    }

    @Test
    fun menuRowsOpenTheirScreens() {
        val p = ProfileArea.open()
        // mapOf keeps insertion order, so the opened screens can be compared with values() in the
        // same order.
        val rows = mapOf(R.id.accountDetailsBg to "AccountDetailsFragment", R.id.securitySettingsBg to "SecuritySettingsFragment",
            R.id.supportBg to "SupportQuestionsFragment", R.id.aboutBg to "AboutUsFragment", R.id.openBankingBg to "QRReaderFragment")
        assertTrue(rows.keys.all { p.main.findViewById<View>(it).isShown })
        // the refer row is hidden
        assertEquals(false, p.main.findViewById<View>(R.id.referBg).isShown)
        // Each row is clicked, the resulting screen's name is recorded, and back returns to the
        // profile, so every row starts from the same place.
        val opened = rows.map { (row, _) -> p.click(row); p.screen().also { p.back() } }
        assertEquals(rows.values.toList(), opened)
    }

    @Test
    fun accountDetailsRowsOpenTheirScreens() {
        val p = ProfileArea.open()
        p.click(R.id.accountDetailsBg)
        // an approved trader has no verification row; a trader not yet approved has it
        assertEquals(false, p.main.findViewById<View>(R.id.verificationBg).isShown)
        p.back()
        // The status is changed on the user that Koin's UserManager holds, after leaving account
        // details, so the screen reads WALLET_ONLY when it is created again.
        GlobalContext.get().get<UserManager>().getUser().tradingStatus = TradingStatus.WALLET_ONLY
        p.click(R.id.accountDetailsBg)
        val rows = mapOf(R.id.infoBg to "PersonalInformationFragment", R.id.billingBg to "BillingAddressFragment",
            R.id.bankTransferBg to "BankTransferFragment", R.id.verificationBg to "KycScreenFragment")
        assertTrue(rows.keys.all { p.main.findViewById<View>(it).isShown })
        assertEquals(emptyList<String>(), p.placeholders())
        assertTrue(p.texts().toString(), p.texts().containsAll(listOf("Personal information", "Billing address")))
        val opened = rows.map { (row, _) -> p.click(row); p.screen().also { p.back() } }
        assertEquals(rows.values.toList(), opened)
    }

    @Test
    fun personalInformationShowsTheUserAndALongPressCopiesAValue() {
        val p = ProfileArea.open()
        p.click(R.id.accountDetailsBg)
        p.click(R.id.infoBg)
        assertTrue(p.texts().toString(), p.texts().containsAll(listOf("Test User", p.session.email)))
        // The ids must read from top to bottom in this order within the window's decor view.
        assertTrue(Screens.readDown(p.main.window.decorView, R.id.name, R.id.birth, R.id.nationality, R.id.phone, R.id.email,
            R.id.contactSupportButton)) // the details, then Contact support
        // A long press on the email row copies its value; settle lets the clipboard write run.
        p.main.findViewById<View>(R.id.email).performLongClick()
        p.settle()
        assertEquals(p.session.email, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun billingAddressAndBankTransferDetailsShowTheAccount() {
        val p = ProfileArea.open()
        p.click(R.id.accountDetailsBg)
        p.click(R.id.billingBg)
        // The billing screen shows the user's first address line and zip, and bank transfer shows
        // the account number.
        assertTrue(p.texts().toString(), p.texts().containsAll(listOf(p.user.address1, p.user.zip)))
        p.back()
        p.click(R.id.bankTransferBg)
        assertTrue(p.texts().toString(), p.texts().contains(p.user.accountNumber))
    }

    @Test
    fun aboutUsRatesTheAppAndOpensTheLegalDocuments() {
        val p = ProfileArea.open()
        // About us and documents are reached with tap, which first scrolls the row on screen,
        // because a plain click is not used for them.
        p.tap(R.id.aboutBg)
        p.click(R.id.rateBg)
        // The rate row starts an activity whose data ends with the app's package name, which is
        // the app's store entry.
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.endsWith(app.packageName))
        p.tap(R.id.documentsBg)
        assertEquals(emptyList<String>(), p.placeholders())
        assertTrue(p.texts().toString(), p.texts().containsAll(listOf("Terms and conditions", "Privacy policy", "Fees and charges")))
        // The terms row opens the GBP terms document by URL.
        p.click(R.id.terms)
        assertEquals("https://company.example/pay/documents/terms_and_conditions_gbp", shadowOf(app).nextStartedActivity.dataString)
    }
}
