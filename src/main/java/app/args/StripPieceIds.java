/*
 * Lists the eight telvenix piece view ids, from one to eight in that order, as an unmodifiable
 * list made by List.of.
 */
package app.args;

import java.util.List;

import nl.garnolin.donaldduck.presentation.R;

public abstract class StripPieceIds {
    public static final List stripPieceIds = List.of(new Integer[]{Integer.valueOf(R.id.telvenix_piece_one), Integer.valueOf(R.id.telvenix_piece_two), Integer.valueOf(R.id.telvenix_piece_three), Integer.valueOf(R.id.telvenix_piece_four), Integer.valueOf(R.id.telvenix_piece_five), Integer.valueOf(R.id.telvenix_piece_six), Integer.valueOf(R.id.telvenix_piece_seven), Integer.valueOf(R.id.telvenix_piece_eight)});
}
