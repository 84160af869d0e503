package net.taldenor.bitcruncher;

import static org.junit.Assert.*;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.*;
import java.nio.file.*;
import java.util.*;

import javax.sound.sampled.AudioFormat;

import net.minecraft.class_4234;
import net.minecraft.client.main.Main;
import net.taldenor.bitcruncher.mixin.AudioStreamMixin;

import org.junit.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class BitCruncherTest {
	static final Path CONFIG = Path.of("config", "bit-cruncher.json5");

	/**
	 * Samples are written little-endian, the order Main wraps the file in, and flip leaves the
	 * position at 0 and the limit at the end.
	 */
	static ByteBuffer pcm(int... samples) {
		ByteBuffer buffer = ByteBuffer.allocate(2 * samples.length).order(ByteOrder.LITTLE_ENDIAN);
		for (int sample : samples) buffer.putShort((short) sample);
		return buffer.flip();
	}

	@Before
	@After
	public void removeConfig() throws Exception {
		Files.deleteIfExists(CONFIG);
	}

	@Test
	public void startLogsAndCrushesOggBufferWithDefaultsItWrites() throws Exception {
		// Files.write does not create parent directories, so target/ must already exist.
		Files.write(Path.of("target/in.raw"), pcm(-1000, 3000, 7000, 5000, 100).array());
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log));
		Main.main(new String[] {"target/in.raw", "target/out.raw"});
		System.setErr(err);
		assertTrue(log.toString().contains("Started Crunching your audio"));
		// The defaults give mask -4096 and gain 0.5: -1000 becomes -4096, is held for three
		// samples and is halved to -2048; 5000 becomes 4096, then 2048.
		assertArrayEquals(pcm(-2048, -2048, -2048, 2048, 2048).array(), Files.readAllBytes(Path.of("target/out.raw")));
		assertEquals("{\n\t\"bits\": 4,\n\t\"sampleRateDivisor\": 3,\n\t\"gain\": 0.5\n}", Files.readString(CONFIG));
	}

	@Test
	public void streamIsWrappedAndPreReadWithEditedConfig() throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, "{ bits: 8, sampleRateDivisor: 2, gain: 2.0 }");
		// register replaces the serializer the stub holds, so this init rereads the edited file.
		new BitCruncherClient().onInitializeClient();
		List<ByteBuffer> chunks = new ArrayList<>();
		class_4234 stream = new class_4234() {
			public AudioFormat method_19719() {
				return new AudioFormat(4, 16, 1, true, false);
			}

			public ByteBuffer method_19720(int size) {
				assertEquals(8, size);
				chunks.add(pcm(-5, 300, 20000, 100));
				return chunks.get(chunks.size() - 1);
			}

			public void close() {
			}
		};
		var ci = new CallbackInfo("method_19643", true);
		Method handler = AudioStreamMixin.class.getDeclaredMethod("onSetStream", class_4234.class, CallbackInfo.class);
		handler.setAccessible(true);
		handler.invoke(new AudioStreamMixin(), stream, ci);
		assertTrue(ci.isCancelled());
		assertEquals(4, chunks.size());
		// With bits 8 the mask is -256: -5 becomes -256, is doubled to -512 and is held for two
		// samples; 20000 becomes 19968, and doubling it passes 32767, so it is clamped.
		for (ByteBuffer chunk : chunks) assertEquals(pcm(-512, -512, 32767, 32767), chunk);
	}

	@Test
	public void dataGeneratorIsRegistered() throws Exception {
		String mod = new String(getClass().getResourceAsStream("/fabric.mod.json").readAllBytes());
		assertTrue(mod.contains("\"fabric-datagen\": [\"" + BitCruncherDataGenerator.class.getName() + "\"]"));
	}
}
