/*
 * Abstract ActionType that requires a claimant name and a claimer id string.
 */
package app.feed.model;

import app.ui.ActionType;

public abstract class ClaimStatus extends ActionType {
   public abstract String getClaimantName();

   public abstract String getClaimerId();
}
