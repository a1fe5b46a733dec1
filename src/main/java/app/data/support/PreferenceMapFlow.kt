package app.data.support

/**
 * AppRepository's per-setting flows, `PreferenceMapFlow(database.data, variant)`: the same class as
 * [FlowMapper] (upstream flow, variant), whose variants 0 to 14 read one preference each through
 * [EventTypeTable].
 */
typealias PreferenceMapFlow = FlowMapper
