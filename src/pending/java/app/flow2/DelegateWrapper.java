/*
 * Exposes a single Delegate, fixed at construction, through the DelegateSource interface.
 */
package app.flow2;

public final class DelegateWrapper implements DelegateSource {

  public final Delegate delegate;

  public DelegateWrapper(Delegate delegate) {
    this.delegate = delegate;
  }

  public final Delegate getDelegate() {
    return this.delegate;
  }

}
