package app.flow

/** Takes the values a [ValueSource] hands on while it is collected. */
fun interface ValueSink {
    suspend fun emit(value: Any?)
}
