/*
 * Immutable value describing the activity screen: the chosen event filter, the events loaded so
 * far, paging position, and loading, failed and loaded flags. The mask constructor and
 * copy$default take a bit mask in which each set bit picks a default or keeps an existing value
 * instead of the argument. equals and hashCode cover every field except filter, which always
 * equals group.
 */
package app.account2;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable UI state of the activity screen.
 */
public final class ActivityState {
  public final ActivityFilter group;
  /** The kind of events shown (the same as {@link #group}); null for all. */
  public final ActivityFilter filter;
  /**
   * copy$default rejects a null list here; the main constructor does not check it.
   */
  public final List events;
  public final boolean hasNext;
  /**
   * Page to request next; the mask constructor starts it at 1.
   */
  public final int nextPage;
  public final boolean loading, failed, loaded;
  public ActivityState(ActivityFilter group, List events, boolean hasNext,
      int nextPage, boolean loading, boolean failed, boolean loaded) {
    this.group = group;
    this.filter = group;
    this.events = events;
    this.hasNext = hasNext;
    this.nextPage = nextPage;
    this.loading = loading;
    this.failed = failed;
    this.loaded = loaded;

  }

  /**
   * Bit 1 drops the filter to null (all events) and bit 16 turns loading off. Example: mask 0
   * gives group kept, no events, hasNext false, page 1, loading true, failed false, loaded false;
   * mask 17 gives a null group with loading false.
   */
  public ActivityState(ActivityFilter group, int mask) {
    this((mask & 1) != 0 ? null : group, CollectionsKt.emptyList(), false, 1, (mask & 16) == 0, false, false);
  }

  // loading is always taken from the argument; loaded falls back to true.
  public static ActivityState copy$default(ActivityState state, ArrayList events, boolean hasNext, int nextPage, boolean loading, boolean failed, int mask) {
     // The group is always kept. Each mask bit keeps the state's own value over the argument: 2
     // events, 4 hasNext, 8 nextPage, 32 failed, 64 loaded. Example: mask 14 with loading false
     // and failed false keeps events, hasNext and page, and yields loading false, failed false,
     // loaded true.
     ActivityFilter group = state.group;
     List newEvents = (mask & 2) != 0 ? state.events : events;
     boolean newHasNext = (mask & 4) != 0 ? state.hasNext : hasNext;
     int newNextPage = (mask & 8) != 0 ? state.nextPage : nextPage;
     boolean newFailed = (mask & 32) != 0 ? state.failed : failed;
     boolean newLoaded = (mask & 64) != 0 ? state.loaded : true;
     // Fails when bit 2 is clear and a null list was passed.
     Intrinsics.checkNotNullParameter(newEvents, "events");
     return new ActivityState(group, newEvents, newHasNext, newNextPage, loading, newFailed, newLoaded);
  }

  @Override
  public final String toString() {
     return "ActivityState(group=" + this.group + ", events=" + this.events + ", hasNext=" + this.hasNext + ", nextPage=" + this.nextPage + ", loading=" + this.loading + ", failed=" + this.failed + ", loaded=" + this.loaded + ")";
  }

  @Override
  public final int hashCode() {
     ActivityFilter group = this.group;
     // Usual 31-multiplier fold over the fields in declaration order, with 0 for a null group;
     // filter is left out because it mirrors group.
     int result = (group == null ? 0 : group.hashCode()) * 31 + this.events.hashCode();
     result = result * 31 + Boolean.hashCode(this.hasNext);
     result = result * 31 + Integer.hashCode(this.nextPage);
     result = result * 31 + Boolean.hashCode(this.loading);
     result = result * 31 + Boolean.hashCode(this.failed);
     return result * 31 + Boolean.hashCode(this.loaded);
  }

  @Override
  public final boolean equals(Object other) {
     if (this == other) {
        return true;
     } else if (!(other instanceof ActivityState)) {
        return false;
     } else {
        ActivityState state = (ActivityState) other;
        // Compared with != rather than equals, so two states match only if they hold the same
        // filter instance.
        if (this.group != state.group) {
           return false;
        } else if (!Intrinsics.areEqual(this.events, state.events)) {
           return false;
        } else if (this.hasNext != state.hasNext) {
           return false;
        } else if (this.nextPage != state.nextPage) {
           return false;
        } else if (this.loading != state.loading) {
           return false;
        } else if (this.failed != state.failed) {
           return false;
        } else {
           return this.loaded == state.loaded;
        }
     }
  }
}
