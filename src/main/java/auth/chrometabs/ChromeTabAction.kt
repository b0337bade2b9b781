package auth.chrometabs

/**
 * An action posted to the custom-tab login while it runs.
 */
internal sealed class ChromeTabAction
