package app.chats

/**
 * The broadcast view model under the name the merged send block (SubmitTicketContinuation)
 * casts its owner to; WorkspaceDialogAction passes it the broadcast composer's view model.
 */
typealias ChatListViewModel = chats.BroadcastComposeViewModel
