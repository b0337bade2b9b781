/*
 * Abstract base for typed navigation arguments, with a nullable flag fixed per instance.
 * Subclasses read and write values in a Bundle under a key, parse values from strings, and name
 * their type. parseDefault and toString build on those abstract methods, while valueToString
 * relies on String.valueOf.
 */
package app.navigation.args;

import android.os.Bundle;

import app.navigation.args.e_2;
import app.navigation.args.f_2;

public abstract class NavType {

    /**
     * Each shared instance is an f_2 or e_2 built from an int selector and the nullable flag. The
     * f_2 ones use selectors 0 to 5 and the e_2 ones 0 to 9, so one selector can occur in both
     * classes, as 2 does in intType and nullableIntType.
     */
    public static final f_2 intType = new f_2(2, false);
    public static final f_2 longType = new f_2(4, false);
    public static final e_2 nullableLongType = new e_2(4, true);
    public static final e_2 nullableFloatType = new e_2(5, true);
    public static final f_2 floatType = new f_2(3, false);
    public static final e_2 nullableBoolType = new e_2(6, true);
    public static final e_2 nullableStringType = new e_2(7, true);
    public static final f_2 boolType = new f_2(1, false);
    public static final e_2 nullableIntType = new e_2(2, true);
    public static final e_2 nullableDoubleType = new e_2(3, true);
    public static final f_2 stringType = new f_2(0, false);
    public static final e_2 nullableSerializableType = new e_2(0, true);
    public static final e_2 nullableParcelableType = new e_2(1, true);
    public static final f_2 nullableIntArrayType = new f_2(5, true);
    public static final e_2 nullableBundleType = new e_2(8, true);
    public static final e_2 nullableObjectType = new e_2(9, true);
    public final boolean nullable;

    public NavType(boolean nullable) { this.nullable = nullable; }

    /**
     * The base ignores previousValue and parses value alone; an override can take it into account.
     */
    public Object parseDefault(String value, Object previousValue) {

        return parseValue(value);
    }

    public abstract Object get(String key, Bundle bundle);

    public abstract String getTypeName();

    public abstract Object parseValue(String value);

    public abstract void put(Bundle bundle, String key, Object value);

    /**
     * A null value yields the four-letter text "null".
     */
    public String valueToString(Object value) { return String.valueOf(value); }

    @Override
    public final String toString() { return this.getTypeName(); }
}
