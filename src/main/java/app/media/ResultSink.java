/*
 * Interface that receives one key and value pair per deliver call.
 */
package app.media;

public interface ResultSink {
    void deliver(ActionKey key, ActionValue value);
}
