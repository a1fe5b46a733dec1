/*
 * Empty base type for inbox events; subclasses such as OpenedEvent carry the data.
 */
package app.inbox;

public abstract class InboxEvent {
}
