/*
 * Fixed view ids for a puzzle board: twenty-four ordered piece ids plus the empty-piece and
 * start-piece ids.
 */
package app.puzzle;

import java.util.List;

import nl.garnolin.donaldduck.style.R;


public abstract class PuzzleConstants {

  /**
   * The list index matches the piece number, so get(7) returns puzzle_piece_7; List.of makes it
   * unmodifiable and it holds exactly 24 entries.
   */
  public static final List puzzlePieces = List.of(new Integer[]{R.id.puzzle_piece_0, R.id.puzzle_piece_1, R.id.puzzle_piece_2, R.id.puzzle_piece_3, R.id.puzzle_piece_4, R.id.puzzle_piece_5, R.id.puzzle_piece_6, R.id.puzzle_piece_7, R.id.puzzle_piece_8, R.id.puzzle_piece_9, R.id.puzzle_piece_10, R.id.puzzle_piece_11, R.id.puzzle_piece_12, R.id.puzzle_piece_13, R.id.puzzle_piece_14, R.id.puzzle_piece_15, R.id.puzzle_piece_16, R.id.puzzle_piece_17, R.id.puzzle_piece_18, R.id.puzzle_piece_19, R.id.puzzle_piece_20, R.id.puzzle_piece_21, R.id.puzzle_piece_22, R.id.puzzle_piece_23});
  /**
   * Single ids kept apart from puzzlePieces, so neither is counted among the 24 pieces.
   */
  public static final int puzzleEmptyPiece = R.id.puzzle_empty_piece;
  public static final int puzzleStartPiece = R.id.puzzle_start_piece;

}
