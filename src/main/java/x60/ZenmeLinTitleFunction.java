/*
 * Reports a screen view for the owning view model. With tag 0, invoke reads the view model's
 * filter type, builds a screen name from the profile title and an overview suffix, and sends it to
 * the analytics tracker as a SECTION page. Any other tag only returns the owner's hash code.
 */
package x60;

import analytics2.AnalyticsTracker;
import analytics2.Screen;
import analytics2.PageType;
import personalized.ProfileTitleHolder;
import zenmelin.Characters;
import zenmelin.Series;
import zenmelin.Themes;
import zenmelin.ZenmeLinViewModel;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType;

public final class ZenmeLinTitleFunction
    implements kotlin.jvm.functions.Function0
{

    public ZenmeLinTitleFunction(ZenmeLinViewModel instance, int tag)
    {
        this.tag = tag;
        owner = instance;
    }

    @Override
    public final Object invoke()
    {
        switch(tag)
        {
        case 0:
            {
                ZenmeLinViewModel instance = owner;
                ProfileTitleHolder titleHolder = instance.titleProvider;
                AnalyticsTracker analyticsTracker = instance.analyticsTracker;
                ZenmeLinType type = instance.filterType;
                String title;
                String overviewSuffix;
                // The screen name is the title followed by the overview kind of the active filter
                if(type instanceof Characters)
                {
                    title = titleHolder.getLowercaseTitle();
                    overviewSuffix = " / strip overzicht";
                } else
                if(type instanceof Themes)
                {
                    title = titleHolder.getLowercaseTitle();
                    overviewSuffix = " / thema overzicht";
                } else
                {
                    // The filter type must be Characters, Themes or Series; anything else, null
                    // included, ends in NoWhenBranchMatchedException and nothing is tracked.
                    if(!(type instanceof Series))
                        throw new NoWhenBranchMatchedException();
                    title = titleHolder.getLowercaseTitle();
                    overviewSuffix = " / serie overzicht";
                }
                // For a lowercase title "abc" and a Themes filter, the screen name becomes "abc /
                // thema overzicht".
                String screenName = kotlin.jvm.internal.Intrinsics.stringPlus(title, overviewSuffix);
                analyticsTracker.trackScreen(new Screen(screenName, PageType.SECTION, null));
                return Unit.INSTANCE;
            }
        default:
            // The hash code is boxed as an Integer and returned as the result.
            return owner.hashCode();
        }
    }

    public final int tag;
    public final ZenmeLinViewModel owner;
}
