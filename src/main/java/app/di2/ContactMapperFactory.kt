/*
 * Supplies a ContactMapper built with the application Context, which Koin must have been started
 * with.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.ContactMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val ContactMapperFactory: Definition<ContactMapper> = {
    ContactMapper(androidContext())
}
