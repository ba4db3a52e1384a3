/*
 * Walks the registration chat against the test backend. Each test either signs up from the welcome
 * screen, or seeds a user and logs in again so the chat resumes. It then answers the chat's
 * questions one at a time. Pacing comes from await: it polls the chat view model until a new
 * question replaces the one last consumed, so every answer must follow its own await. The field
 * answered holds that last question and auth holds the activity the test opened. Results are
 * checked on screen, in the backend's user record or in the Koin-held RegistrationState.
 */
package com.landarix.nagapay.presentation.auth.registration

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.auth.AuthSession
import app.extensions.formatDate
import app.registration.state.RegistrationState
import chat.ChatReply
import com.google.android.material.R as MaterialR
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.AuthActivity
import com.landarix.nagapay.presentation.auth.choosePlan.ChoosePlanFragment
import com.landarix.nagapay.presentation.auth.pickCountry.PickCountryDialog
import com.landarix.nagapay.presentation.auth.sytaVo.SytaVoDialog
import common.ZipPatterns
import registration.chat.PasswordValidationStepHandler
import com.landarix.nagapay.presentation.auth.registeredAddress.RegisteredAddressFragment
import com.landarix.nagapay.presentation.entity.UserGender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import testing.AppTestRunner
import testing.RegistrationCamera
import testing.Screens
import testing.SignIn
import testing.TestBackend
import java.util.TimeZone

/**
 * Every test here runs with RegistrationCamera's three shadows installed; the photo tests capture
 * through them.
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [RegistrationCamera.Provider::class, RegistrationCamera.Cameras::class, RegistrationCamera.Capture::class])
class RegistrationChatTest {

    @After
    fun tearDown() { stopKoin(); TestBackend.server.setAutoApprove(true); TimeZone.setDefault(null) }

    private lateinit var auth: AuthActivity
    /**
     * The last chat reply that await accepted, compared by identity. A reply is a new question
     * only if it is a different object from this one.
     */
    private var answered: Any? = null
    /**
     * Exactly one chat fragment must be shown; single() throws on none or several, which waitFor
     * counts as "not yet".
     */
    private val chat get() = Screens.shown(auth).filterIsInstance<RegistrationChatFragment>().single()
    private val input get() = chat.binding.chatInput.binding
    private fun texts() = Screens.textsOf(auth.window.decorView)
    /** Placeholders on the chat, leaving out the close button and the edit buttons beside answers, whose words are their ids. */
    private fun placeholders() = Screens.placeholdersIn(auth.window.decorView) - setOf("Close", "Edit")

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000 // the chat's typing pauses run on the wall clock
        // Polls every 200 ms for up to 30 s. A check that throws counts as false, so lookups of
        // views or fragments that are not there yet just keep the loop waiting. On timeout it
        // fails with the current screen and all its texts.
        while (System.currentTimeMillis() < until) { if (runCatching(check).getOrDefault(false)) return; Screens.settle(200) }
        throw AssertionError("not reached: $what; screen ${Screens.screenOf(auth)}: ${texts()}")
    }

    /** Waits for the chat's next question (a reply that takes the user's answer). */
    private fun await(what: String) {
        waitFor(what) {
            val reply = chat.viewModel.state.value
            // Empty, silent and waiting replies are only pauses or typing, and the answered reply
            // is the question already handled. Only a reply outside these counts as the next
            // question.
            reply != null && reply !== answered && reply !is ChatReply.EmptyReply && reply !is ChatReply.SilentReply && reply !is ChatReply.WaitingReply
        }
        answered = chat.viewModel.state.value
        Screens.settle(300)
    }

    /**
     * Types into the chat field and presses send. The settles let the text land before the click
     * and let the chat react after it.
     */
    private fun say(text: String) { input.editText.setText(text); Screens.settle(100); input.sendButton.performClick(); Screens.settle(300) }
    private fun pick(search: String, item: String) {
        input.editText.setText(search); Screens.settle(300)
        val list = input.suggestionsList
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.contains(item) }.performClick()
        Screens.settle(300)
    }
    /**
     * With no argument it taps the chat's primary button, which each question uses for its main
     * answer.
     */
    private fun tap(button: View = chat.binding.primaryButton) { Screens.tap(button); Screens.settle(300) }
    private inline fun <reified T> screen(): T = Screens.shown(auth).filterIsInstance<T>().single()

    /** Onboarding → welcome → "Sign up": the chat's first question. */
    private fun signUp() {
        auth = SignIn.startAuth()
        SignIn.click(auth, R.id.getStarted)
        SignIn.click(auth, R.id.signUp)
        // The first question is a welcome whose primary button starts the real questions.
        await("welcome"); tap()
    }

    /**
     * The search defaults to the first four letters, e.g. "Germany" → "Germ". The e-mail is made
     * unique per run, and the country is the last step before the phone question.
     */
    private fun signUpTo(country: String, search: String = country.take(4)): String {
        signUp()
        val email = TestBackend.newEmail("reg")
        await("e-mail"); say(email)
        await("first name"); say("Anna")
        await("last name"); say("Muller")
        await("country"); pick(search, country)
        return email
    }

    /** A user who signed up (status not yet set) and logs in again with a PIN: the chat resumes with what is missing. */
    private fun resume(missing: backend.User.() -> Unit): backend.User {
        val email = TestBackend.newEmail("kyc")
        // nanoTime % 899999 lies in 0..899998, so the suffix is 100000..999998 and always six
        // digits. For example a remainder of 5 gives +4915120100005, unique enough that seeded
        // users do not share a phone.
        val user = TestBackend.server.seedUser(email, "Passw0rd1", phone = "+4915120" + (100000 + System.nanoTime() % 899999), country = "DE", status = "null")
        user.title = "mr"; user.gender = "m"; user.nationality = "DE"
        // The lambda runs after the defaults are set, so it can clear any of them. The chat then
        // asks for exactly what was cleared.
        user.missing()
        GlobalContext.get().get<AuthSession>().savePin("2580")
        auth = SignIn.logIn(email, "Passw0rd1")
        return user
    }

    private fun confirmAddressAndTerms() {
        // The address question puts Yes on the secondary button, so this confirms the stored
        // address; the terms are accepted with the primary.
        await("address"); tap(chat.binding.secondaryButton)
        await("terms"); tap()
    }

    private fun takePhoto(what: String) {
        await(what); tap()
        // Tapping the question's button opens the camera screen. The test waits until
        // CameraFragment shows before pressing its shutter.
        waitFor("camera for $what") { Screens.screenOf(auth).contains("CameraFragment") }
        auth.findViewById<View>(R.id.takePhoto).performClick()
        Screens.settle(500)
    }

    @Test
    fun signUpByChatRegistersTheUser() {
        val email = signUpTo("Germany")
        // 1000000 + a remainder below 8999999 is always seven digits, so the national number is
        // 1512 plus seven digits.
        val phone = "1512" + (1000000 + System.nanoTime() % 8999999)
        await("phone")
        assertFalse("+" in Screens.textsOf(input.root) || "Type here" in Screens.hintsOf(input.root)) // the step reads editText alone
        say(phone)
        await("sms code")
        assertEquals(emptyList<String>(), placeholders())
        // The backend files SMS codes under the full number, with the +49 the chat adds for
        // Germany.
        val code = TestBackend.server.lastSmsCode("+49$phone")!!
        val wrong = chat.binding.chatPin.findViewById<TextView>(R.id.errorText)
        // Picks a code that cannot match the real one: 0000, or 1111 if the real code is 0000.
        chat.binding.chatPin.fillDigits(if (code == "0000") "1111" else "0000")
        waitFor("wrong code told") { wrong.isShown }
        assertEquals("The code is not correct.", wrong.text.toString())
        chat.binding.chatPin.fillDigits(code)
        await("terms"); tap()
        await("password"); say("Secret123")
        await("pin")
        // the last step creates the app's PIN
        assertTrue(texts().toString(), texts().containsAll(listOf(auth.getString(R.string.chat_pin), "Create PIN")))
        val user = TestBackend.server.user(email)
        // The backend record holds the answers given, with the phone stored in international form.
        assertEquals(listOf("Anna", "Muller", "+49$phone", "DE"), listOf(user.firstName, user.lastName, user.phone, user.country))
        assertTrue(texts().toString(), texts().containsAll(listOf("Password saved.", auth.getString(R.string.chat_password_note))))
        assertEquals(emptyList<String>(), placeholders())
        assertFalse(Screens.hintsOf(auth.window.decorView).toString(), "Message" in Screens.hintsOf(auth.window.decorView)) // the bubble's one field holds the password
    }

    @Test
    fun missingPersonalDetailsAreAskedAndSaved() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York")) // west of UTC, where the picker's UTC midnight is the day before
        resume { birthDate = null; title = null; gender = null; nationality = null }
        await("birthday"); tap()
        val picker = chat.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().requireView()
        picker.findViewById<View>(MaterialR.id.mtrl_picker_header_toggle).performClick(); Screens.settle(300)
        // The picker's text field takes month/day/year, so this is 15 January 1990.
        picker.findViewById<TextInputLayout>(MaterialR.id.mtrl_picker_text_input_date).editText!!.setText("01/15/1990"); Screens.settle(300)
        picker.findViewById<View>(MaterialR.id.confirm_button).performClick()
        await("title"); pick("Mr", "Mr")
        await("gender"); pick("Fem", "Female")
        await("nationality"); pick("Germ", "Germany")
        await("address")
        val answers = GlobalContext.get().get<RegistrationState>().registration
        // The expected "1990-01-15" shows the chosen day survives the New York zone set above and
        // is not moved back to the 14th.
        assertEquals(listOf("1990-01-15", "Mr", UserGender.FEMALE, "DE"),
            listOf(answers.birthDate.formatDate("yyyy-MM-dd"), answers.title, answers.gender, answers.nationalityCountry.code))
    }

    /**
     * Seeds a user without street, city and postcode, answers No at the address question and waits
     * for the address screen; it returns the backend user.
     */
    private fun openAddressScreen() = resume { address1 = null; city = null; zip = null }.also {
        await("address"); tap()
        waitFor("address screen") { Screens.screenOf(auth).contains("RegisteredAddressFragment") }
    }

    /** "Is this your address?" No (beside Yes) opens the address screen. */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun noAtTheAddressQuestionOpensTheAddressScreen() {
        resume { }
        await("address")
        // No is on the primary button and Yes on the secondary, so the plain tap() below answers
        // No.
        assertEquals(listOf(R.string.chat_address_no, R.string.chat_address_yes).map { auth.getString(it) },
            listOf(chat.binding.primaryButton, chat.binding.secondaryButton).map { it.text.toString() })
        tap()
        waitFor("address screen") { Screens.screenOf(auth).contains("RegisteredAddressFragment") }
    }

    /** "This e-mail is already registered": Log in (beside Edit e-mail) leaves the chat for the login's e-mail step. */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun logInOnARegisteredEmailOpensTheLogin() {
        val taken = TestBackend.newEmail("taken").also { TestBackend.server.seedUser(it, "Passw0rd1") }
        signUp()
        await("e-mail"); say(taken)
        await("e-mail taken")
        // On the e-mail-taken question the primary button is Log in.
        tap()
        waitFor("login") { Screens.screenOf(auth).contains("EnterEmailFragment") }
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun registeredAddressIsEnteredOnItsScreen() {
        val user = openAddressScreen()
        with(screen<RegisteredAddressFragment>().binding) {
            assertEquals(listOf(R.string.issue_card_address, R.string.issue_card_address_2, R.string.issue_card_zip, R.string.issue_card_city)
                .map { auth.getString(it) }, Screens.hintsOf(root))
            addressStreetOne.editText.setText("Hauptstrasse 5")
            addressZip.editText.setText("1") // the postcode error pushes Continue down; the form scrolls to it
            Screens.settle(300)
            assertTrue(Screens.textsOf(root).contains(auth.getString(R.string.registered_address_incorrect_zip)))
            // Asks the form to bring Continue into view, as focus moving there would.
            continueButton.requestRectangleOnScreen(Rect(0, 0, continueButton.width, continueButton.height), true)
            Screens.settle(300)
            // Continue must sit inside a scrolling parent and be visible after the scroll, even
            // with the postcode error taking space.
            assertTrue(Screens.scrolls(continueButton) && Screens.onScreen(continueButton))
            addressZip.editText.setText("10115")
            addressZip.editText.onEditorAction(EditorInfo.IME_ACTION_NEXT) // the keyboard's Next goes on to City
            assertTrue(addressCity.editText.isFocused)
            addressCity.editText.setText("Berlin")
            Screens.settle(300)
            continueButton.performClick()
        }
        await("terms")
        assertEquals(listOf("Hauptstrasse 5", "Berlin", "10115", "DE"), listOf(user.address1, user.city, user.zip, user.country))
    }

    @Test
    fun registeredAddressIsLookedUpFromTheDeviceLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Location permission and a fresh GPS fix are in place before the address screen opens, so
        // the lookup has a position to use.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.42; longitude = -3.7; time = System.currentTimeMillis() })
        val user = openAddressScreen()
        with(screen<RegisteredAddressFragment>().binding) {
            val street = addressStreetOne.editText // the location icon at the field's end starts the lookup
            // An ACTION_UP at x = width − 1 lands on the field's end icon, which starts the
            // lookup.
            street.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, street.width - 1f, 1f, 0))
            // City is filled last, by the lookup's answer from the test backend; the other fields
            // are compared once it shows.
            waitFor("looked-up address") { addressCity.text == "Madrid" }
            assertEquals(listOf("Puerta del Sol 1", "28013", "ES"), listOf(addressStreetOne.text, addressZip.text, addressCountry.country.code))
            continueButton.performClick()
        }
        await("terms")
        assertEquals(listOf("Puerta del Sol 1", "Madrid", "28013", "ES"), listOf(user.address1, user.city, user.zip, user.country))
    }

    @Test
    fun phoneCodeIsPickedBySearchAndUnsupportedCountryIsTold() {
        // "Stat" finds United States, which the chat then reports as not supported.
        signUpTo("United States", "Stat")
        waitFor("unsupported country notice") { Screens.screenOf(auth).contains("SytaVoDialog") }
        // The notice must name the chosen country; its button closes it so another country can be
        // picked.
        with(screen<SytaVoDialog>().binding) { assertTrue(header.text.toString(), header.text.contains("United States")); button.performClick() }
        Screens.settle(500)
        pick("Germ", "Germany")
        await("phone"); input.spinner.performClick()
        waitFor("phone code picker") { Screens.screenOf(auth).contains("PickCountryDialog") }
        with(screen<PickCountryDialog>().binding) {
            // the title row until the search is opened; no "nothing found" notice beside the countries
            assertEquals(listOf(true, false, false), listOf(titleHeader, searchHeader.root, emptyListPlaceholder.root).map { it.isShown })
            search.performClick()
            searchHeader.searchEditText.setText("Pol"); Screens.settle(300)
            assertEquals(listOf(false, true, false), listOf(titleHeader, searchHeader.root, emptyListPlaceholder.root).map { it.isShown })
            // With "Pol" typed, the first row is the country whose code +48 is expected below.
            countriesList.getChildAt(0).performClick()
        }
        // Waiting for the chat fragment to be the whole screen name means the picker dialog has
        // closed.
        waitFor("picked code") { Screens.screenOf(auth) == "RegistrationChatFragment" }
        assertTrue(texts().toString(), texts().contains("+48"))
    }

    @Test
    fun identityDocumentsAreUploadedFromTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // With the identity and selfie documents removed from the seeded user, the chat asks for
        // both.
        val user = resume { documents.remove("poi"); documents.remove("selfie") }
        confirmAddressAndTerms()
        await("document kind"); pick("Pass", "Passport")
        await("passport")
        // before the picture, the chat tells how to take it
        assertTrue(texts().toString(), texts().contains(auth.getString(R.string.chat_info_placeholder)))
        // The passport question was already consumed by the await above. Clearing answered lets
        // takePhoto's own await accept that same reply again.
        answered = null
        takePhoto("passport")
        takePhoto("selfie")
        await("plan")
        // Each document kind holds one upload in the backend after its photo.
        assertEquals(listOf(1, 1), listOf(user.documents["poi"], user.documents["selfie"]))
    }

    @Test
    fun refusedCameraLeadsToTheSettingsPrompt() {
        resume { documents.remove("selfie") }
        confirmAddressAndTerms()
        await("selfie"); tap()
        // Answers the camera request the app just made as denied, as the system dialog would.
        val asked = shadowOf(auth).lastRequestedPermission
        auth.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Screens.settle(300)
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(auth.getString(R.string.camera_permission_denied), shadowOf(prompt).message.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); Screens.settle(300)
        // Reads every started activity until none are left, and looks for the app-details settings
        // screen among them.
        assertTrue(generateSequence { shadowOf(auth).nextStartedActivity }.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    @Test
    fun planIsChosenThenReviewIsPolledUntilTheAccountOpens() {
        // With auto-approval off, the account stays in review until the test sets its status
        // itself.
        TestBackend.server.setAutoApprove(false)
        val user = resume { planLevel = null; planPayment = null }
        confirmAddressAndTerms()
        await("plan"); tap()
        waitFor("plan screen") { Screens.screenOf(auth).contains("ChoosePlanFragment") }
        assertEquals(emptyList<String>(), Screens.placeholdersIn(auth.window.decorView))
        assertTrue(texts().toString(), texts().containsAll(listOf(auth.getString(R.string.choose_plan_title), auth.getString(R.string.choose_plan_price))))
        with(screen<ChoosePlanFragment>().binding) { yearlySwitch.performClick(); premiumButton.performClick() }
        waitFor("in review") { Screens.screenOf(auth).contains("InReviewFragment") }
        assertEquals(listOf("premium", "yearly"), listOf(user.planLevel, user.planPayment))
        // Setting the status to active is all the polling needs to move from review to the ready
        // screen.
        TestBackend.server.setStatus(user.email, "active")
        waitFor("account open") { Screens.screenOf(auth).contains("ReadyToPayFragment") }
    }

    @Test
    fun promoPlanIsRegistered() {
        TestBackend.server.setAutoApprove(false)
        // A promo on the seeded user replaces the plan question: the chat states the free offer
        // and goes straight to review without a tap.
        val user = resume { planLevel = null; planPayment = null; premiumPromo = "gold_trader" }
        confirmAddressAndTerms()
        val offer = auth.getString(R.string.chat_plan_free_one_f, auth.getString(R.string.transfer_info_gold))
        waitFor("promo offer") { texts().contains(offer) }
        waitFor("in review") { Screens.screenOf(auth).contains("InReviewFragment") }
        assertEquals(listOf("premium", "free", "gold_trader"), listOf(user.planLevel, user.planPayment, user.planPromo))
    }

    @Test
    fun rejectedAccountIsToldWhy() {
        val email = TestBackend.newEmail("rej")
        // The reject reason is set on the seeded record, and the screen must show it beside its
        // fixed heading.
        TestBackend.server.seedUser(email, "Passw0rd1", status = "rejected").rejectReason = "Documents unreadable"
        GlobalContext.get().get<AuthSession>().savePin("2580")
        auth = SignIn.logIn(email, "Passw0rd1")
        waitFor("not created") { Screens.screenOf(auth).contains("AccountNotCreatedFragment") }
        assertTrue(texts().toString(), texts().any { it.contains("Documents unreadable") } && texts().contains("We could not create your account"))
    }

    @Test
    fun chatAnswersAreCheckedBeforeTheyAreTaken() {
        val takenPhone = "1512" + (1000000 + System.nanoTime() % 8999999)
        val taken = TestBackend.newEmail("taken").also { TestBackend.server.seedUser(it, "Passw0rd1", phone = "+49$takenPhone") }
        signUp()
        await("e-mail")
        // Sends an answer the chat must turn down. The tooltip shows the given message, and the
        // state must still be the same question object, so no new question came.
        fun refused(answer: String, tip: Int) {
            say(answer)
            assertEquals(answer, auth.getString(tip), chat.binding.tooltip.text.toString())
            assertTrue(answer, chat.binding.tooltipGroup.visibility == View.VISIBLE && chat.viewModel.state.value === answered)
        }
        refused("anna@example", R.string.chat_email_tooltip)
        say(taken)
        await("e-mail taken")
        // Reads both buttons' labels at call time, since each question sets its own.
        val buttons = { listOf(chat.binding.primaryButton.text, chat.binding.secondaryButton.text).map { it.toString() } }
        assertEquals(listOf(R.string.chat_email_login, R.string.chat_email_edit_action).map { auth.getString(it) }, buttons())
        tap(chat.binding.secondaryButton)
        await("e-mail again"); say(TestBackend.newEmail("reg"))
        await("first name")
        refused("Anna3", R.string.chat_use_only_english)
        refused("A".repeat(37), R.string.chat_first_name_tooltip_length)
        say("Anna"); await("last name"); say("Muller")
        await("country"); pick("Germ", "Germany")
        await("phone"); say(takenPhone)
        await("phone taken")
        assertTrue(texts().toString(), texts().contains(auth.getString(R.string.chat_phone_number_already_registered)))
        assertEquals(listOf(R.string.chat_email_login, R.string.chat_phone_edit_action).map { auth.getString(it) }, buttons())
        val password = PasswordValidationStepHandler(auth)
        // Only Secret123 passes. Secret1 (7 characters) and Secret123456789X (16) fail on length,
        // secret123 has no uppercase letter and SecretOne has no digit.
        assertEquals(listOf(true, false, false, false, false), listOf("Secret123", "Secret1", "Secret123456789X", "secret123", "SecretOne").map { password.isValid(it) })
        // The messages follow the same order of checks: both length failures give the length tip,
        // then the uppercase tip, then the number tip.
        assertEquals(listOf(R.string.chat_password_tooltip_length, R.string.chat_password_tooltip_length, R.string.chat_password_tooltip_uppercase,
            R.string.chat_password_tooltip_number).map { auth.getString(it) }, listOf("Secret1", "Secret123456789X", "secret123", "SecretOne").map { password.getErrorMessage(it) })
        // Looks up each country's postcode regex by code and requires the whole postcode to match.
        // A five-digit German code passes and four digits fail; a British code passes and five
        // digits fail.
        val postcode = { country: String, zip: String -> Regex(ZipPatterns.patterns.getValue(country)).matches(zip) }
        assertEquals(listOf(true, false, true, false), listOf(postcode("DE", "10115"), postcode("DE", "1011"), postcode("GB", "SW1A 1AA"), postcode("GB", "12345")))
    }
}
