/*
 * Rewrites the ByteBuffer returned by method_19679 of class_4229 by passing it through
 * BitcrushEffect.process.
 */
package net.taldenor.bitcruncher.mixin;

import java.nio.ByteBuffer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.taldenor.bitcruncher.BitcrushEffect;
import net.minecraft.class_4229;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_4229.class)
public class ChannelListMixin {

    /**
     * Injected at RETURN, so the original method builds its buffer first, and the caller receives
     * the processed buffer in its place.
     */
    @Inject(method = "method_19679", at = @At("RETURN"), cancellable = true)
    private void onGetBuffer(CallbackInfoReturnable<ByteBuffer> cir) {
        cir.setReturnValue(BitcrushEffect.process(cir.getReturnValue()));
    }
}
