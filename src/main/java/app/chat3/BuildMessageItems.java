/*
 * Turns a list of chat messages, assumed to be in time order, into display rows, using the system
 * default time zone. The rows are an optional history header, a date header wherever the local
 * calendar day changes, an unread divider, and one message row per message. Each message row
 * carries same-sender grouping flags and the message it quotes, if that message can be found.
 * invoke copies its five arguments into a fresh instance and runs invokeSuspend at once. The
 * result is a Pair of the row list and the showHeader flag.
 */
package app.chat3;

import com.peltato.console.model.ui.ChatMessage;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BuildMessageItems extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
  public List messages;

  public boolean showHeader;

  /**
   * Only its nullness is read: when the header is shown, a non-null anchor adds a history header
   * row.
   */
  public String anchorId;

  public boolean hasUnread;

  /**
   * The divider goes above the first message whose tmpId, or id when tmpId is null, equals this
   * value.
   */
  public String scrollToId;

  public BuildMessageItems(kotlin.coroutines.Continuation completion) {
    super(6, completion);
  }

  @Override
  public final Object invoke(Object messages, Object showHeader, Object anchorId, Object hasUnread, Object scrollToId, Object completion) {
    List messageList = (List) messages;
    boolean showHeaderValue = (Boolean) showHeader;
    String anchorIdValue = (String) anchorId;
    boolean hasUnreadValue = (Boolean) hasUnread;
    String scrollToIdValue = (String) scrollToId;
    BuildMessageItems lambda = new BuildMessageItems((kotlin.coroutines.Continuation) completion);
    lambda.messages = messageList;
    lambda.showHeader = showHeaderValue;
    lambda.anchorId = anchorIdValue;
    lambda.hasUnread = hasUnreadValue;
    lambda.scrollToId = scrollToIdValue;
    return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
  }

  /**
   * Buckets the chronologically-ordered messages into same-day groups
   * separated by date headers, annotates consecutive same-sender runs and
   * inserts the unread marker above the last-read message.
   */
  @Override
  public final Object invokeSuspend(Object result) {
    List messages = this.messages;
    boolean showHeader = this.showHeader;
    String anchorId = this.anchorId;
    boolean hasUnread = this.hasUnread;
    String scrollToId = this.scrollToId;
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure carried in result is rethrown before any rows are built.
    kotlin.ResultKt.throwOnFailure(result);
    ZoneId zone = ZoneId.systemDefault();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zone, "systemDefault(...)");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messages, "messages");
    // The extra 8 slots leave room for a few header and divider rows before the list has to grow.
    ArrayList items = new ArrayList<>(messages.size() + 8);
    // Three cases: if showHeader is false, the row is (true, false); if it is true and anchorId is
    // non-null, the row is (hasUnread, true); if it is true and anchorId is null, no history row
    // is added.
    if (!showHeader) {
      items.add(new HistoryHeaderItem(true, false));
    } else if (anchorId != null) {
      items.add(new HistoryHeaderItem(hasUnread, true));
    }
    // Quoted messages are looked up by WhatsApp id, then by stanza id.
    ArrayList idPairs = new ArrayList<>();
    Iterator iterator = messages.iterator();
    while (iterator.hasNext()) {
      ChatMessage message = (ChatMessage) iterator.next();
      String waMessageId = message.getWaMessageId();
      if (waMessageId != null) {
        idPairs.add(new kotlin.Pair(waMessageId, message));
      }
    }
    // Messages without a WhatsApp id can never be found as quoted targets. If two messages share
    // an id, toMap keeps the later one.
    Map byWaId = kotlin.collections.MapsKt.toMap(idPairs);
    // This is keyed by the stanza form of each WhatsApp id, for quotes that only match in that
    // form; ids that map to the same stanza keep the last one seen.
    LinkedHashMap byStanza = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(byWaId.size()));
    for (Map.Entry entry : (Set<Map.Entry>) byWaId.entrySet()) {
      byStanza.put(ChatMessage.Companion.stanza((String) entry.getKey()), entry.getValue());
    }
    // -1 means no divider. Only the first matching message counts.
    int dividerIndex = -1;
    if (scrollToId != null) {
      int position = 0;
      for (ChatMessage message : (List<ChatMessage>) messages) {
        String tmpId = message.getTmpId();
        if (tmpId == null) {
          tmpId = message.getId();
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(tmpId, scrollToId)) {
          dividerIndex = position;
          break;
        }
        position++;
      }
    }
    int unreadCount;
    List afterDivider;
    // The count includes the anchor message and runs to the end of the list. Example: the divider
    // is at index 3 of 6 messages and messages 3 and 5 are countable inbound, so unreadCount is 2.
    if (dividerIndex >= 0 && !(afterDivider = kotlin.collections.CollectionsKt.drop(messages, dividerIndex)).isEmpty()) {
      Iterator unreadIterator = afterDivider.iterator();
      unreadCount = 0;
      while (unreadIterator.hasNext()) {
        if (((ChatMessage) unreadIterator.next()).isCountableInbound() && ++unreadCount < 0) {
          kotlin.collections.CollectionsKt.throwCountOverflow();
          throw null;
        }
      }
    } else {
      unreadCount = 0;
    }
    Iterator messageIterator = messages.iterator();
    int index = 0;
    LocalDate currentDate = null;
    while (messageIterator.hasNext()) {
      Object next = messageIterator.next();
      int nextIndex = index + 1;
      if (index < 0) {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
        throw null;
      }
      ChatMessage message = (ChatMessage) next;
      // With the local zone, messages at 23:50 and 00:10 fall on different dates and are split by
      // a header.
      LocalDate date = Instant.ofEpochMilli(message.getTsMs()).atZone(zone).toLocalDate();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(date, "toLocalDate(...)");
      // currentDate starts as null, so the first message always gets a date header.
      if (!date.equals(currentDate)) {
        items.add(new DateHeaderItem(date));
        currentDate = date;
      }
      // The divider sits after any date header for this message and is left out when nothing
      // countable follows.
      if (index == dividerIndex && unreadCount > 0) {
        items.add(new UnreadDividerItem(unreadCount));
      }
      ChatMessage previous = (ChatMessage) kotlin.collections.CollectionsKt.getOrNull(messages, index - 1);
      ChatMessage following = (ChatMessage) kotlin.collections.CollectionsKt.getOrNull(messages, nextIndex);
      // Grouping is cut at the divider: the divider message never groups with the one before it,
      // and that earlier message never groups forward. getOrNull makes both flags false at the
      // ends of the list.
      boolean groupedWithPrevious = previous != null && index != dividerIndex && MessageGrouping.sameSenderSameDay(previous, message, zone);
      boolean groupedWithNext = following != null && nextIndex != dividerIndex && MessageGrouping.sameSenderSameDay(message, following, zone);
      String quotedMsgWid = message.getQuotedMsgWid();
      ChatMessage quoted;
      // The exact WhatsApp-id match wins over the stanza match; a quote that matches neither is
      // left null.
      if (quotedMsgWid != null) {
        quoted = (ChatMessage) byWaId.get(quotedMsgWid);
        if (quoted == null) {
          quoted = (ChatMessage) byStanza.get(ChatMessage.Companion.stanza(quotedMsgWid));
        }
      } else {
        quoted = null;
      }
      items.add(new MessageItem(message, quoted, groupedWithPrevious, groupedWithNext));
      index = nextIndex;
    }
    Boolean header = showHeader;
    return new kotlin.Pair(items, header);

  }
}
