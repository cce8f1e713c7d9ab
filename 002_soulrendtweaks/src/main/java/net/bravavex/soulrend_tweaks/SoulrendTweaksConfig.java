/*
 * Builds one Forge config spec with two sections: two_handed, holding the offhand mode (default
 * KICK), and withdrawal, holding the per-gem loss chance (default 0.5, limited to 0–1). The static
 * block fills the public value fields before SPEC is built, and SoulrendTweaks registers SPEC.
 */
package net.bravavex.soulrend_tweaks;

import net.minecraftforge.common.ForgeConfigSpec;

public class SoulrendTweaksConfig {

    public static final ForgeConfigSpec SPEC;

    public enum OffhandRestrictionMode { OFF, KICK }

    public static final ForgeConfigSpec.EnumValue<OffhandRestrictionMode> TWO_HANDED_OFFHAND_MODE;
    public static final ForgeConfigSpec.DoubleValue GEM_LOSS_CHANCE;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.comment("Weapons tagged soulrend_tweaks:two_handed_weapons").push("two_handed");
        TWO_HANDED_OFFHAND_MODE = b.comment("OFF: no restriction. KICK: while a two-handed weapon is in the main hand, "
                        + "the offhand item is moved into the inventory, or dropped if it does not fit.")
                .defineEnum("offhandMode", OffhandRestrictionMode.KICK);
        // Each push is matched by a pop, so the next section starts at the top level instead of
        // nesting.
        b.pop();

        b.comment("Sigil of Withdrawal").push("withdrawal");
        GEM_LOSS_CHANCE = b.comment("Chance that each gem withdrawn from an item is destroyed instead of returned "
                        + "(0.0 = never, 1.0 = always).")
                .defineInRange("gemLossChance", 0.5, 0.0, 1.0);
        b.pop();

        SPEC = b.build();
    }
}
