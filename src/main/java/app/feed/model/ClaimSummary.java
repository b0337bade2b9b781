/*
 * Abstract ClaimBase subtype whose implementations must provide a summary string.
 */
package app.feed.model;

public abstract class ClaimSummary extends ClaimBase {
   public abstract String getSummary();
}
