package app.data.local

import com.landarix.nagapay.data.entity.CountryEntity

/**
 * In-memory cache the auth repository keeps between calls: the country list after its first
 * successful load.
 */
class LocalDataSource(
    val countries: ArrayList<CountryEntity> = arrayListOf(),
)
