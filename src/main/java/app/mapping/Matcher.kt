package app.mapping

/**
 * Decides whether items match; NamedMatcher gives it a name.
 */
interface Matcher
