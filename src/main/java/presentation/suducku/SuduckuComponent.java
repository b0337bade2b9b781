package presentation.suducku;

/**
 * The component that injects the Suducku puzzle fragment; HiltFragment casts its generated component to it on attach.
 */
public interface SuduckuComponent {
}
