/*
 * Shared constant data: raw-typed lists of boxed Float and Integer values plus one Point, all
 * created once when the class is initialized.
 */
package app.system;

import java.util.List;

import app.geometry.Point;

import kotlin.collections.CollectionsKt;

public abstract class ChartDefaults {

    /**
     * Because the List types are raw, callers must cast each element to Float or Integer
     * themselves.
     */
    public static final List FLOAT_VALUES_A = CollectionsKt.listOf(new Float[]{Float.valueOf(30.0f), Float.valueOf(55.0f), Float.valueOf(50.0f), Float.valueOf(65.0f)});


    public static final List FLOAT_VALUES_B = CollectionsKt.listOf(new Float[]{Float.valueOf(50.0f), Float.valueOf(65.0f), Float.valueOf(60.0f), Float.valueOf(80.0f)});


    /**
     * Holds Integer elements, not Float, unlike the float lists around it.
     */
    public static final List INT_VALUES = CollectionsKt.listOf(new Integer[]{25, 30, 40, 30});


    public static final List ZERO_FLOATS = CollectionsKt.listOf(Float.valueOf(0.0f));


    public static final List FLOAT_VALUES_C = CollectionsKt.listOf(Float.valueOf(30.0f));


    public static final List INT_VALUES_360 = CollectionsKt.listOf(360);


    public static final Point CURVE_POINTS = new Point(0.45d, 0.25d);
}
