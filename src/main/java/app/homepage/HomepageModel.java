/*
 * Empty abstract base for homepage models such as HomepageContent and HomepageItem.
 */
package app.homepage;

public abstract class HomepageModel {
}
