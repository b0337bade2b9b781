package groupsupport;

/**
 * The screens' component implements it; AchievementsGroupOverviewFragment casts its generated
 * component to it on attach, as a check of the component's type. It injects nothing.
 */
public interface GroupFragmentInjector {
}
