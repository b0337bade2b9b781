/*
 * Empty marker interface that declares no methods to implement.
 */
package app.homepage;

public interface HomepageListener {
}
