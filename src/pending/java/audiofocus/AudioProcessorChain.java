/*
 * Runs a fixed list of AudioProcessors as one pipeline. configure passes the format through every
 * processor in order. flush then gathers the active ones and sizes outputBuffers to match, one
 * pending output per active stage, so it must follow configure. queueInput and getOutput both call
 * drainProcessors, which repeatedly feeds each stage's output into the next until nothing moves.
 * End of stream enters at the first active stage and is handed down as each stage finishes.
 */
package audiofocus;

import app.util.AppUtils;

import collect.ImmutableCollections;

import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioProcessorChain {
    /**
     * Processors that were active at the last flush, in list order; index i here pairs with
     * outputBuffers[i].
     */
    public final ArrayList activeProcessors;
    public boolean inputEnded;
    /**
     * outputBuffers[i] holds output of active stage i that stage i+1, or the caller for the last
     * stage, has not yet consumed.
     */
    public ByteBuffer[] outputBuffers;
    public final ImmutableCollections processors;

    public AudioProcessorChain(ImmutableCollections immutableCollections) {
        this.processors = immutableCollections;
        this.activeProcessors = new ArrayList();
        this.outputBuffers = new ByteBuffer[0];
        AudioFormat audioFormat = AudioFormat.NOT_SET;
        this.inputEnded = false;
    }

    /**
     * Throws for NOT_SET input. Returns the output format of the last active stage, or the input
     * unchanged when none is active. For example, formats A to B at an active stage followed by an
     * inactive stage give B.
     */
    public final AudioFormat configure(AudioFormat audioFormat) throws UnhandledAudioFormatException {
        if (!audioFormat.equals(AudioFormat.NOT_SET)) {
            int i = 0;
            while (true) {
                ImmutableCollections immutableCollections = this.processors;
                if (i >= immutableCollections.size()) {
                    return audioFormat;
                }
                AudioProcessor audioProcessor = (AudioProcessor) immutableCollections.get(i);
                AudioFormat configure = audioProcessor.configure(audioFormat);
                if (audioProcessor.isActive()) {
                    // An active stage must report a real output format, or checkState fails.
                    AppUtils.checkState(!configure.equals(AudioFormat.NOT_SET));
                    audioFormat = configure;
                }
                i++;
            }
        } else {
            throw new UnhandledAudioFormatException(audioFormat);
        }
    }

    /**
     * Each outer pass walks stages 0 to last, and a stage is fed only once its previous output is
     * fully consumed. Stage 0 reads the caller's buffer, or EMPTY_BUFFER once that is exhausted;
     * later stages read their predecessor's slot. A pass in which no stage consumed input or held
     * output ends the loop.
     */
    public final void drainProcessors(ByteBuffer byteBuffer) {
        boolean z = true;
        while (z) {
            z = false;
            int i = 0;
            while (true) {
                int lastIndex = getLastIndex();
                ArrayList arrayList = this.activeProcessors;
                if (i <= lastIndex) {
                    if (!this.outputBuffers[i].hasRemaining()) {
                        AudioProcessor audioProcessor = (AudioProcessor) arrayList.get(i);
                        // A stage that has ended with empty output queues end of stream on the
                        // next stage, which is how the signal travels down the chain.
                        if (!audioProcessor.isEnded()) {
                            ByteBuffer input = i > 0 ? this.outputBuffers[i - 1] : byteBuffer.hasRemaining() ? byteBuffer : AudioProcessor.EMPTY_BUFFER;
                            long remaining = input.remaining();
                            audioProcessor.queueInput(input);
                            this.outputBuffers[i] = audioProcessor.getOutput();
                            // Progress means the stage consumed bytes or now holds output. For
                            // example, consuming 512 of 1024 input bytes sets z and forces another
                            // pass.
                            z |= remaining - ((long) input.remaining()) > 0 || this.outputBuffers[i].hasRemaining();
                        } else if (!this.outputBuffers[i].hasRemaining() && i < getLastIndex()) {
                            ((AudioProcessor) arrayList.get(i + 1)).queueEndOfStream();
                        }
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Equal when both hold the same processor objects in the same order, compared by identity;
     * hashCode uses the list's own hash.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProcessorChain)) {
            return false;
        }
        AudioProcessorChain audioProcessorChain = (AudioProcessorChain) obj;
        ImmutableCollections immutableCollections = this.processors;
        if (immutableCollections.size() != audioProcessorChain.processors.size()) {
            return false;
        }
        for (int i = 0; i < immutableCollections.size(); i++) {
            if (immutableCollections.get(i) != audioProcessorChain.processors.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds activeProcessors from the processors that report active after their own flush. It
     * then seeds each output slot with that processor's current output.
     */
    public final void flush() {
        ArrayList arrayList = this.activeProcessors;
        arrayList.clear();
        this.inputEnded = false;
        int i = 0;
        while (true) {
            ImmutableCollections immutableCollections = this.processors;
            if (i < immutableCollections.size()) {
                AudioProcessor audioProcessor = (AudioProcessor) immutableCollections.get(i);
                audioProcessor.flush();
                if (audioProcessor.isActive()) {
                    arrayList.add(audioProcessor);
                }
                i++;
            } else {
                this.outputBuffers = new ByteBuffer[arrayList.size()];
                int i2 = 0;
                while (i2 <= getLastIndex()) {
                    this.outputBuffers[i2] = ((AudioProcessor) arrayList.get(i2)).getOutput();
                    i2++;
                }
                return;
            }
        }
    }

    public final int getLastIndex() {
        return this.outputBuffers.length - 1;
    }

    /**
     * Returns pending final output if there is any. Otherwise it drains with empty input so queued
     * data or end-of-stream output can surface, then returns the last slot, which may still be
     * empty.
     */
    public final ByteBuffer getOutput() {
        if (!isActive()) {
            return AudioProcessor.EMPTY_BUFFER;
        }
        ByteBuffer byteBuffer = this.outputBuffers[getLastIndex()];
        if (byteBuffer.hasRemaining()) {
            return byteBuffer;
        }
        drainProcessors(AudioProcessor.EMPTY_BUFFER);
        return this.outputBuffers[getLastIndex()];
    }

    public final boolean isActive() {
        return !this.activeProcessors.isEmpty();
    }

    /**
     * Ended only after end of stream was queued, the last active stage reports ended, and its
     * output has been fully read.
     */
    public final boolean isEnded() {
        return this.inputEnded && ((AudioProcessor) this.activeProcessors.get(getLastIndex())).isEnded() && !this.outputBuffers[getLastIndex()].hasRemaining();
    }

    /**
     * Only the first active stage is told here; drainProcessors passes end of stream on from stage
     * to stage.
     */
    public final void queueEndOfStream() {
        if (isActive() && !this.inputEnded) {
            this.inputEnded = true;
            ((AudioProcessor) this.activeProcessors.get(0)).queueEndOfStream();
        }
    }

    @Override
    public final int hashCode() {
        return this.processors.hashCode();
    }

    /**
     * Ignored when no stage is active or after end of stream. The caller sees how much was
     * consumed through the position of byteBuffer.
     */
    public final void queueInput(ByteBuffer byteBuffer) {
        if (isActive() && !this.inputEnded) {
            drainProcessors(byteBuffer);
        }
    }

    /**
     * Flushes and resets every processor, not just the active ones, and empties outputBuffers;
     * activeProcessors is left as it is until the next flush.
     */
    public final void reset() {
        int i = 0;
        while (true) {
            ImmutableCollections immutableCollections = this.processors;
            if (i < immutableCollections.size()) {
                AudioProcessor audioProcessor = (AudioProcessor) immutableCollections.get(i);
                audioProcessor.flush();
                audioProcessor.reset();
                i++;
            } else {
                this.outputBuffers = new ByteBuffer[0];
                AudioFormat audioFormat = AudioFormat.NOT_SET;
                this.inputEnded = false;
                return;
            }
        }
    }
}
