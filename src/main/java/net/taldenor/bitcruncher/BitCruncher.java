/*
 * Common entry point; on initialization it only writes one info line to a logger named by MOD_ID.
 */
package net.taldenor.bitcruncher;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BitCruncher implements ModInitializer {

    /**
     * Also reused as the Config name in BitcruncherConfig.
     */
    public static final String MOD_ID = "bit-cruncher";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Started Crunching your audio");
    }
}
