package app.ui.util

import java.util.Locale

object Capitalizer : Function1<String, String> {
    /**
     * The word is lower-cased first, so "hELLO" becomes "Hello".
     */
    override fun invoke(p1: String): String {
        // Same rule as String.capitalize(): title case only where it differs from upper case
        return p1.lowercase().replaceFirstChar {
            if (it.isLowerCase()) {
                if (it.titlecaseChar() != it.uppercaseChar()) it.titlecaseChar().toString()
                else it.toString().uppercase(Locale.getDefault())
            } else it.toString()
        }
    }
}
