package qk

/**
 * The scope a Koin definition runs in, under the name the definitions in app/di2 use for it.
 */
typealias a_2 = org.koin.core.scope.Scope
