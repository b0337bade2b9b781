/*
 * Binds a board view, an image, a view named emptyView and a RecyclerView; the root is not stored
 * but read from the board's parent.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.puzzle.suducku.InternalSuduckuBoard;

public final class SudokuBoardBinding implements ViewBinding {

    public final InternalSuduckuBoard board;

    public final ImageView image;

    public final View emptyView;

    public final RecyclerView list;

    public SudokuBoardBinding(InternalSuduckuBoard board, ImageView image, View emptyView, RecyclerView list) {
        this.board = board;
        this.image = image;
        this.emptyView = emptyView;
        this.list = list;
    }

    @Override
    public View getRoot() {
        // Looked up on each call, so it is null while board has no parent and throws
        // ClassCastException if that parent is not a View.
        return (View) board.getParent();
    }

}
