package logging

/** Where the JSON adapters report what they skip. */
fun interface LoggerService {
    fun log(tag: String, message: String)
}
