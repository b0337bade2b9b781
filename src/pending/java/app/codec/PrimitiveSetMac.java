/*
 * Combines a set of keys into one MAC. Computing uses only the primary key and prepends its output
 * prefix. Verifying treats the first five tag bytes as a lookup prefix, tries each key filed under
 * it on the rest of the tag, then tries keys filed under the empty prefix on the whole tag. For
 * LEGACY keys a zero byte is appended to the input on both paths. When the set carries
 * annotations, construction checks each key status and that the primary's ID is among the keys.
 */
package app.codec;

import app.proto.KeyInfo;
import app.proto.KeyParameters;
import app.proto.KeyStatus;
import app.proto.MacPrimitive;
import app.proto.PrefixKey;
import app.util3.ByteUtils;
import keyset.LazyViewModel;
import logging.SubHomepageFragmentConstants;
import metrics.Monitor;
import metrics.MonitorDefaults;
import metrics.MonitorRegistry;
import monitoring.KeysetAnnotations;
import monitoring.KeysetEntry;
import keyformat.PrefixType;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public final class PrimitiveSetMac implements MacPrimitive {
    public final LazyViewModel primitives;
    public final SubHomepageFragmentConstants computeMonitor;
    public final SubHomepageFragmentConstants verifyMonitor;

    public PrimitiveSetMac(final LazyViewModel primitives) {
        this.primitives = primitives;
        if (!((KeysetAnnotations) primitives.annotations).values.isEmpty()) {
            Monitor monitor = (Monitor) MonitorRegistry.globalInstance.client.get();
            if (monitor == null) {
                monitor = MonitorRegistry.defaultMonitor;
            }
            List<KeysetEntry> entries = new ArrayList<>();
            for (List<KeyInfo> keys : ((ConcurrentMap<PrefixKey, List<KeyInfo>>) primitives.entries).values()) {
                for (KeyInfo key : keys) {
                    KeyStatus status;
                    // Status is mapped by ordinal: 1 to 3 become enabled, disabled and destroyed;
                    // 0 or any other ordinal throws IllegalStateException and construction fails.
                    switch (key.status.ordinal()) {
                        case 1:
                            status = KeyStatus.ENABLED;
                            break;
                        case 2:
                            status = KeyStatus.DISABLED;
                            break;
                        case 3:
                            status = KeyStatus.DESTROYED;
                            break;
                        default:
                            throw new IllegalStateException("Unknown key status");
                    }
                    String typeUrl = key.typeUrl;
                    // strip the shared type URL prefix
                    if (typeUrl.startsWith("type.googleapis.com/google.crypto.")) {
                        // 34 is the length of the prefix just matched, so a URL made of that
                        // prefix plus a name keeps only the name.
                        typeUrl = typeUrl.substring(34);
                    }
                    entries.add(new KeysetEntry(status, key.keyId, typeUrl, key.outputPrefixType.name()));
                }
            }
            KeyInfo primary = (KeyInfo) primitives.primary;
            Integer primaryId = primary != null ? primary.keyId : null;
            try {
                if (primaryId != null) {
                    boolean found = false;
                    for (KeysetEntry entry : entries) {
                        if (entry.keyId == primaryId) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        throw new GeneralSecurityException("primary key ID is not present in entries");
                    }
                }
                Collections.unmodifiableList(entries);
            } catch (GeneralSecurityException e) {
                // A missing primary ID is rethrown unchecked, as IllegalStateException wrapping
                // the GeneralSecurityException, because the constructor declares no checked
                // exceptions.
                throw new IllegalStateException(e);
            }
            this.computeMonitor = MonitorDefaults.NOOP;
            this.verifyMonitor = MonitorDefaults.NOOP;
        } else {
            this.computeMonitor = MonitorDefaults.NOOP;
            this.verifyMonitor = MonitorDefaults.NOOP;
        }
    }

    @Override
    public final void verifyMac(final byte[] mac, final byte[] input) throws GeneralSecurityException {
        ConcurrentMap<PrefixKey, List<KeyInfo>> allKeys = (ConcurrentMap<PrefixKey, List<KeyInfo>>) primitives.entries;
        // tags carry a 5-byte key prefix
        if (mac.length <= 5) {
            throw new GeneralSecurityException("tag too short");
        }
        // Example: a 21-byte tag splits into a 5-byte lookup prefix and a 16-byte MAC that the
        // prefixed keys check.
        byte[] keyId = Arrays.copyOf(mac, 5);
        byte[] macNoPrefix = Arrays.copyOfRange(mac, 5, mac.length);
        List<KeyInfo> primitives = allKeys.get(new PrefixKey(keyId));
        // An unknown prefix is not an error: the loop runs zero times and the empty-prefix keys
        // are tried next.
        if(primitives == null) primitives = Collections.emptyList();

        for (KeyInfo key : primitives) {
            byte[] input2 = input;
            // Example: input {1,2} is verified as {1,2,0} for a LEGACY key.
            if (key.outputPrefixType.equals(PrefixType.LEGACY)) {
                input2 = ByteUtils.concat(input, MacKeyManager.legacySuffix);
            }
            try {
                ((MacPrimitive) key.primitive).verifyMac(macNoPrefix, input2);
                // The first key that accepts the tag ends the call; a rejection is logged and the
                // next key with the same prefix is tried.
                return;
            } catch (GeneralSecurityException e) {
                MacKeyManager.logger.info("tag prefix matches a key, but cannot verify: " + e);
            }
        }

        // Empty-prefix keys get the full tag and the original input, with no zero byte appended
        // whatever their prefix type.
        List<KeyInfo> rawPrimitives = allKeys.get(new PrefixKey(KeyParameters.emptyPrefix));
        if (rawPrimitives == null) rawPrimitives = Collections.emptyList();

        for (KeyInfo key : rawPrimitives) {
            try {
                ((MacPrimitive) key.primitive).verifyMac(mac, input);
                return;
            } catch (GeneralSecurityException e) {
                // try the next key without prefix
            }
        }

        // Reached only when no prefixed and no empty-prefix key accepts the tag.
        throw new GeneralSecurityException("invalid MAC");
    }

    @Override
    public final byte[] computeMac(final byte[] input) throws GeneralSecurityException {
        // Only the primary computes tags; a set without a primary throws NullPointerException
        // here.
        KeyInfo keySet = (KeyInfo) primitives.primary;
        byte[] input2 = input;
        if (keySet.outputPrefixType.equals(PrefixType.LEGACY)) {
            input2 = ByteUtils.concat(input, MacKeyManager.legacySuffix);
        }
        try {
            byte[] prefix = keySet.outputPrefix;
            // The result is the primary's prefix bytes followed by the underlying MAC, the layout
            // that verifyMac splits apart.
            byte[] output = ByteUtils.concat(prefix == null ? null : Arrays.copyOf(prefix, prefix.length), ((MacPrimitive) keySet.primitive).computeMac(input2));
            return output;
        } catch (GeneralSecurityException e) {
            throw e;
        }
    }
}
