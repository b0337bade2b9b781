/*
 * Abstract contract exposing a label and whether the record is claimed.
 */
package app.feed.model;

public abstract class ClaimRecord {
   public abstract String getLabel();

   public abstract boolean isClaimed();
}
