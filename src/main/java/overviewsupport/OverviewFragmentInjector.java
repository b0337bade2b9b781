package overviewsupport;

/**
 * The screens' component implements it (used by AchievementsOverviewFragment, which casts its
 * generated component to it on attach, as a check of the component's type). It injects nothing.
 */
public interface OverviewFragmentInjector {
}
