/*
 * Abstract ClaimBase subtype whose implementations must report a reason string.
 */
package app.feed.model;

public abstract class ClaimOwner extends ClaimBase {
   public abstract String getReason();
}
