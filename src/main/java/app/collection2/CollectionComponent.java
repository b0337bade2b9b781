package app.collection2;

/**
 * The component that injects the collection fragment; HiltFragment casts its generated component to it on attach.
 */
public interface CollectionComponent {
}
