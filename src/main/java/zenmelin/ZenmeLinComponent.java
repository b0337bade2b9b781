package zenmelin;

/**
 * The component that injects the ZenmeLin filter fragment; HiltFragment casts its generated component to it on attach.
 */
public interface ZenmeLinComponent {
}
