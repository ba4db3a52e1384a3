/*
 * Builds the Koin module dataModule by running ModuleDefinition2 against it.
 */
package app.di2

import org.koin.dsl.module

internal val dataModule = module(moduleDeclaration = ModuleDefinition2)
