/*
 * Builds the app's Moshi instance from registerAdapters, then the one-or-many, wrapped-value, list
 * and map factories, and null serialization. The same logger goes to the list and map factories.
 */
package app.provider

import logging.LoggerService
import app.json.adapters.ListJsonAdapter
import app.json.adapters.MapJsonAdapter
import app.json.adapters.OneOrManyAdapterFactory
import com.calnovex.utils.moshi.SerializeNulls
import com.squareup.moshi.Moshi
import questionnaire.json.registerAdapters
import questionnaire.json.WrappedValueAdapter

object MoshiProvider {
    fun createMoshi(loggerService: LoggerService): Moshi {
        // Moshi consults added factories in the order they were added, so earlier entries take
        // precedence when several can handle a type.
        return  Moshi.Builder().registerAdapters()
            .add(OneOrManyAdapterFactory)
            .add(WrappedValueAdapter.Factory)
            .add(ListJsonAdapter.ListJsonAdapterFactory(loggerService))
            .add(MapJsonAdapter.Factory(loggerService))
            .add(SerializeNulls.factory)
            .build()
    }
}
