/*
 * Takes over the injected stream-setting method of class_4224 so that every chunk read from the
 * new class_4234 passes through BitcrushEffect.process. The incoming stream is wrapped and stored
 * in field_18896. The per-read size field_18895 is then recomputed from the stream's format. Up to
 * four chunks are read and queued on the OpenAL source field_18893 before the original method is
 * cancelled.
 */
package net.taldenor.bitcruncher.mixin;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.taldenor.bitcruncher.BitcrushEffect;
import net.minecraft.class_4224;
import net.minecraft.class_4231;
import net.minecraft.class_4234;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.openal.AL10;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4224.class)
public class AudioStreamMixin {

    @Shadow
    private @Nullable class_4234 field_18896;

    @Shadow
    private int field_18895;
    @Shadow @Final private int field_18893;
    // field_18895 => bytes per second of audio, used as the read size for each queued buffer

    /**
     * Replaces the incoming stream with one that bitcrushes every chunk it reads,
     * then pre-queues the first buffers itself.
     */
    @Inject(method = "method_19643", at = @At("HEAD"), cancellable = true)
    private void onSetStream(class_4234 incoming, CallbackInfo ci) {

        // Format and close go straight to the incoming stream, so only reads are changed, and a
        // null read is passed on as null rather than handed to process.
        class_4234 wrapped = new class_4234() {
            @Override
            public AudioFormat method_19719() {
                return incoming.method_19719();
            }

            @Override
            public ByteBuffer method_19720(int size) throws IOException {
                ByteBuffer raw = incoming.method_19720(size);
                if (raw == null) return null;
                return BitcrushEffect.process(raw);
            }

            @Override
            public void close() throws IOException {
                incoming.close();
            }
        };
        this.field_18896 = wrapped;
        AudioFormat format = wrapped.method_19719();
        // Example: 16-bit stereo at 44100 Hz gives 16 / 8.0 = 2.0, then 2.0 * 2 * 44100 = 176400
        // bytes.
        this.field_18895 = (int) (format.getSampleSizeInBits() / 8.0F * format.getChannels() * format.getSampleRate());
        try {
            // A null chunk is skipped, and a chunk is only queued when method_19688 yields a
            // buffer id.
            for(int i = 0; i < 4; ++i) {
                ByteBuffer byteBuffer = this.field_18896.method_19720(this.field_18895);
                if (byteBuffer != null) {
                    new class_4231(byteBuffer, this.field_18896.method_19719()).method_19688().ifPresent((p) -> AL10.alSourceQueueBuffers(this.field_18893, new int[]{p}));
                }
            }
        } catch (IOException e) {
            // a failed read leaves the source with whatever was queued so far
        }
        // Cancelling skips the original method body, so the setup above fully takes its place.
        ci.cancel();
    }
}
