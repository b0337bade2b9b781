/*
 * Abstract ClaimBase subtype whose implementations must supply an owner name.
 */
package app.feed.model;

public abstract class ClaimDetails extends ClaimBase {
   public abstract String getOwnerName();
}
