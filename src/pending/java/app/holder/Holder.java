/*
 * Holds a single Factory, created as soon as the Holder is constructed.
 */
package app.holder;

public final class Holder {
  public final Factory factory = new Factory();
}
