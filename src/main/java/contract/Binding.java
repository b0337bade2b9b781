package contract;

/** The type that app.wiring.DefaultBinding implements; no line calls a member of it. */
public interface Binding {
}
