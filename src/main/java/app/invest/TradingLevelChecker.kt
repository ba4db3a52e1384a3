package app.invest

import app.base.BaseViewModel
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.UserLevel
import kotlin.math.min

class TradingLevelChecker(
        userManager: UserManager
) : BaseViewModel() {

    val user = userManager.user

    fun isReassessmentRequired2(): Boolean {
        return user.tradingLevelData.isReassessmentRequired
    }

    fun daysUntilKycExpiry(): Int {
        // 15 days in milliseconds
        val ttl = user.tradingLevelData.lastKycDate.time + 1296000000
        // 1296000000 ms is 15 days. Once past, this returns 0. Otherwise whole days left plus one,
        // so 36 hours left gives 2.
        return if (System.currentTimeMillis() > ttl) 0 else ((ttl - System.currentTimeMillis()) / (24 * 60 * 60 * 1000)).toInt() + 1
    }

    /** The retake prompt shows while the backend asks for a new assessment. */
    fun shouldShowRetakePopup(): Boolean = isReassessmentRequired2()

    /** Days left to take the test again (0 once the period is over). */
    fun retakeTestCount(): Int = daysUntilKycExpiry()

    /** The same two under the names the autocopy page reads. */
    val canRetake: Boolean get() = shouldShowRetakePopup()
    val retakeCount: Int get() = retakeTestCount()

    fun resolveUserLevel(): UserLevel {
        // Users outside the EU, and flexible EU users, always get ADVANCED.
        return if (!user.isEu || (user.isEu && user.isFlexible)) {
            UserLevel.ADVANCED
        } else {
            if (user.tradingLevelData.acceptedRisks) {
                // Accepting risks raises the level one step, capped at the last level.
                UserLevel.values()[min(
                        UserLevel.values().lastIndex,
                        user.tradingLevelData.userLevel.ordinal + 1
                )]
            } else {
                user.tradingLevelData.userLevel
            }
        }
    }
}
