/*
 * View model that exposes the given event channels' read-only version flow as its unread count for
 * a badge to observe. It keeps no other state.
 */
package app.base;

import app.inbox.EventChannels;
import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;

public final class ChatsBadgeViewModel extends BaseViewModel {
   public final StateFlow unreadCount;

   public ChatsBadgeViewModel(EventChannels chatsUnreadBadge) {
      Intrinsics.checkNotNullParameter(chatsUnreadBadge, "chatsUnreadBadge");
      this.unreadCount = chatsUnreadBadge.versionReadOnly;
   }
}
