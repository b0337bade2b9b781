package app.maze3;

/**
 * The component that injects the maze fragment; HiltFragment casts its generated component to it on attach.
 */
public interface MazeComponent {
}
