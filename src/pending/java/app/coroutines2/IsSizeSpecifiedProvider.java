/*
 * A Function0 that reports, as a Boolean, whether the packed long from sizeProvider differs from
 * one fixed value after masking. Both variants run the same test, so variant does not change the
 * result. sizeProvider.get() is called on every invocation, so the answer follows the provider's
 * current value.
 */
package app.coroutines2;

import kotlin.jvm.functions.Function0;

public final class IsSizeSpecifiedProvider implements Function0 {
    public final int variant;
    public final SizeProvider sizeProvider;

    public IsSizeSpecifiedProvider(SizeProvider sizeProvider, int i) {
        this.variant = i;
        this.sizeProvider = sizeProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // True unless the packed value (sign bits masked off) is the unspecified marker
        switch (this.variant) {
            case 0:
                return Boolean.valueOf((this.sizeProvider.get() & 9223372034707292159L) != 9205357640488583168L);
            default:
                return Boolean.valueOf((this.sizeProvider.get() & 9223372034707292159L) != 9205357640488583168L);
        }
    }
}
