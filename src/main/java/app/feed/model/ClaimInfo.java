/*
 * Abstract contract pairing a name with a long timestamp; it extends nothing.
 */
package app.feed.model;

public abstract class ClaimInfo {
   public abstract String getName();

   public abstract long getTimestamp();
}
