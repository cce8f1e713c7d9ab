/*
 * Mod entry point; its constructor registers SoulrendTweaksConfig.SPEC as the COMMON config.
 */
package net.bravavex.soulrend_tweaks;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(SoulrendTweaks.MODID)
public class SoulrendTweaks {

    public static final String MODID = "soulrend_tweaks";

    public SoulrendTweaks() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SoulrendTweaksConfig.SPEC);
    }
}
