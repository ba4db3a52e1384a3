/*
 * The two MFA actions the code screen can run: enabling or disabling.
 */
package com.landarix.nagapay.presentation.main.profile.mfaFlow.code

enum class MfaFlowCodeType {
    ENABLE_MFA,
    DISABLE_MFA,
}
