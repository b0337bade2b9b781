/*
 * Abstract base type with no fields or methods of its own.
 */
package app.buttons;

public abstract class DownloadStatus {}
