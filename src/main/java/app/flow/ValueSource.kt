package app.flow

/** A source of values: collecting it hands each value to the collector's sink. */
interface ValueSource {
    suspend fun resolveProfile(collector: ValueSink)
}
