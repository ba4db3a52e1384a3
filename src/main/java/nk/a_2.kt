package nk

/**
 * The parameters handed to a Koin definition, under the name the definitions in app/di2 use for
 * them.
 */
typealias a_2 = org.koin.core.parameter.ParametersHolder
