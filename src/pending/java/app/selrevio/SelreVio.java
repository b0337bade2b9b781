/*
 * Implements v2_2 with the highlight color passed in, and with baseColor, backgroundColor and
 * scale copied once, at construction, from another v2_2's b, c and g. The other methods return
 * constants: d gives 2.0, f gives Float.MAX_VALUE, h gives 16, and e passes 48 as both arguments
 * to r3.j_2.E.
 */
package app.selrevio;

import v2.v2_2;

public final class SelreVio implements v2_2 {
    public final long baseColor;
    public final long backgroundColor;
    public final long highlightColor;
    public final float scale;

    public SelreVio(long highlightColor, v2_2 fromValues) {
        this.highlightColor = highlightColor;
        this.baseColor = fromValues.b();
        this.backgroundColor = fromValues.c();
        this.scale = fromValues.g();
    }

    @Override
    public final long a() {
        return this.highlightColor;
    }

    @Override
    public final long b() {
        return this.baseColor;
    }

    @Override
    public final long c() {
        return this.backgroundColor;
    }

    @Override
    public final float d() {
        return 2.0f;
    }

    @Override
    public final long e() {
        float SIZE = 48f;
        return r3.j_2.E(SIZE, SIZE);
    }

    @Override
    public final float f() {
        return Float.MAX_VALUE;
    }

    @Override
    public final float g() {
        return this.scale;
    }

    @Override
    public final float h() {
        return 16f;
    }
}
