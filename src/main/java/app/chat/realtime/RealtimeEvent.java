package app.chat.realtime;

/**
 * What a RealtimeClient reports to its listener: Connected, Disconnected, Unauthorized, or an
 * Event carrying a named server payload. ChatSyncManager handles each one on its own scope.
 */
public interface RealtimeEvent {
}
