package app.args;

/**
 * The component that injects the Telvenix puzzle fragment; HiltFragment casts its generated component to it on attach.
 */
public interface TelvenixComponent {
}
