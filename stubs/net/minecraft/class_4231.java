// Stand-in for Minecraft's OpenAL buffer: no sound device here.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.OptionalInt;

import javax.sound.sampled.AudioFormat;

public class class_4231 {
	public class_4231(ByteBuffer buffer, AudioFormat format) {
	}

	public OptionalInt method_19688() {
		return OptionalInt.empty();
	}
}
