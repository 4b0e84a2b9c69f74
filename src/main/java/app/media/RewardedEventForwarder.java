/*
 * Hands each event straight to the receiver that sink holds at the moment of delivery, so a
 * receiver replaced later still gets the events that follow.
 */
package app.media;

import events.EventInfo;

/**
 * Forwards events to the receiver held by the request.
 */
public final class RewardedEventForwarder extends AbstractEventListener {
   public final RewardedCallbacks callbacks;
   public final RequestHolder sink;

   public RewardedEventForwarder(RewardedCallbacks callbacks, RequestHolder sink) {
      this.callbacks = callbacks;
      this.sink = sink;
   }

   /**
    * sink.receiver is read and cast on every call. It must be an EventReceiver, or the cast throws
    * ClassCastException.
    */
   @Override
   public final void onEvent(EventInfo event) {
      ((EventReceiver) sink.receiver).deliver(event);
   }
}
