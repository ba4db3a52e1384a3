/*
 * View model that exposes the secure session store as a public property.
 */
package preferences

import app.base.BaseViewModel
import app.security.SecureSessionStore

class PreferenceViewModel constructor(
    val preferenceManager: SecureSessionStore
) : BaseViewModel()
