package chat

/**
 * Sending is blocked because the chat's account is not ready: its status, the fix the user may
 * start (its action, shown to admins only) and whether the banner asks the user to fetch an admin.
 * The Java banner tap (ChatFragmentCallbacks case 2) knows it as [app.chat3.BlockedStateItem].
 */
typealias Disconnected = app.chat3.BlockedStateItem
