/*
 * Holds one parsed application entry: the 8-bit control code and the URL that AitParser joins from
 * a base and an extension.
 */
package app.ait;

import app.continuation2.GeneralUtils;

import app.media.Section;
import app.media.SectionInfo;
import app.media.SectionWriter;

/** Application entry of an AIT: its control code and application URL. */
public final class AitEntry implements Section {
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final SectionInfo getInfo() {
        return null;
    }

    @Override
    public final void writeTo(SectionWriter writer) {}

    @Override
    public final byte[] getBytes() {
        return null;
    }

    /**
     * Only the prefix up to ",url=" is built here; GeneralUtils.appendAndBuild receives it
     * together with the url and the closing parenthesis.
     */
    @Override
    public final String toString() {
        return GeneralUtils.appendAndBuild(new StringBuilder("Ait(controlCode=").append(controlCode).append(",url="), url, ")");
    }
}
