package app.flow

object FlowCatching {

    /**
     * Collects [source] into [sink] and returns the failure the source raised, or null when it
     * ended normally. A failure of the sink itself is not the source's: it is thrown on.
     */
    @JvmStatic
    suspend fun collectCatching(source: ValueSource, sink: ValueSink): Throwable? {
        var sinkFailure: Throwable? = null
        try {
            source.resolveProfile(ValueSink { value ->
                try {
                    sink.emit(value)
                } catch (e: Throwable) {
                    sinkFailure = e
                    throw e
                }
            })
        } catch (e: Throwable) {
            if (e === sinkFailure) throw e
            return e
        }
        return null
    }
}
