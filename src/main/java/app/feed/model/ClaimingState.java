/*
 * Singleton ActionType for the claiming state; equality goes by type, the hash is one fixed
 * constant, and toString gives Claiming.
 */
package app.feed.model;

import app.ui.ActionType;

public final class ClaimingState extends ActionType {
   public static final ClaimingState INSTANCE;

   static {
      // The shared instance is created once, when the class initializes.
      INSTANCE = new ClaimingState();
   }

   @Override
   public boolean equals(Object other) {
      return this == other ? true : other instanceof ClaimingState;
   }

   @Override
   public int hashCode() {
      return -355203651;
   }

   @Override
   public String toString() {
      return "Claiming";
   }
}
