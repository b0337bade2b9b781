package app.norsalor;

/**
 * The component that injects the NorsaLor edition details fragment; HiltFragment casts its generated component to it on attach.
 */
public interface NorsaLorComponent {
}
