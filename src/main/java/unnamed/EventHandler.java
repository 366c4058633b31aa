/*
 * Declares one handle callback that receives an event and message.
 */
package unnamed;

public interface EventHandler {

    void handle(pd9 event, j15 message);

}
