package app.memory;

/**
 * The component that injects the memory fragment; HiltFragment casts its generated component to it on attach.
 */
public interface MemoryComponent {
}
