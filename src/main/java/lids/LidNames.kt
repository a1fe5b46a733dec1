package lids

/**
 * The view model whose keyed actions run through body 8 of androidx.lifecycle.p0_2: the key
 * leaves its pending set (pendingKeys) when the action ends.
 */
typealias LidsViewModel = app.avatar.SendViewModel

/** Resolves WhatsApp LIDs to phone numbers, remembering lookups in flight and failed ones. */
typealias LidResolver = app.avatar.LidMappingStore
