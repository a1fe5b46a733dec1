package app.chats;

import app.avatar.SendViewModel;

/**
 * Adds no members; it only gives SendViewModel a distinct type.
 */
public final class ApiKeysViewModel2 extends SendViewModel {
}
