/*
 * Supplies the summary text shown for a given preference.
 */
package app.preference;

import androidx.preference.Preference;

public interface PreferenceSummaryProvider {
    CharSequence provideSummary(Preference preference);
}
