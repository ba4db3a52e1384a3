package app.toolbar

import app.restart.RestartActivity

/**
 * Base activity for screens whose fragments install their own {@link Toolbar} as the support action bar.
 */
abstract class BaseScreen : RestartActivity()
