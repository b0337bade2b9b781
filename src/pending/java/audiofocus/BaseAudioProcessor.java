/*
 * Skeletal AudioProcessor that keeps input and output formats and a reusable direct output buffer.
 * Subclasses supply onConfigure and may override the flush, end-of-stream and reset hooks.
 * configure records the formats; flush copies them into the pending fields and drops output; reset
 * also clears the buffer and formats. Subclasses write output into the cleared buffer returned by
 * replaceOutputBuffer, and getOutput hands that buffer out once.
 */
package audiofocus;

import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {
    public boolean inputEnded;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public AudioFormat inputFormat;
    public AudioFormat outputFormat;
    public AudioFormat pendingInputFormat;
    public AudioFormat pendingOutputFormat;

    public BaseAudioProcessor() {
        ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
        this.outputBuffer = byteBuffer;
        this.buffer = byteBuffer;
        AudioFormat audioFormat = AudioFormat.NOT_SET;
        this.inputFormat = audioFormat;
        this.outputFormat = audioFormat;
        this.pendingInputFormat = audioFormat;
        this.pendingOutputFormat = audioFormat;
    }

    @Override // audiofocus.AudioProcessor
    public final AudioFormat configure(AudioFormat audioFormat) throws UnhandledAudioFormatException {
        this.inputFormat = audioFormat;
        AudioFormat onConfigure = onConfigure(audioFormat);
        this.outputFormat = onConfigure;
        // Returning NOT_SET for an inactive processor lets AudioProcessorChain skip it and keep
        // the incoming format.
        return isActive() ? onConfigure : AudioFormat.NOT_SET;
    }

    @Override // audiofocus.AudioProcessor
    public final void flush() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.pendingInputFormat = this.inputFormat;
        this.pendingOutputFormat = this.outputFormat;
        onFlush();
    }

    @Override // audiofocus.AudioProcessor
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override // audiofocus.AudioProcessor
    public boolean isActive() {
        return this.outputFormat != AudioFormat.NOT_SET;
    }

    @Override // audiofocus.AudioProcessor
    public boolean isEnded() {
        // Identity check against EMPTY_BUFFER. The processor counts as ended only after end of
        // stream was queued and its output was taken by getOutput or dropped by flush.
        return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    public abstract AudioFormat onConfigure(AudioFormat audioFormat) throws UnhandledAudioFormatException;

    public void onFlush() {
    }

    public void onQueueEndOfStream() {
    }

    public void onReset() {
    }

    @Override // audiofocus.AudioProcessor
    public final void queueEndOfStream() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    /**
     * Grows only when capacity is below i. For example, asking for 4096 bytes with a 2048-byte
     * buffer allocates a new native-order direct buffer, while asking for 1024 clears and reuses
     * the old one. Either way position is 0 and limit equals capacity.
     */
    public final ByteBuffer replaceOutputBuffer(int i) {
        if (this.buffer.capacity() < i) {
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(i);
            allocateDirect.order(ByteOrder.nativeOrder());
            this.buffer = allocateDirect;
        } else {
            ((Buffer) this.buffer).clear();
        }
        this.outputBuffer = this.buffer;
        return this.outputBuffer;
    }

    @Override // audiofocus.AudioProcessor
    public final void reset() {
        // flush runs first so that onFlush still sees the formats before they are cleared.
        flush();
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        AudioFormat audioFormat = AudioFormat.NOT_SET;
        this.inputFormat = audioFormat;
        this.outputFormat = audioFormat;
        this.pendingInputFormat = audioFormat;
        this.pendingOutputFormat = audioFormat;
        onReset();
    }
}
