package items;

/**
 * A cell of the sudoku board as the board view draws it: an item placed by the user, an item given
 * by the puzzle, or an empty cell. The id tells the cell's view apart across board changes.
 */
public abstract class BoardItem {
    public abstract int getId();
}
