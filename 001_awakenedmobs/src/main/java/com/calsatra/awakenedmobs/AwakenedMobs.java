/*
 * Forge mod entry point whose constructor registers the settings spec and logs a load message.
 */
package com.calsatra.awakenedmobs;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(AwakenedMobs.MODID)
public class AwakenedMobs {

    public static final String MODID = "awakenedmobs";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AwakenedMobs() {
        // The COMMON type loads on both client and server; Forge names the file
        // awakenedmobs-common.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, AMConfig.SPEC);
        LOGGER.info("Awakened Mobs loaded - mobs are waking up.");
    }
}
