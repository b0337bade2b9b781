package overviewsupport;

/**
 * Held nowhere in the first commit; written from its caller (AchievementsOverviewFragment, which
 * casts its generated component to it on attach, as a check of the component's type): the screens'
 * component implements it. It injects nothing.
 */
public interface OverviewFragmentInjector {
}
