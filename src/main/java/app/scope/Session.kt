package app.scope

/**
 * The Koin scope a definition resolves its dependencies from; the definitions in app/di2 name it
 * Session.
 */
typealias Session = org.koin.core.scope.Scope
