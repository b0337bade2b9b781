/*
 * Stateless singleton LayoutNodeFactory. Any two ThemesItem instances are equal, the hash code is
 * fixed, and it prints as Themes.
 */
package app.homepage;

public final class ThemesItem extends LayoutNodeFactory {

    public static final ThemesItem INSTANCE = new ThemesItem();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type alone decides equality because the class has no fields.
        if (!(obj instanceof ThemesItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 889598269;
    }

    @Override
    public final String toString() {
        return "Themes";
    }
}
