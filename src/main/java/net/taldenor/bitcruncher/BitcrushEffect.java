package net.taldenor.bitcruncher;

import java.nio.ByteBuffer;

public class BitcrushEffect {
	// Crushes 16-bit samples in place: top bits kept, held over sampleRateDivisor, times gain.
	public static ByteBuffer process(ByteBuffer buffer) {
		BitcruncherConfig config = BitcruncherConfig.get();
		// With bits 4 the mask is -1 << 12, so -1000 becomes -4096, then gain 0.5 gives -2048.
		int mask = -1 << (Short.SIZE - config.bits);
		int held = 0;
		// Absolute get and put leave the position unchanged.
		for (int i = 0, at = buffer.position(); at + Short.BYTES <= buffer.limit(); i++, at += Short.BYTES) {
			if (i % config.sampleRateDivisor == 0) held = buffer.getShort(at) & mask;
			buffer.putShort(at, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, held * config.gain)));
		}
		return buffer;
	}
}
