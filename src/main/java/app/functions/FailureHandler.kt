package app.functions

import app.flow.ValueSink

/** What to do with a failure of a collected source; it may still hand values to the sink. */
fun interface FailureHandler {
    suspend fun handle(sink: ValueSink, error: Throwable)
}
