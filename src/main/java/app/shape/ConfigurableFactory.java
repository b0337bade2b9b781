package app.shape;

import java.util.LinkedHashMap;

/**
 * A class of many kinds (the constructor's int). The kinds that implement library interfaces (a
 * datastore corruption handler, a media DRM session manager, collection constructors) wait, with
 * those interfaces and their members, in ConfigurableFactoryWaiting.java; the birthday
 * repositories' kind 26 needs none of them.
 */
public class ConfigurableFactory {
    public final int kind;

    public ConfigurableFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Inverse of the CIE Lab companding function on a 0..1 scale. At 0.08 both branches give about
     * 0.00886, so the curve is continuous. An input of 1.0 returns 1.0.
     */
    public static final double labInverseFunction(double value) {
        if (value <= 0.08) {
            return value * 2700.0 / 24389.0;
        }
        double cubeRoot = (value + 0.16) / 1.16;
        return cubeRoot * cubeRoot * cubeRoot;
    }

    public static double labForwardFunction(double value) {
        // 0.008856451679035631 is 216/24389, the point where the cube-root and linear branches
        // meet. An input of 1.0 gives 1.16 - 0.16 = 1.0.
        return value > 0.008856451679035631d ? (Math.cbrt(value) * 1.16d) - 0.16d : (value * 24389.0d) / 2700.0d;
    }

    /**
     * Maps a 0..1 channel to 0..255, rounding to the nearest step and clamping out-of-range input
     * (1.2 gives 255, -0.1 gives 0). Used by ColorMetadata.toColorString, which packs the
     * gamma-encoded channels as 0xRRGGBB; the same rounding as toByteChannel (waiting).
     */
    public static final int quantize8(double channel) {
        return (int) Math.max(0L, Math.min(255L, Math.round(channel * 255.0)));
    }

    public ConfigurableFactory() {
        this.kind = 5;
        new LinkedHashMap<>();
    }

}
