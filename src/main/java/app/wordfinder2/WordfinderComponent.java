package app.wordfinder2;

/**
 * The component that injects the word finder fragment; HiltFragment casts its generated component to it on attach.
 */
public interface WordfinderComponent {
}
