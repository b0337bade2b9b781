/*
 * A no-argument callback that invokes the board's onResourceFailedToLoad function and returns
 * Unit.
 */
package app.cyvovia;

import kotlin.Unit;

import nl.garnolin.donaldduck.components.puzzle.suducku.InternalSuduckuBoard;

public final class SuduckuBoardAction implements kotlin.jvm.functions.Function0 {
    public final InternalSuduckuBoard board;
    public final int kind;

    public SuduckuBoardAction(InternalSuduckuBoard board, int kind) {
        this.kind = kind;
        this.board = board;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so kind 0 and every other kind behave alike.
        switch (this.kind) {
            case 0:
                board.getOnResourceFailedToLoad().invoke();
                break;
            default:
                board.getOnResourceFailedToLoad().invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
