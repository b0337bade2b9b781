/*
 * Converts colors between packed ints and a hue, chroma and J form. fromInt sends each channel
 * through b_2.p, multiplies by the matrices b_2.d and b_2.a, scales and compresses the result, and
 * derives hue, J and chroma from it. fromJch fills the same fields from a given J, chroma and hue.
 * toInt runs fromInt's formulas backwards and hands the result to k4.a_2.b. Both factories read
 * n_2.k, while toInt takes its conditions as a parameter, so it only inverts them when given those
 * same conditions.
 */
package app.color;

import android.graphics.Color;

import app.color.b_2;
import app.color.n_2;

public final class CamColor {
    public final float brightness;
    public final float chroma;
    public final float hue;
    /**
     * toInt reads only hue, chroma and j; brightness, m and jStar are derived outputs.
     */
    public final float j;
    public final float jStar;
    public final float m;

    /**
     * Arguments are stored in the order given; both factories pass 1.7·j/(1+0.007·j) as brightness
     * and the two mStar projections as m and jStar.
     */
    public CamColor(float hue, float chroma, float j, float brightness, float m, float jStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.brightness = brightness;
        this.m = m;
        this.jStar = jStar;
    }

    /**
     * Always uses the shared conditions n_2.k, unlike toInt, which takes them as an argument.
     */
    public static CamColor fromInt(int color) {
        n_2 conditions = n_2.k;
        float red = b_2.p(Color.red(color));
        float green = b_2.p(Color.green(color));
        float blue = b_2.p(Color.blue(color));
        // Row-by-column product of b_2.d with the three processed channels; each of x, y and z
        // adds up three terms.
        float[][] toXyz = b_2.d;
        float[] xRow = toXyz[0];
        float xRed = xRow[0] * red;
        float xGreen = xRow[1] * green + xRed;
        float x = xRow[2] * blue + xGreen;
        float[] yRow = toXyz[1];
        float yRed = yRow[0] * red;
        float yGreen = yRow[1] * green + yRed;
        float y = yRow[2] * blue + yGreen;
        float[] zRow = toXyz[2];
        float zRed = red * zRow[0];
        float zGreen = green * zRow[1] + zRed;
        float z = blue * zRow[2] + zGreen;
        // A second 3×3 product, this time b_2.a applied to (x, y, z).
        float[][] toCone = b_2.a;
        float[] rRow = toCone[0];
        float rX = rRow[0] * x;
        float rY = rRow[1] * y + rX;
        float rC = rRow[2] * z + rY;
        float[] gRow = toCone[1];
        float gX = gRow[0] * x;
        float gY = gRow[1] * y + gX;
        float gC = gRow[2] * z + gY;
        float[] bRow = toCone[2];
        float bX = x * bRow[0];
        float bY = y * bRow[1] + bX;
        float bC = z * bRow[2] + bY;
        float[] rgbD = conditions.g;
        float flRoot = conditions.i;
        float exponent = conditions.d;
        float aw = conditions.a;
        // The per-channel factors in conditions.g scale each result before compression.
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float fl = conditions.h;
        // Compression works on magnitudes and puts the sign back afterwards: 400·F/(F+27.13) is 0
        // at F = 0 and approaches 400 as F grows, which is why toInt divides by 400 minus the
        // magnitude.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        double blueResponse = bA;
        // If all three responses are equal, a and b are both zero, so atan2(0, 0) gives hue 0 and
        // the chroma term below becomes zero.
        float a = (float) (gA * -12.0 + rA * 11.0 + blueResponse) / 11.0F;
        float b = (float) (rA + gA - blueResponse * 2.0) / 9.0F;
        float gScaled = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gScaled)) / 20.0F;
        float achromatic = (rA * 40.0F + gScaled + bA) / 20.0F;
        // atan2 gives degrees in (-180, 180], so negative angles are shifted up; for example, b =
        // -1 and a = 0 give -90, which is stored as 270.
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // J is the achromatic sum times conditions.b over conditions.a, raised to conditions.j
        // times conditions.d and scaled by 100; toInt inverts this exact expression.
        float j = (float) Math.pow(achromatic * conditions.b / aw, conditions.j * exponent) * 100.0F;
        // result unused
        Math.sqrt(j / 100.0F);
        float awPlusFour = aw + 4.0F;
        // The hue factor cos(h + 2) + 3.8 ranges from 2.8 to 4.8 and scales the a/b magnitude,
        // which is divided by u + 0.305.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.e * conditions.c * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        // alpha grows as t to the power 0.9; toInt undoes this with the exponent 1/0.9.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.f), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma scales alpha by the square root of J/100, so J = 25 halves it and J = 0 gives
        // zero.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        // result unused
        Math.sqrt(alpha * exponent / awPlusFour);
        // mStar = ln(1 + 0.0228·M)/0.0228, because 43.85965 equals 1/0.0228, where M is
        // conditions.i times chroma; M = 10 gives about 9.01.
        float mStar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        double hueAngle = hueRadians;
        float aStar = mStar * (float) Math.cos(hueAngle);
        float bStar = mStar * (float) Math.sin(hueAngle);
        // With j = 50, the brightness argument is 85 / 1.35 ≈ 62.96; aStar and bStar fill the m
        // and jStar fields.
        return new CamColor(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    /**
     * Skips the forward math; m and mStar use the same formula as fromInt, so feeding back a
     * fromInt result's j, chroma and hue reproduces its derived fields up to float rounding.
     */
    public static CamColor fromJch(float j, float chroma, float hue) {
        n_2 conditions = n_2.k;
        float exponent = conditions.d;
        double jRatio = j / 100.0;
        // result unused
        Math.sqrt(jRatio);
        float awPlusFour = conditions.a + 4.0F;
        float m = conditions.i * chroma;
        // result unused
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * conditions.d / awPlusFour);
        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new CamColor(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    /**
     * Inverts fromInt step by step with the supplied conditions; pass n_2.k for values made by the
     * factories.
     */
    public int toInt(n_2 conditions) {
        float chroma = this.chroma;
        float j = this.j;
        double jValue;
        float alpha;
        // Zero chroma or zero j forces alpha to 0, which also avoids dividing by sqrt(0).
        if (chroma != 0.0 && (jValue = j) != 0.0) {
            alpha = chroma / (float) Math.sqrt(jValue / 100.0);
        } else {
            alpha = 0.0F;
        }
        double alphaValue = alpha;
        float n = conditions.f;
        float fl = conditions.h;
        // Undoes alpha = (1.64 − 0.29^n)^0.73 · t^0.9; 1.1111 is 1/0.9.
        float t = (float) Math.pow(alphaValue / Math.pow(1.64 - Math.pow(0.29, n), 0.73), 1.1111111111111112);
        double hueRadians = this.hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Rebuilds the achromatic sum from j by inverting fromInt's power law; p2 then divides out
        // conditions.b.
        float ac = conditions.a * (float) Math.pow(j / 100.0, 1.0 / conditions.d / conditions.j);
        float p1 = eHue * 3846.1538F * conditions.e * conditions.c;
        float p2 = ac / conditions.b;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma is the a/b magnitude implied by t, the hue and p2; a and b are its cosine and sine
        // projections.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        float a = hueCos * gamma;
        float b = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;
        // These three weighted sums over 1403 solve for the three responses from p2, a and b.
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverse of the compression, where 2.3809 is 1/0.42; the max clamps the base to 0 when a
        // magnitude above 400 would make it negative.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float signum = Math.signum(rA);
        float scale = 100.0F / fl;
        float rC = signum * scale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * scale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * scale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = conditions.g;
        // Dividing by conditions.g undoes the per-channel scaling from fromInt.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        // b_2.b maps back to x, y and z, which go to k4.a_2.b, whose int is returned.
        float[][] fromCone = b_2.b;
        float[] xRow = fromCone[0];
        float xRed = xRow[0] * rF;
        float xGreen = xRow[1] * gF + xRed;
        float x = xRow[2] * bF + xGreen;
        float[] yRow = fromCone[1];
        float yRed = yRow[0] * rF;
        float yGreen = yRow[1] * gF + yRed;
        float y = yRow[2] * bF + yGreen;
        float[] zRow = fromCone[2];
        float zRed = rF * zRow[0];
        float zGreen = gF * zRow[1] + zRed;
        return k4.a_2.b(x, y, bF * zRow[2] + zGreen);
    }
}
