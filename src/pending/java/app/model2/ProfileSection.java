/*
 * Abstract screen section whose subclasses supply an image config, a title, a subtitle and
 * recommendation content.
 */
package app.model2;

import app.ui.ReaderScreen;

public abstract class ProfileSection extends ReaderScreen {
    public abstract Image2 getConfig();

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract RecommendationType getContent();
}
