/*
 * Value class of adapter settings built from a bit mask. Only the subtitle-expansion flag is
 * stored, and equality and hashing both use that one field.
 */
package app.homepage;

public final class HomepageAdapterOptions {
    /**
     * DEFAULT passes 3. Since 3 & 2 is 2, automaticallyExpandCardSubtitle is false.
     */
    public static final HomepageAdapterOptions DEFAULT = new HomepageAdapterOptions(3);
    public final boolean automaticallyExpandCardSubtitle;

    public HomepageAdapterOptions(int flags) {
        // True only when the 2 bit is clear: flags 0 or 1 give true, and 2 or 3 give false. The 1
        // bit is not read.
        this.automaticallyExpandCardSubtitle = (flags & 2) == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomepageAdapterOptions)) {
            return false;
        }
        HomepageAdapterOptions homepageAdapterOptions = (HomepageAdapterOptions) obj;
        return this.automaticallyExpandCardSubtitle == homepageAdapterOptions.automaticallyExpandCardSubtitle;
    }

    @Override
    public final int hashCode() {
        return (38161 + (this.automaticallyExpandCardSubtitle ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomepageAdapterOptions(showCardsTitle=");
        // showCardsTitle is printed as a constant true; no field backs it.
        sb.append(true);
        sb.append(", automaticallyExpandCardSubtitle=");
        sb.append(this.automaticallyExpandCardSubtitle);
        sb.append(")");
        return sb.toString();
    }
}
