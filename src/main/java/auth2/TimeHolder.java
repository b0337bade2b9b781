/*
 * A plain holder for one public mutable long, millis, with no logic.
 */
package auth2;

public final class TimeHolder {
    public long millis;
}
