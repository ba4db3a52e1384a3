/*
 * Runs a login screen that accepts a password or, after a recovery prompt event, a PIN with an
 * optional biometric shortcut, then routes the user by session and account state. initViews sets
 * up the views, onDataBound wires the listeners and loadData registers the observers; each nested
 * observer class watches one view-model LiveData of Resource values and shows progress, handles an
 * error or navigates. A successful password login or PIN session refresh goes through
 * navigateAfterLogin, which detours to MFA or SMS verification or else loads the current user.
 * That user then feeds navigateByUserStatus, which picks the next destination from trading and
 * account status. The countdown timer is shared by lockPin, the PIN callback and onDestroyView,
 * and results from other destinations arrive as saved-state keys on the current back stack entry.
 */
package com.landarix.nagapay.presentation.auth.enterPassword

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import auth.ButtonClickListener
import app.auth.navigation.EnterPasswordFragmentArgs
import app.auth.navigation.EnterPasswordViewModel
import app.auth.navigation.NavigateToAccountNotCreated
import app.auth.navigation.NavigateToInReview
import app.auth.navigation.NavigateToPasswordRecovery
import app.auth.navigation.NavigateToSytaVoDialog
import app.auth.navigation.NavigateToVerifySms
import app.toolbar.ToolbarFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.landarix.nagapay.R
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.NagaPayStatus
import com.landarix.nagapay.presentation.entity.TradingStatus
import com.landarix.nagapay.presentation.entity.User
import com.landarix.nagapay.databinding.FragmentEnterPasswordBinding
import app.ui.util.addTextWatcher
import app.ui.util.getColor
import app.ui.util.getColorCompat
import app.ui.util.handleError
import app.ui.util.applySharedAxisXTransition as initFragment
import app.ui.util.loadGif
import app.ui.util.navigateSafely
import app.ui.util.navigateUpOrDeepLink
import app.ui.util.runWhenViewCreated
import app.ui.util.setGone
import app.ui.util.setOnDoneAction
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.setVisibleOrInvisible
import app.ui.util.showErrorResource
import app.extensions.requireSuccessData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation2.AuthViewModel
import app.ui.progress.ProgressFragment
import naga.api.Resource
import app.kyc.CountdownTimer
import app.security.getUserFirstName
import app.security.getUserImageUrl
import app.security.hasPin
import app.auth.isMfaRequired
import app.auth.isPhoneVerified
import app.auth.isPinValid
import app.auth.resetPin

/**
 * All observers are registered with viewLifecycleOwner, so they only fire while the view, and with
 * it the binding, exists.
 */
class EnterPasswordFragment : ToolbarFragment(R.layout.fragment_enter_password){

    /**
     * Its flags isResetPin, isCheckBiometric and isForceLogin, and its emailOrUserName, are read
     * in several places, so changing one flag changes view setup, back handling and post-login
     * navigation together.
     */
    private val navArgs: EnterPasswordFragmentArgs by navArgs()
    /**
     * Read directly by this class and, through fragment.binding, by the nested observer classes.
     */
    val binding by viewBinding(FragmentEnterPasswordBinding::bind)

    /**
     * Scoped to this fragment by Koin; the rest of the class reaches it through createViewModel.
     */
    private val viewModel: EnterPasswordViewModel by viewModel()
    /**
     * Shared with the host activity; its popupStatus result is handled by LoginSuccessObserver
     * after navigateByUserStatus asks it to check the popup status.
     */
    private val paymentViewModel: AuthViewModel by sharedViewModel()
    /**
     * Built lazily so requireContext is only called on the first prompt, after the fragment is
     * attached; the callback receives this fragment.
     */
    private val biometricPrompt: BiometricPrompt by lazy {
        BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), BiometricAuthCallback(this))
    }

    /**
     * lockPin resets its remaining time before each start; onDataBound installs its tick and
     * finish handlers.
     */
    private val countDownTimer = CountdownTimer(1000L, 1000L)
    /**
     * A field of the fragment rather than the view, so the GIF and forced keyboard happen once per
     * fragment instance, not on every view recreation.
     */
    private var showInitialAnimation = true

    /**
     * Runs at construction, before any view exists; initFragment is applySharedAxisXTransition
     * imported under an alias.
     */
    init {
        initFragment()
    }

    companion object{
        /**
         * Trading status ARCHIVED wins over any account status. Example: an ACTIVE user without a
         * PIN goes to create_pin, while one with a PIN triggers checkPopupStatusAndUpdateLocale,
         * whose result LoginSuccessObserver handles.
         */
        private fun navigateByUserStatus(fragment: EnterPasswordFragment, user: User) {
            if (user.tradingStatus == TradingStatus.ARCHIVED) {
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_account_disabled))
            } else {
                when (user.nagaPayStatus) {
                    NagaPayStatus.ACTIVE -> {
                        if (!fragment.createViewModel().tokenManager.hasPin()) fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_create_pin))
                        else fragment.paymentViewModel.checkPopupStatusAndUpdateLocale(fragment.requireContext())
                    }
                    // The user's rejectReason is passed on so the next screen can show it.
                    NagaPayStatus.REJECTED, NagaPayStatus.SUSPENDED -> fragment.navigateSafely(NavigateToAccountNotCreated(user.rejectReason))
                    // Every pending or failed-creation state goes to in-review when a PIN exists,
                    // and to create_pin first when it does not.
                    NagaPayStatus.PENDING_ADDITIONAL_CHECKS,
                    NagaPayStatus.PENDING_ADDITIONAL_INFO,
                    NagaPayStatus.PENDING_APPROVAL,
                    NagaPayStatus.CREATING_ACCOUNT,
                    NagaPayStatus.ACCOUNT_CREATION_FAILED,
                    NagaPayStatus.ON_HOLD -> {
                        if (fragment.createViewModel().tokenManager.hasPin()) fragment.navigateSafely(NavigateToInReview(false))
                        else fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_create_pin))
                    }
                    NagaPayStatus.NONE -> {
                        // Either check failing is enough: a supported but hidden country still
                        // goes to the dialog with the country name.
                        if (!user.address.country.isSupported || !user.address.country.isVisible) fragment.navigateSafely(NavigateToSytaVoDialog(user.address.country.name))
                        else fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_registration))
                    }
                    // Unlike the pending group, UNKNOWN goes to in-review without checking for a
                    // PIN.
                    NagaPayStatus.UNKNOWN -> {
                        fragment.navigateSafely(NavigateToInReview(false))
                    }
                    else -> {}
                }
            }
        }

        /**
         * The order matters: MFA is checked before phone verification, and only a user past both
         * gets loadCurrentUser, whose result arrives at UserResourceObserver.
         */
        private fun navigateAfterLogin(fragment: EnterPasswordFragment) {
            if (fragment.createViewModel().tokenManager.isMfaRequired()) fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_mfa))
            else if (!fragment.createViewModel().tokenManager.isPhoneVerified()) fragment.navigateSafely(NavigateToVerifySms(false))
            else fragment.createViewModel().loadCurrentUser()
        }
    }
    /**
     * Base-class hook; every view-model access in this class goes through it.
     */
    override fun createViewModel(): EnterPasswordViewModel = viewModel

    /**
     * hasSavedPassword picks the layout: without it the full toolbar shows, with it the small logo
     * and user name show instead.
     */
    override fun initViews() {
        // The field's id is replaced at runtime, so any lookup by id must use login_password
        // rather than the layout's id.
        binding.password.id = R.id.login_password
        binding.toolbar.toolbar.setVisibleOrGone(!createViewModel().hasSavedPassword())
        binding.smallLogoLayout.setVisibleOrGone(createViewModel().hasSavedPassword())
        binding.userNameLayout.setVisibleOrInvisible(createViewModel().hasSavedPassword())
        // Invisible rather than gone in reset mode, so the image keeps its space while the reset
        // text shows.
        binding.userImage.setVisibleOrInvisible(!navArgs.isResetPin)
        binding.resetPinText.setVisibleOrGone(navArgs.isResetPin)

        // skipMemoryCache makes every load come from the disk cache or the network; placeholder
        // and error share one drawable, so a missing or failing URL looks like the placeholder.
        if (createViewModel().hasSavedPassword()) {
            val userImage: ImageView = binding.userImage
            val url = createViewModel().preferenceManager.getUserImageUrl()
            Glide.with(userImage.context)
                .load(url)
                .placeholder(R.drawable.placeholder_login)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .error(R.drawable.placeholder_login)
                .apply(RequestOptions.circleCropTransform())
                .into(userImage)
        }
        // Reset mode shows the reset title; otherwise the greeting is filled with the stored first
        // name.
        binding.nameText.text = if (navArgs.isResetPin) getString(R.string.pin_login_reset_title) else getString(R.string.hello_f, createViewModel().preferenceManager.getUserFirstName())
        binding.login.setText(if (navArgs.isResetPin) R.string.pin_login_reset_change else R.string.login)

        //Show initial animation image
        if (!createViewModel().hasSavedPassword() && showInitialAnimation) {
            // Cleared before anything else, so coming back to this view in the same fragment
            // instance skips both the GIF and the keyboard.
            showInitialAnimation = false
            binding.image.loadGif(R.drawable.anim_nagapay)
            binding.toolbar.toolbarLogoLayout.setVisibleOrGone(true)
            // Focus the password field and show the keyboard
            val passwordView: View = binding.password
            // With no activity attached, neither focus nor keyboard is applied.
            activity?.let { activity ->
                passwordView.requestFocus()
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_FORCED opens the keyboard for the password field's window without waiting
                // for a tap.
                inputMethodManager.toggleSoftInputFromWindow(passwordView.windowToken, InputMethodManager.SHOW_FORCED, 0)
            }
        }
    }

    /**
     * Runs after initViews; it installs every listener and the countdown handlers.
     */
    override fun onDataBound() {
        binding.password.addTextWatcher {
            // Whitespace-only input counts as empty, so typing "   " keeps login disabled.
            binding.login.isEnabled = it.trim().isNotEmpty()
        }
        // The meaning of each ButtonClickListener index lives in that class; this screen uses 0 to
        // 4.
        binding.login.setOnClickListener(ButtonClickListener(this, 0))
        // The keyboard's done action triggers the same listener as a login tap, so both paths
        // behave alike.
        binding.password.setOnDoneAction {
            binding.login.callOnClick()
        }
        binding.forgotPassword.setOnClickListener(ButtonClickListener(this, 1))
        binding.eye.setOnClickListener(ButtonClickListener(this, 2))

        // Example: diff 125000 ms gives 125 s, minutes 2 and seconds "05", shown as 2:05; integer
        // division truncates, so 999 ms shows 0:00.
        countDownTimer.onTick { diff ->
            val seconds = (diff / 1000).toInt()
            val minutes = seconds / 60
            val formattedSeconds = String.format("%02d", seconds % 60)
            binding.pinView.errorText = (getString(R.string.pin_wait_f, "$minutes:$formattedSeconds"))
        }
        // Ends the lockout started by lockPin by unblocking input and clearing the countdown text.
        countDownTimer.onFinish {
            binding.pinView.blocked = (false)
            binding.pinView.errorText = ("")
        }
        // A valid PIN is cleared and starts refreshSession, whose result PinLockStateObserver
        // handles; an invalid PIN either shows a retry message or locks input.
        binding.pinView.onPinEntered = { pin ->
            if (createViewModel().tokenManager.isPinValid(pin)) {
                binding.pinView.clearPin()
                createViewModel().refreshSession(5)
            }
            else {
                // The session timeout is compared as epoch milliseconds: once it is in the past a
                // wrong PIN only shows the retry text; while it is still ahead, the PIN locks
                // until then.
                if (createViewModel().getSessionTimeout() < System.currentTimeMillis()) binding.pinView.errorText = (getString(R.string.pin_try_again))
                else lockPin()
            }
        }
        // Only reachable when showBiometric was set true by the recovery prompt handler.
        binding.pinView.onBioMetric = { showBiometricPrompt() }
        binding.forgotPin.setOnClickListener(ButtonClickListener(this, 3))
        binding.logout.setOnClickListener(ButtonClickListener(this, 4))

        //Back navigates up unless biometrics are being checked
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner){
            // The callback consumes the press in both cases, so with isCheckBiometric set, back is
            // swallowed instead of reaching the activity.
            if(!navArgs.isCheckBiometric) navigateUpOrDeepLink()
        }
    }

    /**
     * Each observer receives this fragment for all of its progress, loading, error and dialog
     * roles.
     */
    override fun loadData() {
        createViewModel().currentUserState.observe(viewLifecycleOwner, UserResourceObserver(createViewModel().currentUserState, this, this, this, true, this, this))
        createViewModel().loginState.observe(viewLifecycleOwner, LoginResultObserver(createViewModel().loginState, this, this, this, true, this))
        createViewModel().refreshSessionState.observe(viewLifecycleOwner, PinLockStateObserver(createViewModel().refreshSessionState, this, this, this, true, this))
        createViewModel().passwordRecoveryState.observe(viewLifecycleOwner, EmailNavigationObserver(createViewModel().passwordRecoveryState, this, this, this, true, this, this))
        paymentViewModel.popupStatus.observe(viewLifecycleOwner, LoginSuccessObserver(paymentViewModel.popupStatus, this, this, this, true, this, this))

        // Another destination posts login_allowed_event on this back stack entry;
        // LoginAllowedObserver reacts to it once and then clears it.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<Boolean>("login_allowed_event").observe(viewLifecycleOwner, LoginAllowedObserver(savedStateHandle, "login_allowed_event", this))
        }
        // recoveryPromptEvent may be null, in which case no PIN mode is wired; when it emits, the
        // password form is swapped for the PIN pad.
        createViewModel().recoveryPromptEvent?.observe(viewLifecycleOwner, { _ ->
            //Show pin prompt
            binding.passwordLayout.setGone()
            binding.passwordSpace.setGone()
            binding.login.setGone()
            binding.forgotPassword.setGone()
            binding.pinLayout.setVisible()
            // Compares raw system pixels against 700dp converted for this activity; shorter
            // screens drop the user image so the PIN pad fits.
            if(Resources.getSystem().displayMetrics.heightPixels < app.ui.util.DisplayUnits.dpToPx(requireActivity(), 700)) binding.userImage.setGone()
            binding.root.setBackgroundColor(getColorCompat(R.color.white))
            binding.nameText.setTextColor(getColorCompat(R.color.black))
            binding.smallLogoText.setTextColor(getColorCompat(R.color.black))
            // Removing the tints here is reversed by PinLockStateObserver, which tints both
            // drawables white when it falls back to the password form.
            binding.smallLogo.drawable.setTintList(null)
            binding.logout.drawable.setTintList(null)
            binding.pinView.headerText = (getString(R.string.pin_enter))
            binding.pinView.showBiometric = (isBiometricAvailable())
            // An active lockout takes precedence: the biometric prompt only opens automatically
            // when the session timeout has already passed.
            if (createViewModel().getSessionTimeout() > System.currentTimeMillis()) lockPin()
            else if (isBiometricAvailable()) showBiometricPrompt()
        })
        // Only an error message is shown; the layout stays as it is.
        createViewModel().passwordPromptEvent?.observe(viewLifecycleOwner, { _ ->
            showErrorResource(R.string.expired_session)
        })
        // A non-null request_create_pin result makes CreatePinRequestObserver re-route by user
        // status, then the key is cleared.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<Boolean>("request_create_pin").observe(viewLifecycleOwner,
                CreatePinRequestObserver(savedStateHandle, "request_create_pin", this)
            )
        }
    }

    /**
     * The navigation icon is tinted white on each call before the toolbar is returned.
     */
    override fun getToolbar(): Toolbar {
        val toolbar = binding.toolbar.toolbar as Toolbar
        toolbar.navigationIcon?.let { DrawableCompat.setTint(it, toolbar.getColor(R.color.white)) }
        return toolbar
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer's tick and finish handlers write to binding.pinView, so it is stopped together
        // with the view.
        countDownTimer.cancel()
    }

    /**
     * Needs both a positive BiometricManager check and the user's stored preference; either alone
     * returns false.
     */
    private fun isBiometricAvailable(): Boolean = BiometricManager.from(requireContext())
        .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS && createViewModel().preferenceManager.isBiometricEnabled()

    /**
     * PromptInfo.Builder requires negative button text when device credentials are not allowed,
     * and build() fails without it.
     */
    private fun showBiometricPrompt() {
        val prompt = biometricPrompt
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.login_biometric_title))
            .setSubtitle(getString(R.string.login_biometric_subtitle))
            .setNegativeButtonText(getString(R.string.cancel))
            .build()
        prompt.authenticate(promptInfo)
    }

    /**
     * Example: a session timeout 45000 ms ahead blocks the pad and counts down 0:45 until onFinish
     * unblocks it.
     */
    private fun lockPin(){
        binding.pinView.blocked = (true)
        countDownTimer.setMillisRemaining(createViewModel().getSessionTimeout() - System.currentTimeMillis())
        countDownTimer.start()
    }

    /**
     * The submit step is handed to runWhenViewCreated rather than run directly, since the token
     * can arrive when no view exists.
     */
    class RecaptchaSuccessListener(private val fragment: EnterPasswordFragment) : OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {
        override fun onSuccess(response: SafetyNetApi.RecaptchaTokenResponse) {
            fragment.runWhenViewCreated(RecaptchaSubmitTask(response, fragment))
        }
    }

    /**
     * Any failure shows the generic unknown error; the exception itself is not shown to the user.
     */
    class RecaptchaFailureListener(private val fragment: EnterPasswordFragment) : OnFailureListener {
        override fun onFailure(ex: Exception) {
            fragment.runWhenViewCreated(RecaptchaErrorAction(fragment))
        }

        class RecaptchaErrorAction(private val fragment: EnterPasswordFragment) : () -> Unit {
            override fun invoke() {
                fragment.showErrorResource(R.string.unknown_error)
            }
        }
    }

    /**
     * Success data is cast to User, so any other payload type throws. In reset-PIN mode, resetPin
     * runs before routing, so the hasPin checks in navigateByUserStatus see the state after the
     * reset.
     */
    class UserResourceObserver(private val source: LiveData<*>, private val progressFragment: ProgressFragment, private val loadingFragment: ProgressFragment, private val errorFragment: ProgressFragment, showErrors: Boolean, private val dialogFragment: ProgressFragment, private val fragment: EnterPasswordFragment) : Observer<Resource<*>> {
        override fun onChanged(resource: Resource<*>) {
            when {
                source.value is Resource.Loading<*> -> loadingFragment.setLoading(true)
                source.value is Resource.Error<*> -> {
                    val error = (source.value as Resource.Error<*>).error
                    progressFragment.dismissProgress()
                    dialogFragment.handleError(error)
                }
                source.value is Resource.Success<*> -> {
                    val user = (source.value as Resource.Success<*>).data as User
                    loadingFragment.dismissProgress()
                    if(fragment.navArgs.isResetPin) fragment.createViewModel().tokenManager.resetPin()
                    Companion.navigateByUserStatus(fragment, user)
                }
            }
        }
    }

    /**
     * HTTP errors map by code: 410 goes to account_disabled, 450 to the mismatch message, and 400
     * with errorCode "2910" to login_failed; any other code goes to handleError.
     */
    class LoginResultObserver(private val source: LiveData<*>, private val progressFragment: ProgressFragment, private val loadingFragment: ProgressFragment, private val errorFragment: ProgressFragment, showErrors: Boolean, private val fragment: EnterPasswordFragment) : Observer<Resource<*>> {
        override fun onChanged(resource: Resource<*>) {
            when {
                source.value is Resource.Loading<*> -> loadingFragment.setLoading(true)
                source.value is Resource.Error<*> -> {
                    val error = (source.value as Resource.Error<*>).error
                    progressFragment.dismissProgress()
                    if (error is RetrofitException.HttpRetrofitException) {
                        if (error.errorResponse.code == 410) fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_account_disabled))
                        else if (error.errorResponse.code == 450) fragment.showErrorResource(R.string.error_username_password_mismatch)
                        else if (error.errorResponse.code == 400 && error.errorResponse.errorCode == "2910") fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_login_failed))
                        else fragment.handleError(error)
                    }
                    else if ((error as? RetrofitException)?.statusCode == 403) {
                        // The reCAPTCHA site key comes from resources; the token or the failure
                        // comes back through the two listener classes below.
                        SafetyNet.getClient(fragment.requireActivity())
                                .verifyWithRecaptcha(fragment.getString(R.string.recaptcha_api_site_key))
                                .addOnSuccessListener(RecaptchaSuccessListener(fragment))
                                .addOnFailureListener(RecaptchaFailureListener(fragment))
                    }
                    else fragment.handleError(error)
                }
                source.value is Resource.Success<*> -> {
                    loadingFragment.dismissProgress()
                    // Same continuation as PIN login: MFA, then SMS verification, then loading the
                    // user.
                    navigateAfterLogin(fragment)
                }
            }
        }
    }

    /**
     * A failed PIN session refresh falls back to the password form; a successful one continues
     * exactly like a password login.
     */
    class PinLockStateObserver(private val source: LiveData<*>, private val progressFragment: ProgressFragment, private val loadingFragment: ProgressFragment, private val errorFragment: ProgressFragment, showErrors: Boolean, private val fragment: EnterPasswordFragment) : Observer<Resource<*>> {
        override fun onChanged(resource: Resource<*>) {
            when {
                source.value is Resource.Loading<*> -> loadingFragment.setLoading(true)
                source.value is Resource.Error<*> -> {
                    val error = (source.value as Resource.Error<*>).error
                    progressFragment.dismissProgress()
                    fragment.handleError(error)

                    //Show password prompt
                    fragment.binding.passwordLayout.setVisible()
                    fragment.binding.passwordSpace.setVisible()
                    fragment.binding.login.setVisible()
                    fragment.binding.forgotPassword.setVisible()
                    fragment.binding.pinLayout.setGone()
                    fragment.binding.userImage.setVisible()
                    // These colours and tints reverse the white background and black text set by
                    // the recovery prompt handler.
                    fragment.binding.root.setBackgroundColor(fragment.getColorCompat(R.color.black))
                    fragment.binding.nameText.setTextColor(fragment.getColorCompat(R.color.white))
                    fragment.binding.smallLogoText.setTextColor(fragment.getColorCompat(R.color.white))
                    fragment.binding.smallLogo.drawable.setTint(fragment.getColorCompat(R.color.white))
                    fragment.binding.logout.drawable.setTint(fragment.getColorCompat(R.color.white))
                }
                source.value is Resource.Success<*> -> {
                    loadingFragment.dismissProgress()
                    navigateAfterLogin(fragment)
                }
            }
        }
    }

    class EmailNavigationObserver(private val source: LiveData<*>, private val progressFragment: ProgressFragment, private val loadingFragment: ProgressFragment, private val errorFragment: ProgressFragment, showErrors: Boolean, private val dialogFragment: ProgressFragment, private val fragment: EnterPasswordFragment) : Observer<Resource<*>> {
        override fun onChanged(resource: Resource<*>) {
            when {
                source.value is Resource.Loading<*> -> loadingFragment.setLoading(true)
                source.value is Resource.Error<*> -> {
                    val error = (source.value as Resource.Error<*>).error
                    progressFragment.dismissProgress()
                    dialogFragment.handleError(error)
                }
                source.value is Resource.Success<*> -> {
                    loadingFragment.dismissProgress()
                    // The email or user name passed on comes from the nav args, not from the
                    // recovery response.
                    fragment.navigateSafely(NavigateToPasswordRecovery(fragment.navArgs.emailOrUserName))
                }
            }
        }
    }

    class LoginSuccessObserver(private val source: LiveData<*>, private val progressFragment: ProgressFragment, private val loadingFragment: ProgressFragment, private val errorFragment: ProgressFragment, showErrors: Boolean, private val dialogFragment: ProgressFragment, private val fragment: EnterPasswordFragment) : Observer<Resource<*>> {
        override fun onChanged(resource: Resource<*>) {
            when {
                source.value is Resource.Loading<*> -> loadingFragment.setLoading(true)
                source.value is Resource.Error<*> -> {
                    val error = (source.value as Resource.Error<*>).error
                    progressFragment.dismissProgress()
                    dialogFragment.handleError(error)
                }
                source.value is Resource.Success<*> -> {
                    // Success data is cast to Boolean; false routes to ready_to_pay instead of
                    // finishing.
                    val loggedIn = (source.value as Resource.Success<*>).data as Boolean
                    loadingFragment.dismissProgress()
                    if (loggedIn) {
                        // In force-login or check-biometric mode no main-activity navigation
                        // happens.
                        if(!fragment.navArgs.isForceLogin && !fragment.navArgs.isCheckBiometric) fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_main_activity))

                        // Finishes the activity on every true result, including the modes that
                        // skipped navigation above.
                        fragment.activity?.finish()
                    }
                    else fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_ready_to_pay))
                }
            }
        }
    }

    class LoginAllowedObserver(private val savedStateHandle: SavedStateHandle, key: String, private val fragment: EnterPasswordFragment) : Observer<Boolean> {
        override fun onChanged(allowed: Boolean?) {
            // Setting the value to null below fires this observer again with null, and this check
            // keeps that from reloading in a loop.
            if (allowed != null) {
                //Reload the current user
                fragment.createViewModel().loadCurrentUser()

                //Clear event
                savedStateHandle.getLiveData<Boolean>("login_allowed_event").value = null
            }
        }
    }

    class CreatePinRequestObserver(private val savedStateHandle: SavedStateHandle, key: String, private val fragment: EnterPasswordFragment) : Observer<Boolean> {
        override fun onChanged(create: Boolean?) {
            if (create != null) {
                // Expects currentUserState to already hold a successful user, which
                // requireSuccessData extracts.
                Companion.navigateByUserStatus(fragment, requireSuccessData(fragment.createViewModel().currentUserState))

                //Clear event
                savedStateHandle.getLiveData<Boolean>("request_create_pin").value = null
            }
        }
    }
}
