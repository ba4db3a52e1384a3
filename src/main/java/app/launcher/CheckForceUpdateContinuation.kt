/*
 * Decides whether the launcher must force an update by comparing a fixed installed version string
 * with the version that authRepository returns, one dot-separated part at a time. run() requests
 * countries and then the app version through the view model, writes forceUpdateRequired, and then
 * posts forceUpdateEvents so that observers read the flag after it is set.
 */
package app.launcher

import app.extensions.getSuccessData
import app.extensions.isSuccess
import com.landarix.nagapay.data.entity.AppVersionEntity
import app.data.repository.getAppVersion

class CheckForceUpdateContinuation(private val viewModel: LauncherViewModel) {

    suspend fun run() {

        viewModel.authRepository.getCountries()
        val result = viewModel.authRepository.getAppVersion()
        if (result.isSuccess) {
            // Throws ClassCastException if the success data is not an AppVersionEntity.
            val serverAppVersion = (result.getSuccessData() as AppVersionEntity).version
            val installedAppVersion = "2.0.2"
            // toInt() throws NumberFormatException for any part that is not numeric, such as "2a".
            val localVersionBreakdown = installedAppVersion.split("\\.".toRegex()).toTypedArray()
            val remoteVersionBreakdown = serverAppVersion.split("\\.".toRegex()).toTypedArray()
            val preChanges = 0
            val postChanges = 0
            val maxVersionLength =
                if (localVersionBreakdown.size > remoteVersionBreakdown.size) localVersionBreakdown.size else remoteVersionBreakdown.size


            // Compare version parts numerically; a missing part counts as 0
            var compareResult = 0
            // For "2.0.2" against "2.1", the first parts 2 and 2 are equal, then 0 against 1 gives
            // -1 and the loop stops, so an update is forced. Against "2.0", the third parts 2 and
            // 0 give 1, so no update is forced.
            for (position in 0 until maxVersionLength) {
                val installedVersionNumber =
                    if (position < localVersionBreakdown.size) localVersionBreakdown[position].toInt() else preChanges
                val remoteVersionNumber =
                    if (position < remoteVersionBreakdown.size) remoteVersionBreakdown[position].toInt()
                    else postChanges

                compareResult = installedVersionNumber.compareTo(remoteVersionNumber)
                if (compareResult != 0) break
            }

            viewModel.apply {
                forceUpdateRequired = compareResult < 0
            }
        }

            // Posted even when the version call fails, leaving forceUpdateRequired unchanged.
            viewModel.forceUpdateEvents.value = Unit
    }
}
