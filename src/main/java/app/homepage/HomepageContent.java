/*
 * Abstract HomepageModel that supplies a title, a subtitle, a footer and a list of items.
 */
package app.homepage;

import java.util.List;

public abstract class HomepageContent extends HomepageModel {

    public abstract String getTitle();

    public abstract List getItems();

    public abstract String getSubtitle();

    public abstract String getFooter();
}
