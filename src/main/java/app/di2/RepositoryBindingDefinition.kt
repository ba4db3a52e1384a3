/*
 * Wraps the resolved CloudDataSource in a CloudSourceHolder, which several view model definitions
 * here request.
 */
package app.di2

import app.data.repository.CloudSourceHolder
import org.koin.core.definition.Definition
import pay.CloudDataSource

val RepositoryBindingDefinition: Definition<CloudSourceHolder> = {
    CloudSourceHolder(get<CloudDataSource>())
}
