/*
 * Abstract HomepageModel with a title, subtitle, footer and items, plus a CarouselShape action.
 */
package app.homepage;

import app.puzzle3.CarouselShape;

import java.util.List;

public abstract class HomepageItem extends HomepageModel {

    public abstract String getTitle();

    public abstract List getItems();

    public abstract String getSubtitle();

    public abstract String getFooter();

    public abstract CarouselShape getAction();
}
