package app.homepage;

/**
 * Base type for the page requests that bindTile takes. It declares no members.
 */
public abstract class PageRequest {
}
