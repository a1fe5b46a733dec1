package app.base;

import app.inbox.EventChannels;
import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ChatsBadgeViewModel extends BaseViewModel {
   public final dc.d0_2 unreadCount;

   public ChatsBadgeViewModel(EventChannels chatsUnreadBadge) {
      Intrinsics.checkNotNullParameter(chatsUnreadBadge, "chatsUnreadBadge");
      this.unreadCount = chatsUnreadBadge.versionReadOnly;
   }
}
