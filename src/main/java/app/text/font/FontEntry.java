/*
 * Records one font's family name, file name and file path, which are fixed at construction, along
 * with a Typeface slot that can be changed.
 */
package app.text.font;

import android.graphics.Typeface;

public final class FontEntry {
    public final String familyName;
    public final String fileName;
    public final String filePath;
    /**
     * This field is null until setTypeface runs, and it can be replaced at any time.
     */
    public Typeface typeface;

    public FontEntry(String familyName, String fileName, String filePath) {
        this.familyName = familyName;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public final String getFamilyName() {
        return this.familyName;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
