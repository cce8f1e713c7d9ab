/*
 * Declares the mod's settings as a Forge config spec: the static initializer defines each value
 * with its default and allowed range in four sections (general, defense, flee, tier_weights), then
 * builds SPEC from them. Each public field is a handle that other code reads at run time, while
 * SPEC is what gets registered so Forge loads the values from a config file.
 */
package com.calsatra.awakenedmobs;

import net.minecraftforge.common.ForgeConfigSpec;

public class AMConfig {

    /**
     * Built last in the static block from every value defined before it; AwakenedMobs registers it
     * as the COMMON config.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue WEAPON_CHANCE;
    public static final ForgeConfigSpec.BooleanValue ARMOR_ENABLED;
    public static final ForgeConfigSpec.DoubleValue ARMOR_CHANCE;
    public static final ForgeConfigSpec.DoubleValue RUNNER_CHANCE;
    public static final ForgeConfigSpec.DoubleValue RUNNER_SPEED_BONUS;

    public static final ForgeConfigSpec.DoubleValue PARRY_CHANCE;
    public static final ForgeConfigSpec.DoubleValue DODGE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue GUARD_CHANCE;
    public static final ForgeConfigSpec.IntValue GUARD_DURATION_TICKS;
    public static final ForgeConfigSpec.DoubleValue GUARD_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue GUARD_STABILITY;
    public static final ForgeConfigSpec.IntValue GUARD_BREAK_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue DEFENSE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.DoubleValue DEFENSE_FALLOFF;
    public static final ForgeConfigSpec.IntValue DEFENSE_RECOVERY_TICKS;

    public static final ForgeConfigSpec.DoubleValue FLEE_HEALTH_FRACTION;
    public static final ForgeConfigSpec.DoubleValue FLEE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue FLEE_SPEED_BONUS;

    // weights: higher = more common tier
    public static final ForgeConfigSpec.IntValue WEIGHT_WOOD;
    public static final ForgeConfigSpec.IntValue WEIGHT_STONE;
    public static final ForgeConfigSpec.IntValue WEIGHT_IRON;
    public static final ForgeConfigSpec.IntValue WEIGHT_GOLD;
    public static final ForgeConfigSpec.IntValue WEIGHT_DIAMOND;
    public static final ForgeConfigSpec.IntValue WEIGHT_NETHERITE;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Each push opens a section and must be closed by a pop before the next push, or the
        // following settings would nest inside this section.
        b.comment("Awakened Mobs settings").push("general");

        // defineInRange bounds the value, so a number in the file outside 0.0 to 1.0 fails
        // validation when Forge loads it.
        WEAPON_CHANCE = b.comment("Chance that a zombie or skeleton spawns holding an Epic Fight melee weapon (1.0 = always).")
                .defineInRange("weaponChance", 0.5, 0.0, 1.0);
        ARMOR_ENABLED = b.comment("Master switch for mob armor. Set to false to have mobs spawn without any armor "
                        + "(useful with a resource pack that would otherwise clash). Weapons are unaffected.")
                .define("armorEnabled", true);
        ARMOR_CHANCE = b.comment("Per-slot chance (helmet, chestplate, leggings, boots) that armor is equipped. "
                        + "Ignored when armorEnabled is false.")
                .defineInRange("armorChance", 0.5, 0.0, 1.0);
        RUNNER_CHANCE = b.comment("Chance that a mob spawns as a runner that chases at sprinting-player speed.")
                .defineInRange("runnerChance", 0.13, 0.0, 1.0);
        // Capped at 5.0, that is +500%; unlike the chances above, this is a fraction of speed, not
        // a probability.
        RUNNER_SPEED_BONUS = b.comment("Movement-speed bonus applied to a runner (0.3 = +30%, roughly a sprinting player).")
                .defineInRange("runnerSpeedBonus", 0.3, 0.0, 5.0);
        b.pop();

        b.comment("How weapon-holding mobs react to a player's melee hit. Parry is rolled first, then dodge, then guard. "
                        + "Only mobs this mod armed can defend; a guard stance breaks once it has absorbed guardStability damage. "
                + "The chances below are what a fresh mob gets: defending of any kind makes a mob much worse at defending again for a while (see defenseFalloff), so mobs cannot chain evasions.")
                .push("defense");
        PARRY_CHANCE = b.comment("Chance a melee hit is parried: damage fully negated and the player is knocked back and briefly slowed.")
                .defineInRange("parryChance", 0.10, 0.0, 1.0);
        DODGE_CHANCE = b.comment("Chance a melee hit is dodged: the mob rolls or steps out of the way, fully negating the hit.")
                .defineInRange("dodgeChance", 0.10, 0.0, 1.0);
        GUARD_CHANCE = b.comment("Chance that, just after being hit, a mob raises a guard stance.")
                .defineInRange("guardChance", 0.125, 0.0, 1.0);
        // A minimum of 1 means a raised guard lasts at least one tick; the maximum of 1200 ticks
        // is 60 seconds.
        GUARD_DURATION_TICKS = b.comment("How long the guard stance is held once raised (20 = 1 second, 60 = 3 seconds).")
                .defineInRange("guardDurationTicks", 60, 1, 1200);
        GUARD_REDUCTION = b.comment("Fraction of damage removed while guarding (0.5 = half damage, 1.0 = full block).")
                .defineInRange("guardReduction", 0.5, 0.0, 1.0);
        // At the default 10.0, hits of 4 raw damage add up to 4, 8, then 12, so the third one goes
        // past the limit.
        GUARD_STABILITY = b.comment("Total raw damage a single guard stance can absorb before it breaks. When it breaks, "
                        + "the mob staggers wide open and cannot guard again for guardBreakCooldownTicks "
                        + "(0 = the first blocked hit always breaks the guard).")
                .defineInRange("guardStability", 10.0, 0.0, 10000.0);
        // A minimum of 0 allows no wait at all after a break; the default of 100 ticks is 5
        // seconds.
        GUARD_BREAK_COOLDOWN_TICKS = b.comment("Ticks a mob cannot raise a new guard after its guard is broken (20 = 1 second).")
                .defineInRange("guardBreakCooldownTicks", 100, 0, 1200);
        // The default of 30 ticks is 1.5 seconds; 0 is allowed.
        DEFENSE_COOLDOWN_TICKS = b.comment("Ticks before the same mob can guard/parry again (20 = 1 second).")
                .defineInRange("defenseCooldownTicks", 30, 0, 1200);
        // Worked from the description: at 0.25, a fresh 0.10 parry chance becomes 0.025 after one
        // defense and 0.00625 after two; at 0.0, a single defense would zero every chance.
        DEFENSE_FALLOFF = b.comment("How hard a recent defense suppresses the next one. Every successful guard, parry or dodge "
                        + "multiplies all three of the mob's defense chances by this, so at 0.25 a mob that just dodged is "
                        + "four times less likely to defend the follow-up, and one that defended twice is sixteen times less "
                        + "likely. Stacks up to 4 times. Set to 1.0 to disable the falloff.")
                .defineInRange("defenseFalloff", 0.25, 0.0, 1.0);
        // The range runs from 1 tick to 12000 ticks, which is 10 minutes; the default of 100 is 5
        // seconds.
        DEFENSE_RECOVERY_TICKS = b.comment("Ticks a mob must go without defending to shed one step of the defenseFalloff "
                        + "penalty and drift back toward its full defense chances (20 = 1 second, 100 = 5 seconds).")
                .defineInRange("defenseRecoveryTicks", 100, 1, 12000);
        b.pop();

        b.comment("When badly wounded, a mob may panic and run away from the player instead of fighting. "
                        + "Checked after each hit it survives.")
                .push("flee");
        // For a mob with 20 max health at the default 0.10, flee is considered at 2 health or
        // less.
        FLEE_HEALTH_FRACTION = b.comment("Flee is only considered once the mob's remaining health is at or below this fraction "
                        + "of its max (0.1 = under 10% HP).")
                .defineInRange("fleeHealthFraction", 0.10, 0.0, 1.0);
        FLEE_CHANCE = b.comment("Chance that a mob below the health threshold turns and flees. Rolled once; "
                        + "once a mob starts fleeing it keeps fleeing.")
                .defineInRange("fleeChance", 0.05, 0.0, 1.0);
        // Capped at 5.0 like runnerSpeedBonus; the default 0.15 is half the default runner bonus.
        FLEE_SPEED_BONUS = b.comment("Movement-speed bonus applied while fleeing (0.15 = +15%, a slight panic boost).")
                .defineInRange("fleeSpeedBonus", 0.15, 0.0, 5.0);
        b.pop();

        // The tier weights have no comment of their own, only this section comment; each one
        // accepts 0 to 10000.
        b.comment("Relative weights for which material tier a weapon/armor rolls. Higher = more common.")
                .push("tier_weights");
        // The defaults sum to 35+25+20+8+8+4 = 100, so if tiers are drawn in proportion to weight,
        // each default reads as a percentage: wood 35%, netherite 4%.
        WEIGHT_WOOD = b.defineInRange("wood", 35, 0, 10000);
        WEIGHT_STONE = b.defineInRange("stone", 25, 0, 10000);
        WEIGHT_IRON = b.defineInRange("iron", 20, 0, 10000);
        WEIGHT_GOLD = b.defineInRange("gold", 8, 0, 10000);
        WEIGHT_DIAMOND = b.defineInRange("diamond", 8, 0, 10000);
        WEIGHT_NETHERITE = b.defineInRange("netherite", 4, 0, 10000);
        b.pop();

        // This must come after every define and the last pop; the built spec fixes the keys and
        // sections that Forge validates the file against.
        SPEC = b.build();
    }
}
