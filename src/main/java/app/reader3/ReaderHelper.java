package app.reader3;

/**
 * One of the activity-retained bindings (FeatureComponent's index-4 binding), built with no
 * arguments. No caller reads a member of it, so it declares none.
 */
public final class ReaderHelper {
}
