/*
 * Immutable GameState value that records a previous moved piece and a shuffled amount. It has
 * field-by-field equality, a matching hash and a readable toString.
 */
package app.game.model;

import app.util3.GameState;

public final class ShufflingMove extends GameState {
    public final int previousMovedPiece;
    public final int shuffledAmount;

    public ShufflingMove(int previousMovedPiece, int shuffledAmount) {
        this.previousMovedPiece = previousMovedPiece;
        this.shuffledAmount = shuffledAmount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShufflingMove)) {
            return false;
        }
        ShufflingMove move = (ShufflingMove) other;
        if (previousMovedPiece != move.previousMovedPiece) {
            return false;
        }
        return shuffledAmount == move.shuffledAmount;
    }

    @Override
    public int hashCode() {
        // Equal moves always hash equally. For example, piece 2 with amount 5 gives 2*31+5 = 67.
        // Large values wrap on int overflow.
        return (previousMovedPiece * 31) + shuffledAmount;
    }

    @Override
    public String toString() {
        return "Shuffling(previousMovedPiece=" + previousMovedPiece + ", shuffledAmount=" + shuffledAmount + ")";
    }
}
