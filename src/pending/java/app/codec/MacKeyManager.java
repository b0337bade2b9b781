/*
 * Turns a set of keyed MAC primitives into one combined MAC, first rejecting the set if any
 * HMAC-parameterized key stores an output prefix that differs from the one its parameters declare.
 * It also owns the logger and the one-byte zero suffix that the combined MAC appends to input for
 * LEGACY keys, and a shared instance built during class loading.
 */
package app.codec;

import app.proto.KeyInfo;
import app.proto.KeyParameters;
import app.proto.PrefixKey;
import app.proto.PrimitiveFactory;
import keyset.LazyViewModel;
import keybytes.Variant;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

public final class MacKeyManager implements PrimitiveFactory {
    public static final Logger logger = Logger.getLogger(MacKeyManager.class.getName());

    public MacKeyManager() {
    }

    public static final byte[] legacySuffix = new byte[]{0};

    static {
        INSTANCE = new MacKeyManager();
    }

    @Override
    public final Class getPrimitiveClass() {
        return app.proto.MacPrimitive.class;
    }

    @Override
    public final Object createPrimitive(final LazyViewModel primitives) throws GeneralSecurityException {
        ConcurrentMap<PrefixKey, List<KeyInfo>> all = (ConcurrentMap<PrefixKey, List<KeyInfo>>) primitives.entries;
        for (List<KeyInfo> primitive : all.values()) {
            for (KeyInfo wrappedKey : primitive) {
                KeyParameters variant = wrappedKey.parameters;
                if (variant instanceof HmacKeyParameters) {
                    HmacKeyParameters ckp = (HmacKeyParameters) variant;
                    byte[] prefix = wrappedKey.outputPrefix;
                    // The stored prefix is copied before conversion so the key's array is not
                    // handed on; a null prefix stays null.
                    Variant expected = Variant.copyFrom(prefix == null ? null : Arrays.copyOf(prefix, prefix.length));
                    // Keys whose parameters are of any other type skip this check.
                    if (!expected.equals(ckp.getOutputPrefix())) {
                        throw new GeneralSecurityException
                                ("Mac Key with parameters "
                                        + ckp.getParameters()
                                        + " has wrong output prefix ("
                                        + ckp.getOutputPrefix()
                                        + ") instead of ("
                                        + expected
                                        + ")");
                    }
                }
            }
        }

        return new PrimitiveSetMac(primitives);
    }

    @Override
    public final Class getKeyClass() {
        return app.proto.MacPrimitive.class;
    }

    /**
     * Assigned by the static block, which runs after logger and legacySuffix because static
     * initializers run in source order.
     */
    public static final MacKeyManager INSTANCE;
}
