/*
 * Client-only entry point that registers BitcruncherConfig with AutoConfig and uses the Jankson
 * serializer to load and save it.
 */
package net.taldenor.bitcruncher;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BitCruncherClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Must run before any BitcruncherConfig.get() call, because that call looks up this
        // registered holder.
        AutoConfig.register(BitcruncherConfig.class, JanksonConfigSerializer::new);
    }
}
