package app.text

/**
 * Zwraca elementy kolekcji oddzielone przecinkami
 */

fun <T> Collection<T>.join(): String = this.fold("", { acc, value -> "$acc$value, " }).removeSuffix(", ")
