package ui.callback.dispatch;

/**
 * The component that injects the reading page fragment; HiltFragment casts its generated component to it on attach.
 */
public interface ReadingPageComponent {
}
