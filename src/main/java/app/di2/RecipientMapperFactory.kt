package app.di2

import com.landarix.nagapay.presentation.entity.mapper.RecipientMapper
import org.koin.core.definition.Definition

/**
 * RecipientMapper has no dependencies, so nothing is resolved from the container.
 */
val RecipientMapperFactory: Definition<RecipientMapper> = {
    RecipientMapper()
}
