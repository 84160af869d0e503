/*
 * Holds the AutoConfig settings, stored under the mod id, and gives static access to the loaded
 * instance through get().
 */
package net.taldenor.bitcruncher;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = BitCruncher.MOD_ID)
public class BitcruncherConfig implements ConfigData {
    /**
     * These annotation bounds cover bits and sampleRateDivisor only, while gain carries no bound.
     */
    @ConfigEntry.BoundedDiscrete(min = 1, max = 16)
    public int bits = 4;
    @ConfigEntry.BoundedDiscrete(min = 1, max = 8)
    public int sampleRateDivisor = 3;
    public float gain = 0.5f;


    /**
     * Looks up the holder on each call, and only works after BitCruncherClient has registered the
     * class.
     */
    public static BitcruncherConfig get() {
        return AutoConfig.getConfigHolder(BitcruncherConfig.class).getConfig();
    }
}
