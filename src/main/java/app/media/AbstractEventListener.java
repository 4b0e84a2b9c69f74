/*
 * Abstract base for listeners that get one EventInfo per onEvent call.
 */
package app.media;

import events.EventInfo;

public abstract class AbstractEventListener {
    public abstract void onEvent(EventInfo event);
}
