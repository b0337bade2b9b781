/*
 * Declares an empty interface with no methods for classes to implement.
 */
package app.di.zoekplaat;

public interface ZoekplaatCallbacks {};
