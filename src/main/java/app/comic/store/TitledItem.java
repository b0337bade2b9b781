/*
 * Abstract item that exposes three strings: a title, a subtitle and an id.
 */
package app.comic.store;

public abstract class TitledItem {

    public abstract String title();

    public abstract String subtitle();

    public abstract String id();
}
