package app.di.zoekplaat;

/**
 * The component that injects the zoekplaat puzzle fragment; HiltFragment casts its generated component to it on attach.
 */
public interface ZoekplaatComponent {
}
