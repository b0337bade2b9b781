package app.reader.panel;

/**
 * The component that injects the reading panel fragment; HiltFragment casts its generated component to it on attach.
 */
public interface ReadingPanelComponent {
}
