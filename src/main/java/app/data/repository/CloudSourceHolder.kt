/*
 * Holds a single CloudDataSource reference and adds no behavior.
 */
package app.data.repository

import pay.CloudDataSource

class CloudSourceHolder(val cloudDataSource: CloudDataSource)
