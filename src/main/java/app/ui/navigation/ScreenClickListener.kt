/*
 * Sends clicks from many screens through one View.OnClickListener. Each public constructor takes
 * one concrete fragment, dialog, view holder, adapter or activity and stores it as an untyped
 * source. onClick then picks the behaviour by checking that source's type. For some sources, the
 * id of the clicked view further chooses between navigation targets. The actions include passing
 * input to a view model, navigating with navigateSafely, dismissing a dialog, leaving through
 * finishActivityIfNoBackStack, and resetting a search bar. The private constructor is called only
 * by the typed ones, so source is always one of the listed types.
 */
package app.ui.navigation

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.updateLayoutParams
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import app.ui.callbacks.ManageAutocopyAdapter
import app.registration.chat.ChatAdapter
import com.google.android.material.snackbar.Snackbar
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.createPin.CreatePinFragment
import com.landarix.nagapay.presentation.auth.mfa.MFAFragment
import com.landarix.nagapay.presentation.auth.ready.ReadyToPayFragment
import com.landarix.nagapay.presentation.auth.registeredAddress.RegisteredAddressFragment
import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment
import com.landarix.nagapay.presentation.auth.verifySms.VerifySmsFragment
import com.landarix.nagapay.presentation.base.pinDialog.PinDialogType
import com.landarix.nagapay.presentation.entity.RegistrationAddress
import com.landarix.nagapay.presentation.entity.SupportQuestionCategory
import com.landarix.nagapay.presentation.launcher.forceUpdate.ForceUpdateFragment
import com.landarix.nagapay.presentation.main.crypto.ercTokenInfo.ErcTokenInfoDialog
import com.landarix.nagapay.presentation.main.home.calendar.CalendarDialog
import com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV.EnterCVVFragment
import com.landarix.nagapay.presentation.main.home.issueCard.IssueNewCardFragment
import com.landarix.nagapay.presentation.main.home.topUp.transferInfo.TransferInfoDialog
import com.landarix.nagapay.presentation.main.invest.assetBuySell.AssetBuySellFragment
import com.landarix.nagapay.presentation.main.invest.autocopy.manage.ManageAutocopyFragment
import com.landarix.nagapay.presentation.main.invest.disabled.InvestDisabledFragment
import com.landarix.nagapay.presentation.main.profile.details.AccountDetailsFragment
import com.landarix.nagapay.presentation.main.profile.enterPassword.EnterPasswordFragment
import com.landarix.nagapay.presentation.main.profile.enterPassword.EnterPasswordType
import com.landarix.nagapay.presentation.main.profile.mfaFlow.code.MfaFlowCodeFragment
import com.landarix.nagapay.presentation.main.profile.recoveryCodes.RecoveryCodesFragment
import com.landarix.nagapay.presentation.main.profile.resetPassword.ResetPasswordFragment
import com.landarix.nagapay.presentation.main.profile.security.SecuritySettingsFragment
import com.landarix.nagapay.presentation.main.profile.support.SupportQuestionsFragment
import com.landarix.nagapay.presentation.main.galneVan.accountNotUpgraded.AccountNotUpgradedFragment
import com.landarix.nagapay.presentation.main.galneVan.accountUpgraded.AccountUpgradedFragment
import com.landarix.nagapay.presentation.main.galneVan.regulationInfoDialog.RegulationInfoDialog
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log
import com.landarix.nagapay.presentation.pay.contacts.ContactsFragment
import io.intercom.android.sdk.Intercom
import util.ArrayUtils
import app.profile.NavigateToQrReader
import app.profile.NavigateToSupport
import profile.menu.ProfileMenuFragment
import app.resetpassword.ResetPasswordJob
import app.navigation3.NavigateToEnterPin
import app.navigation3.NavigateToResetPassword
import app.toolbar.BaseScreen
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.setGone as gone
import app.ui.util.hideKeyboard
import app.ui.util.navigateSafely
import app.ui.util.openPlayStore
import app.ui.util.selectInvestTab
import app.ui.util.setPreviousBackStackResult
import app.ui.util.setVisible as visible
import app.security.hasPin
import app.security.setFirstTimePopupShown
import preferences.PreferenceViewModel

/**
 * Click handler shared by several screens; what a click does depends on the screen it was created for.
 */
class ScreenClickListener private constructor(
  private val source: Any
) : View.OnClickListener {

  /**
   * Every public constructor just forwards its argument to the private constructor. The typed
   * signatures limit what can be passed, and onClick relies on that limit.
   */
  constructor(fragment: MFAFragment) : this(source = fragment)

  constructor(fragment: ProfileMenuFragment) : this(source = fragment)

  constructor(fragment: RecoveryCodesFragment) : this(source = fragment)

  constructor(fragment: SupportQuestionsFragment) : this(source = fragment)

  constructor(fragment: MfaFlowCodeFragment) : this(source = fragment)

  constructor(fragment: SecuritySettingsFragment) : this(source = fragment)

  constructor(fragment: AccountDetailsFragment) : this(source = fragment)

  constructor(fragment: AccountNotUpgradedFragment) : this(source = fragment)

  constructor(fragment: AccountUpgradedFragment) : this(source = fragment)

  constructor(fragment: EnterPasswordFragment) : this(source = fragment)

  constructor(fragment: ResetPasswordFragment) : this(source = fragment)

  constructor(fragment: AssetBuySellFragment) : this(source = fragment)

  constructor(fragment: ManageAutocopyFragment) : this(source = fragment)

  constructor(fragment: InvestDisabledFragment) : this(source = fragment)

  constructor(fragment: CreatePinFragment) : this(source = fragment)

  constructor(fragment: ForceUpdateFragment) : this(source = fragment)

  constructor(fragment: RegistrationChatFragment) : this(source = fragment)

  constructor(fragment: ReadyToPayFragment) : this(source = fragment)

  constructor(fragment: VerifySmsFragment) : this(source = fragment)

  constructor(fragment: ContactsFragment) : this(source = fragment)

  constructor(fragment: EnterCVVFragment) : this(source = fragment)

  constructor(fragment: RegisteredAddressFragment) : this(source = fragment)

  /**
   * The four dialog sources share one behaviour: a click dismisses the dialog.
   */
  constructor(dialog: RegulationInfoDialog) : this(source = dialog)

  constructor(dialog: ErcTokenInfoDialog) : this(source = dialog)

  constructor(dialog: CalendarDialog) : this(source = dialog)

  constructor(dialog: TransferInfoDialog) : this(source = dialog)

  constructor(fragment: IssueNewCardFragment) : this(source = fragment)

  /**
   * A chat password view holder uses this listener to toggle whether the password is visible.
   */
  constructor(holder: ChatAdapter.PasswordViewHolder) : this(source = holder)

  constructor(adapter: ManageAutocopyAdapter) : this(source = adapter)

  /**
   * An activity source hides the keyboard and then handles back, as described in onClick.
   */
  constructor(activity: BaseScreen) : this(source = activity)

  override fun onClick(view: View) {
    // The branches are tested from top to bottom, and the first type that matches runs. A source
    // that matches no branch does nothing.
    when (source) {
      is MFAFragment -> source.viewModel.verifyMfa(source.binding.pin.pin)
      is ProfileMenuFragment -> {
        // Plain rows navigate with ActionOnlyNavDirections, which carry an action id and no
        // arguments. Open banking and support use direction objects that carry a string or a
        // category. Any other view id is ignored, because this when has no else branch.
        when (view.id) {
          R.id.accountDetailsBg -> source.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_account_details))
          R.id.securitySettingsBg -> source.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_security_setting))
          R.id.openBankingBg -> source.navigateSafely(NavigateToQrReader("open_banking"))
          // The refer row does not navigate. It only shows a long snackbar that slides in,
          // anchored to the activity's content view.
          R.id.referBg -> {
            val snackbar = Snackbar.make(
              source.requireActivity().findViewById<View>(android.R.id.content),
              "Refer a friend",
              Snackbar.LENGTH_LONG
            )
            snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
            snackbar.show()
          }
          R.id.supportBg -> source.navigateSafely(NavigateToSupport(SupportQuestionCategory.NONE))
          R.id.aboutBg -> source.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_about_us))
        }
      }
      is RecoveryCodesFragment -> source.viewModel.onContinueClicked()
      is SupportQuestionsFragment -> {
        // Resets the search bar to its idle state. It hides the clear button, shows the icon,
        // empties the text, sets a 10 dp end margin converted to pixels, and finally hides the
        // keyboard for the field.
        source.binding.clearSearch.gone()
        source.binding.searchIcon.visible()
        source.binding.searchEditText.text?.clear()
        source.binding.searchEditText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
          marginEnd = app.ui.util.DisplayUnits.dpToPx(source.requireActivity(), 10)
        }
        source.hideKeyboard(source.binding.searchEditText)
      }
      is MfaFlowCodeFragment -> source.viewModel.processCode(source.binding.pin.pin)
      is SecuritySettingsFragment -> {
        // Only the MFA, reset and pin rows react; any other id is ignored.
        when (view.id) {
          R.id.mfaBg -> {
            // If MFA is not enabled, this goes to the download destination; if it is enabled, it
            // goes straight to the MFA settings.
            if (!source.viewModel.isMfaEnabled()) {
              source.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_mfa_download))
            } else {
              source.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_mfa_setting))
            }
          }
          R.id.resetBg -> {
            source.navigateSafely(NavigateToResetPassword(EnterPasswordType.RESET_PASSWORD))
          }
          R.id.pinBg -> {
            // If preferences already hold a pin, the dialog opens as CHECK_CURRENT; otherwise it
            // opens as ENTER_NEW. In both cases the pin argument starts as an empty string.
            val type = if (source.viewModel.preferences.hasPin()) PinDialogType.CHECK_CURRENT
            else PinDialogType.ENTER_NEW

            source.navigateSafely(NavigateToEnterPin(type, String()))
          }
        }
      }
      is AccountDetailsFragment -> {
        // Each row maps to exactly one action id. The verification row enters the trading KYC
        // graph.
        when (view.id) {
          R.id.verificationBg -> source.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_trading_kyc_graph))
          R.id.bankTransferBg -> source.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_bank_transfer))
          R.id.infoBg -> source.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_personal_information))
          R.id.billingBg -> source.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_billing_address))
        }
      }
      is AccountNotUpgradedFragment -> {
        // The same exit is used by the AssetBuySell, ManageAutocopy and RegisteredAddress
        // branches.
        source.finishActivityIfNoBackStack()
      }
      is AccountUpgradedFragment -> {
        // The success event is logged first. The pop then removes trading_kyc_graph itself as well
        // as everything above it, because the inclusive flag is true. Finally the invest tab is
        // selected.
        log(A.Event.galneVanSuccess())
        NavHostFragment.findNavController(source).popBackStack(R.id.trading_kyc_graph, true)
        source.selectInvestTab()
      }
      is EnterPasswordFragment -> source.viewModel.checkPassword(source.binding.etOldPassword.text, null)
      is ResetPasswordFragment -> {
        // The typed password and a null are placed in a ResetPasswordJob. The job is launched
        // against resetPasswordState, which the view model owns.
        val viewModel = source.viewModel
        val password = source.binding.passwordEt.text
        viewModel.launchRequest(viewModel.resetPasswordState, block = ResetPasswordJob(viewModel, password, null))
      }
      is AssetBuySellFragment -> {
        source.finishActivityIfNoBackStack()
      }
      is ManageAutocopyAdapter -> source.onEmptyClick.invoke()
      is ManageAutocopyFragment -> source.finishActivityIfNoBackStack()
      is InvestDisabledFragment -> source.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_trading_kyc_graph))
      is CreatePinFragment -> source.navigateSafely(NavigateToPinDialog(PinDialogType.ENTER_NEW, ""))
      is ForceUpdateFragment -> source.openPlayStore("com.landarix.nagapay")
      is RegistrationChatFragment -> source.onSendClicked()
      is ReadyToPayFragment -> {
        (source.createViewModel() as PreferenceViewModel).preferenceManager.setFirstTimePopupShown(true)
        // The first-time popup flag is saved on the line above, before this event is logged and
        // before moving to the main activity.
        log(A.Event.firstTimePopup())
        source.navigateSafely(
          ActionOnlyNavDirections(R.id.navigate_to_main_activity)
        )
        // This activity is finished after navigating, so back does not return to it.
        // activity is nullable, and when it is null the finish is skipped.
        source.activity?.finish()
      }
      is VerifySmsFragment -> {
        // Each digit field loses focus, and the soft keyboard is hidden using that field's own
        // window token with no flags. Only after that does the messenger open.
        source.binding.pinView.digits.forEach {
          it.clearFocus()
          val inputMethodManager =
            it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }

        // Opens the messenger through the Intercom SDK's client.
        Intercom.client().displayMessenger()
      }
      is ContactsFragment -> {
        // This is the same reset as in the support questions branch, except that the end margin is
        // 12 dp instead of 10.
        source.binding.clearSearch.gone()
        source.binding.searchIcon.visible()
        source.binding.searchEditText.text?.clear()
        source.binding.searchEditText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
          marginEnd = app.ui.util.DisplayUnits.dpToPx(source.requireActivity(), 12)
        }
        source.hideKeyboard(source.binding.searchEditText)
      }
      is EnterCVVFragment -> {
        // The keyboard for the pin field is hidden before submit runs.
        source.hideKeyboard(source.binding.pin)
        source.submit()
      }
      is RegisteredAddressFragment -> {
        // Builds a RegistrationAddress from the city, the zip, the two street lines and the
        // selected country's code. It is handed to the previous back stack entry under the key
        // "request_address".
        source.setPreviousBackStackResult(
          "request_address",
          RegistrationAddress(
            source.binding.addressCity.text,
            source.binding.addressZip.text,
            source.binding.addressStreetOne.text,
            source.binding.addressStreetTwo.text,
            source.binding.addressCountry.country.code
          )
        )
        // This runs only after the result has been set, so the address is stored before the screen
        // is left.
        source.finishActivityIfNoBackStack()
      }
      is RegulationInfoDialog -> source.dismiss()
      is ErcTokenInfoDialog -> source.dismiss()
      is CalendarDialog -> source.dismiss()
      is TransferInfoDialog -> source.dismiss()
      is IssueNewCardFragment -> {
        // The view model is reached through createViewModel on every click, and it is then asked
        // to reissue the card.
        val viewModel = source.createViewModel()
        viewModel.reissueCard()
      }
      is ChatAdapter.PasswordViewHolder -> {
        source.binding.let {
          // Doing xor with true flips the flag, so true becomes false and false becomes true; the
          // input type below follows the new value.
          it.seeNote.isSelected = it.seeNote.isSelected.xor(true)
          // A selected toggle hides the password.
          it.etMessage.inputType =
            if (it.seeNote.isSelected) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
      }
      is BaseScreen -> {
        // The keyboard is hidden for the currently focused view before back is handled.
        // currentFocus can be null when no view has focus.
        ArrayUtils.hideKeyboard(source, source.currentFocus)
        source.onBackPressed()
      }
    }
  }
}
