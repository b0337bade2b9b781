package app.comicdetail;

/**
 * The component that injects the comic details fragment; HiltFragment casts its generated component to it on attach.
 */
public interface ComicDetailsComponent {
}
