// ZenmeLinFlowFactory (app/comics/ZenmeLinFlowFactory.kt): observeFilteredComics as it stood (lines 9-15),
// unchanged. `is`.s_2 is a shortened name (the library's distinctUntilChangedBy flow, whose class is
// internal), analytics.FlowWrapper waits (analytics/, a flow builder); the build's ZenmeLinCollector emits the
// repository's results, not List<Comic>, so the written body keys on a success's ids. (Import: analytics.FlowWrapper)
    /**
     * The first argument maps a comic list to its ids.
     */
    fun observeFilteredComics(counter: Int, filterId: String): `is`.s_2 = `is`.s_2(
        { list: List<Comic> -> list.map(Comic::getId) },
        FlowWrapper(ZenmeLinCollector(this, filterId, counter)),
    )

// ZenmeLinCollector (app/comics/ZenmeLinCollector.kt): its first-commit supertype and invoke lines (10, 12),
// unchanged; in the build it collects FlowCollector<Any?> (the results above).
) : suspend (FlowCollector<List<Comic>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Comic>>) {
