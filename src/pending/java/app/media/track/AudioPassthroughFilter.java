/*
 * Predicate on a media Format that accepts or rejects an audio track, using the track parameters
 * and the offload support held by the AudioCapabilitiesProbe. Every format passes unless
 * passthrough is enabled and the format reports more than two channels. Such formats go through a
 * codec check and then an offload check, and are rejected if neither accepts them.
 */
package app.media.track;

import app.util.LooperUtils;

import media.Format;

import predicates.Predicate;

public final class AudioPassthroughFilter implements Predicate {
    public final AudioCapabilitiesProbe owner;
    public final TrackParameters parameters;

    public AudioPassthroughFilter(AudioCapabilitiesProbe owner, TrackParameters parameters) {
        this.owner = owner;
        this.parameters = parameters;
    }

    @Override
    public final boolean apply(Object input) {
        Format format = (Format) input;
        AudioCapabilitiesProbe audioCapabilitiesProbe = owner;
        audioCapabilitiesProbe.getClass();
        TrackParameters trackParameters = parameters;
        // The final return true is reached when passthrough is off, when the channel count is -1,
        // or when there are at most two channels.
        if (trackParameters.passthroughEnabled) {
            int channelCount = format.channelCount;
            if (channelCount != -1 && channelCount > 2) {
                String mimeType = format.mimeType;
                // 65535 matches no case in the second switch, so a MIME type not listed in the
                // first switch goes straight to the offload check.
                char codecIndex = 65535;
                if (mimeType != null) {
                    switch (mimeType) {
                        case "audio/eac3-joc":
                            codecIndex = 0;
                            break;
                        case "audio/ac3":
                            codecIndex = 1;
                            break;
                        case "audio/ac4":
                            codecIndex = 2;
                            break;
                        case "audio/eac3":
                            codecIndex = 3;
                            break;
                        default:
                            break;
                    }
                    // The four codecs share one branch with no break. A codec not accepted here
                    // continues to the general offload check below.
                    switch (codecIndex) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            // Example: a six-channel audio/ac3 format is accepted outright on SDK
                            // 31. On SDK 32 or later it is accepted here only when offload support
                            // is null or unsupported.
                            if (LooperUtils.sdkInt >= 32) {
                                AudioOffloadSupport audioOffloadSupport = audioCapabilitiesProbe.offloadSupport;
                                if (audioOffloadSupport == null || !audioOffloadSupport.supported) {
                                    return true;
                                }
                            } else {
                                return true;
                            }
                    }
                }
                // Any multichannel format still undecided, including the listed codecs on devices
                // with offload support, needs SDK 32 or later and every offload condition on the
                // probe to pass.
                if (LooperUtils.sdkInt >= 32) {
                    AudioOffloadSupport audioOffloadSupport = audioCapabilitiesProbe.offloadSupport;
                    if (audioOffloadSupport != null && audioOffloadSupport.supported && audioOffloadSupport.isOffloadEnabled() && audioCapabilitiesProbe.offloadSupport.isGaplessSupported() && audioCapabilitiesProbe.offloadSupport.isAllowed(audioCapabilitiesProbe.parameters, format)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }
}
