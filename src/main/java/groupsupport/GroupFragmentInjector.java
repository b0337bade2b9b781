package groupsupport;

/**
 * Held nowhere in the first commit; written from its caller (AchievementsGroupOverviewFragment,
 * which casts its generated component to it on attach, as a check of the component's type): the
 * screens' component implements it. It injects nothing.
 */
public interface GroupFragmentInjector {
}
