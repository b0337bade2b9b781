/*
 * Declares a final class that has no fields, constructors or methods of its own.
 */
package nl.garnolin.donaldduck.data.achievements.remote;

public final class AchievementsRemote {
}
