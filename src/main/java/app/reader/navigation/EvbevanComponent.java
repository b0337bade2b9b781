package app.reader.navigation;

/**
 * The component that injects the Evbevan puzzle fragment; HiltFragment casts its generated component to it on attach.
 */
public interface EvbevanComponent {
}
