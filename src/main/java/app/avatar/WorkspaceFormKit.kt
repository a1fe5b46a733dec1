package app.avatar

/** The row builder of the workspace edit pages: [CardRows] under the name those pages use. */
typealias WorkspaceFormKit = CardRows
