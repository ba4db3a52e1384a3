/*
 * Supplies a TradingAccountMapper built with the application Context, so Koin must be started with
 * one.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val TradingAccountMapperFactory: Definition<TradingAccountMapper> = {
    TradingAccountMapper(androidContext())
}
