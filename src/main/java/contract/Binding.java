package contract;

/** Held nowhere in the first commit: the type that app.wiring.DefaultBinding implements; no line calls a member of it. */
public interface Binding {
}
