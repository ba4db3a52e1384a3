/*
 * Handles a confirmed logout by making a view model from the fragment and running a flow into its
 * logoutState. The flow first tries to get the messaging token on the IO dispatcher. If a token
 * comes back, it asks the auth data source to delete it. Then it calls logout and returns that
 * result.
 */
package app.profile

import android.content.DialogInterface
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.landarix.nagapay.presentation.main.profile.ProfileFragment
import naga.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogOutConfirmListener(private val fragment: ProfileFragment) : (DialogInterface) -> Unit {
  override fun invoke(dialog: DialogInterface) {
    val viewModel = fragment.createViewModel()
    viewModel.executeFlow(viewModel.logoutState) {
      // Tasks.await blocks the calling thread until the token task finishes, and it throws if that
      // task fails; then there is no token to delete.
      val fcmToken = withContext(Dispatchers.IO) {
        try { Tasks.await(FirebaseMessaging.getInstance().token) } catch (e: Exception) { null }
      }
      if (fcmToken != null) viewModel.authRepository.authDataSource.deleteNotificationDeviceToken(fcmToken)
      val result = viewModel.authRepository.authDataSource.logout()
      when (result) {
        is Resource.Loading, is Resource.Error -> Unit
        is Resource.Success -> {
          // The session, the three caches, the analytics user id and the auth state are reset only
          // on success. A failed logout leaves them as they were.
          viewModel.userManager.clearSession()
          viewModel.imageCache.clear()
          viewModel.dataCache.clear()
          viewModel.listCache.clear()
          viewModel.analytics.setUserId(null)
          viewModel.authState.set(false)
        }
      }
      result
    }
  }
}
