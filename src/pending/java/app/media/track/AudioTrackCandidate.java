/*
 * Scores one audio track against the selection parameters and the renderer's support bits, so
 * candidates can be filtered and ranked. The constructor derives every field once: the positions
 * and match scores in the language and MIME preference lists, role-flag overlap, primary and
 * main-role flags, the limit check, and a support level of 0, 1 or 2. isDuplicateOf compares audio
 * properties and codec flags, and compareTo walks a fixed ComparisonChain over the derived fields.
 */
package app.media.track;

import android.text.TextUtils;

import app.callbacks.CoroutineUtils;

import app.util.LooperUtils;

import collect.ComparisonChain;
import collect.ImmutableCollections;
import collect.NaturalOrdering;
import collect.Ordering;

import java.util.Objects;

import media.AudioOffloadPreferences;
import media.Format;
import media.TrackGroupKey;

public final class AudioTrackCandidate extends TrackCandidate implements Comparable {
    /**
     * This field is final and always false, so isDuplicateOf always requires equal, non-null MIME
     * types.
     */
    public final boolean allowMimeMismatch;
    public final int bitrate;
    public final int channelCount;
    public final boolean isCodecSupported;
    public final boolean isHighChannelCodec;
    public final boolean isMainRole;
    public final boolean isPlaybackSupported;
    public final boolean isPrimary;
    public final boolean isSupported;
    public final boolean isWithinRendererCapabilities;
    public final int maskedFlagsScore;
    public final String normalizedLanguage;
    public final TrackParameters parameters;
    public final int preferredIdIndex;
    public final int preferredLanguageIndex;
    public final int preferredLanguageScore;
    public final int preferredMimeTypeIndex;
    public final int preferredMimeTypeScore;
    public final int sampleRate;
    /**
     * 0 when the capability, limit or offload gate in the constructor fails, 1 when it passes, and
     * 2 when the stricter conditions also hold.
     */
    public final int supportLevel;

    /**
     * Every derived field reads the inherited format. offloadSemaphore is consulted once, inside
     * the isSupported check. rendererSupport feeds both the bit-flag fields and the support level.
     */
    public AudioTrackCandidate(int rendererIndex, TrackGroupKey trackGroup, int trackIndexInGroup, TrackParameters parameters, int rendererSupport, boolean forOffloadOnly, AudioPassthroughFilter offloadSemaphore, int selectionFlags) {
        super(rendererIndex, trackGroup, trackIndexInGroup);
        this.parameters = parameters;
        boolean allowMultiChannel = parameters.allowMultiChannel;
        ImmutableCollections preferredMimeTypes = parameters.preferredMimeTypes;
        ImmutableCollections preferredLanguages = parameters.preferredLanguages;
        // The mask is 24 when multichannel is allowed, else 16. It is used only in the level-2
        // test, where sharing any bit with rendererSupport is enough.
        int requiredSupportMask = allowMultiChannel ? 24 : 16;
        this.allowMimeMismatch = false;
        this.normalizedLanguage = AudioCapabilitiesProbe.normalizeLanguage(this.format.language);
        // This passes false for exceedRendererCapabilities, whereas the support-level gate below
        // passes the parameter's value, so the two results can differ.
        this.isWithinRendererCapabilities = CoroutineUtils.needsBlending(rendererSupport, false);
        int languageIndex = 0;
        int matchScore;
        // The search stops at the first preferred language whose match score is positive. Example:
        // with three preferences where only the second scores 2, the index is 1 and the score is
        // 2. With no positive score, the index becomes Integer.MAX_VALUE and the score 0.
        while (true) {
            if (languageIndex >= preferredLanguages.size()) {
                languageIndex = Integer.MAX_VALUE;
                matchScore = 0;
                break;
            }
            matchScore = AudioCapabilitiesProbe.getMatchScore(this.format, (String) preferredLanguages.get(languageIndex), false);
            if (matchScore > 0) {
                break;
            }
            languageIndex++;
        }
        this.preferredLanguageIndex = languageIndex;
        this.preferredLanguageScore = matchScore;
        int roleFlags = this.format.roleFlags;
        int preferredRoleFlags = parameters.preferredRoleFlags;
        // An exact match of non-zero role flags scores Integer.MAX_VALUE, so it outranks any
        // partial overlap. Otherwise the score counts shared bits; for example, 0b0101 with 0b0110
        // gives 1, and zero flags give 0.
        this.maskedFlagsScore = roleFlags != 0 && roleFlags == preferredRoleFlags ? Integer.MAX_VALUE : Integer.bitCount(roleFlags & preferredRoleFlags);
        Format format = this.format;
        int formatRoleFlags = format.roleFlags;
        // A format with no role flags counts as main role, as does one with bit 0 set.
        this.isMainRole = formatRoleFlags == 0 || (formatRoleFlags & 1) != 0;
        this.isPrimary = (format.selectionFlags & 1) != 0;
        String mimeType = format.mimeType;
        this.isHighChannelCodec = mimeType != null && (mimeType.equals("audio/eac3-joc") || mimeType.equals("audio/ac4") || mimeType.equals("audio/iamf"));
        this.channelCount = format.channelCount;
        this.sampleRate = format.sampleRate;
        this.bitrate = format.bitrate;
        // A bitrate or channel count of -1 never fails its limit. Because && short-circuits,
        // offloadSemaphore runs only when both limits pass.
        this.isSupported = (this.bitrate == -1 || this.bitrate <= parameters.maxBitrate) && (this.channelCount == -1 || this.channelCount <= parameters.maxChannelCount) && offloadSemaphore.apply(format);
        // This is the same first-positive-score search as for languages, run over
        // LooperUtils.getAudioMimeTypes(). No match leaves Integer.MAX_VALUE and 0.
        String[] audioMimeTypes = LooperUtils.getAudioMimeTypes();
        int mimeTypeIndex = 0;
        int secondaryAudioMimeTypeScore;
        while (true) {
            if (mimeTypeIndex >= audioMimeTypes.length) {
                mimeTypeIndex = Integer.MAX_VALUE;
                secondaryAudioMimeTypeScore = 0;
                break;
            }
            secondaryAudioMimeTypeScore = AudioCapabilitiesProbe.getMatchScore(this.format, audioMimeTypes[mimeTypeIndex], false);
            if (secondaryAudioMimeTypeScore > 0) {
                break;
            }
            mimeTypeIndex++;
        }
        this.preferredMimeTypeIndex = mimeTypeIndex;
        this.preferredMimeTypeScore = secondaryAudioMimeTypeScore;
        // This is an exact string match against parameters.preferredMimeTypes. A null format MIME
        // type or no match keeps Integer.MAX_VALUE.
        int mimeTypeMatchIndex = Integer.MAX_VALUE;
        for (int index = 0; index < preferredMimeTypes.size(); index++) {
            String formatMimeType = this.format.mimeType;
            if (formatMimeType != null && formatMimeType.equals(preferredMimeTypes.get(index))) {
                mimeTypeMatchIndex = index;
                break;
            }
        }
        this.preferredIdIndex = mimeTypeMatchIndex;
        // The masked bits must equal exactly 128, meaning bit 0x80 is set and bit 0x100 is clear.
        // A value with both bits (0x180) fails.
        this.isCodecSupported = (rendererSupport & 0x180) == 128;
        this.isPlaybackSupported = (rendererSupport & 0x40) == 64;
        AudioOffloadPreferences offloadPreferences = parameters.offloadPreferences;
        // Gate for any non-zero level: needsBlending must accept rendererSupport under
        // exceedRendererCapabilities, and the track must be within limits unless
        // allowAudioAdaptive is set.
        if (CoroutineUtils.needsBlending(rendererSupport, parameters.exceedRendererCapabilities) && (this.isSupported || parameters.allowAudioAdaptive)) {
            // With offloadMode 2, the track also needs isOffloadSupported. Such a track can reach
            // level 1 but never level 2.
            if (offloadPreferences.offloadMode != 2 || AudioCapabilitiesProbe.isOffloadSupported(parameters, rendererSupport, this.format)) {
                // Level 2 also requires the strict needsBlending result, passed limits, a known
                // bitrate, neither force-lowest flag, mixed formats allowed or forOffloadOnly
                // false, and a bit shared with requiredSupportMask.
                boolean fullySupported = CoroutineUtils.needsBlending(rendererSupport, false) && this.isSupported && this.format.bitrate != -1 && !parameters.forceLowestBitrate && !parameters.forceLowestChannelCount && (parameters.allowMixedAudioFormats || !forOffloadOnly) && offloadPreferences.offloadMode != 2 && (rendererSupport & requiredSupportMask) != 0;
                this.supportLevel = fullySupported ? 2 : 1;
                // Returning here keeps the final supportLevel assigned exactly once. Every path
                // that fails a gate falls through to 0.
                return;
            }
        }
        this.supportLevel = 0;
    }

    @Override
    public final int getSupportLevel() {
        return this.supportLevel;
    }

    /**
     * other is cast to AudioTrackCandidate, so passing another candidate type throws
     * ClassCastException. A match needs a known, equal channel count and sample rate, equal
     * non-null MIME types, and equal codec and playback flags.
     */
    @Override
    public final boolean isDuplicateOf(TrackCandidate other) {
        AudioTrackCandidate audioTrackCandidate = (AudioTrackCandidate) other;
        Format format = audioTrackCandidate.format;
        TrackParameters trackParameters = this.parameters;
        trackParameters.getClass();
        Format format2 = this.format;
        int channels = format2.channelCount;
        // A channel count of -1 on this track always gives false, even against another -1.
        if (channels != -1 && channels == format.channelCount) {
            if (!this.allowMimeMismatch) {
                String mimeType = format2.mimeType;
                if (mimeType == null || !TextUtils.equals(mimeType, format.mimeType)) {
                    return false;
                }
            }
            int rate = format2.sampleRate;
            return rate != -1 && rate == format.sampleRate && this.isCodecSupported == audioTrackCandidate.isCodecSupported && this.isPlaybackSupported == audioTrackCandidate.isPlaybackSupported;
        }
        return false;
    }

    /**
     * Criteria run in a fixed priority: renderer capability, language index then score, role
     * score, primary, main role, audio MIME index then score, limits, preferred MIME index,
     * optional lowest bitrate, codec flags, playback flag, high-channel codec, channel count,
     * sample rate, and finally bitrate. Each later step matters only when every earlier one ties.
     */
    public final int compareCandidates(AudioTrackCandidate other) {
        // The ordering is picked from this candidate's own flags. When this candidate is outside
        // renderer capabilities or over a limit, the channel count, sample rate and same-language
        // bitrate comparisons run in reverse.
        Ordering ordering = (this.isWithinRendererCapabilities && this.isSupported) ? AudioCapabilitiesProbe.ordering : AudioCapabilitiesProbe.ordering.reverse();
        Ordering naturalOrdering = NaturalOrdering.INSTANCE.reverse();
        ComparisonChain comparisonChain = ComparisonChain.start.compareBoolean(this.isWithinRendererCapabilities, other.isWithinRendererCapabilities);
        // Indices compare by reversed natural order, so an unmatched MAX_VALUE ranks below any match.
        ComparisonChain compare = comparisonChain.compare(Integer.valueOf(this.preferredLanguageIndex), Integer.valueOf(other.preferredLanguageIndex), naturalOrdering);
        ComparisonChain compare2 = compare.compare(this.preferredLanguageScore, other.preferredLanguageScore);
        ComparisonChain compare3 = compare2.compare(this.maskedFlagsScore, other.maskedFlagsScore);
        ComparisonChain compareBoolean = compare3.compareBoolean(this.isPrimary, other.isPrimary);
        ComparisonChain compareBoolean2 = compareBoolean.compareBoolean(this.isMainRole, other.isMainRole);
        ComparisonChain compare4 = compareBoolean2.compare(Integer.valueOf(this.preferredMimeTypeIndex), Integer.valueOf(other.preferredMimeTypeIndex), naturalOrdering);
        ComparisonChain compare5 = compare4.compare(this.preferredMimeTypeScore, other.preferredMimeTypeScore);
        ComparisonChain compareBoolean3 = compare5.compareBoolean(this.isSupported, other.isSupported);
        ComparisonChain compare6 = compareBoolean3.compare(Integer.valueOf(this.preferredIdIndex), Integer.valueOf(other.preferredIdIndex), naturalOrdering);
        if (this.parameters.forceLowestBitrate) {
            // Bitrate is compared in reversed order before the codec flags, and only when
            // forceLowestBitrate is set.
            compare6 = compare6.compare(Integer.valueOf(this.bitrate), Integer.valueOf(other.bitrate), AudioCapabilitiesProbe.ordering.reverse());
        }
        ComparisonChain comparisonChain3 = compare6;
        ComparisonChain compareBoolean4 = comparisonChain3.compareBoolean(this.isCodecSupported, other.isCodecSupported);
        ComparisonChain compareBoolean5 = compareBoolean4.compareBoolean(this.isPlaybackSupported, other.isPlaybackSupported);
        ComparisonChain compareBoolean6 = compareBoolean5.compareBoolean(this.isHighChannelCodec, other.isHighChannelCodec);
        ComparisonChain compare7 = compareBoolean6.compare(Integer.valueOf(this.channelCount), Integer.valueOf(other.channelCount), ordering);
        ComparisonChain compare8 = compare7.compare(Integer.valueOf(this.sampleRate), Integer.valueOf(other.sampleRate), ordering);
        // Objects.equals also treats two null languages as equal, so bitrate is the last criterion
        // for tracks without a language too.
        if (Objects.equals(this.normalizedLanguage, other.normalizedLanguage)) {
            compare8 = compare8.compare(Integer.valueOf(this.bitrate), Integer.valueOf(other.bitrate), ordering);
        }
        return compare8.result();
    }

    @Override
    public final int compareTo(Object other) {
        return compareCandidates((AudioTrackCandidate) other);
    }
}
