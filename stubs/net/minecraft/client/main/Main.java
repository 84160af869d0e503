// Stand-in for the game with Fabric Loader and Mixin: starts the mod, crushes a raw PCM file.
package net.minecraft.client.main;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;

import net.taldenor.bitcruncher.BitCruncher;
import net.taldenor.bitcruncher.BitCruncherClient;
import net.taldenor.bitcruncher.mixin.ChannelListMixin;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Main {
	/**
	 * Unlike Minecraft's main, this takes input and output file paths and starts no game.
	 */
	public static void main(String[] args) throws Exception {
		new BitCruncher().onInitialize();
		new BitCruncherClient().onInitializeClient();
		ByteBuffer decoded = ByteBuffer.wrap(Files.readAllBytes(Path.of(args[0]))).order(ByteOrder.LITTLE_ENDIAN);
		var cir = new CallbackInfoReturnable<>("method_19679", true, decoded);
		Method handler = ChannelListMixin.class.getDeclaredMethod("onGetBuffer", CallbackInfoReturnable.class);
		handler.setAccessible(true);
		handler.invoke(new ChannelListMixin(), cir);
		Files.write(Path.of(args[1]), cir.getReturnValue().array());
	}
}
