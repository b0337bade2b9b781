/*
 * Singleton ActionType for the unclaimed state; equality goes by type, the hash is one fixed
 * constant, and toString gives Unclaimed.
 */
package app.feed.model;

import app.ui.ActionType;

public final class UnclaimedState extends ActionType {
   public static final UnclaimedState INSTANCE;

   static {
      // The shared instance is created once, when the class initializes.
      INSTANCE = new UnclaimedState();
   }

   @Override
   public boolean equals(Object other) {
      return this == other ? true : other instanceof UnclaimedState;
   }

   @Override
   public int hashCode() {
      return 444644459;
   }

   @Override
   public String toString() {
      return "Unclaimed";
   }
}
