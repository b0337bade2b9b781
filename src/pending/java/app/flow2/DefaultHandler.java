/*
 * Payload with no data; both constructors do nothing, and the int is ignored.
 */
package app.flow2;

public final class DefaultHandler implements EventPayload {

  public DefaultHandler() {}

  public DefaultHandler(int dummy) {}

}
