/*
 * Declares an empty final event type carrying no fields or behavior.
 */
package events;

public final class EventInfo {}
