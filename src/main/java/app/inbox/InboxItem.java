package app.inbox;

/**
 * One row of the inbox's search results list: a section header ({@link SectionHeader}), a matching
 * chat ({@link ChatRow}), a message hit ({@link HitItem}) or the "no messages" row. The rows are
 * built by the search-rows step and shown by the search results adapter.
 */
public abstract class InboxItem {
}
