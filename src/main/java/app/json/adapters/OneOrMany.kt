package app.json.adapters

/**
 * Items decoded from a JSON value that can be either a single object or an
 * array of objects.
 */
@JvmInline
value class OneOrMany<T>(val items: List<T>)
