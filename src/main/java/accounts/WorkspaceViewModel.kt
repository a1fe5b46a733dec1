package accounts

/** The pairing screen's phase, [PairPhase], under the name the pairing screen imports. */
typealias WorkspaceViewModel = PairPhase
