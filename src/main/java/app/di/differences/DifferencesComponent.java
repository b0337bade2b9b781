package app.di.differences;

/**
 * The component that injects the differences puzzle fragment; HiltFragment casts its generated component to it on attach.
 */
public interface DifferencesComponent {
}
