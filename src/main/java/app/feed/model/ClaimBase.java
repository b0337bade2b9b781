/*
 * Empty abstract root type that ClaimDetails, ClaimOwner and ClaimSummary extend.
 */
package app.feed.model;

public abstract class ClaimBase {
}
