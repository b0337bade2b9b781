package profile.debug.ui;

/**
 * The component that injects the debug fragment; HiltFragment casts its generated component to it on attach.
 */
public interface DebugComponent {
}
