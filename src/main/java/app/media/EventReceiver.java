/*
 * Interface that takes delivery of one EventInfo at a time.
 */
package app.media;

import events.EventInfo;

public interface EventReceiver {
    void deliver(EventInfo event);
}
