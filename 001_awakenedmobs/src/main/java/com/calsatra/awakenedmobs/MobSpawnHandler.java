/*
 * Equips mobs that MobRuleManager covers as they first join a server-side level: separate rolls
 * from the mob's own random source decide an Epic Fight main-hand weapon, vanilla armor slot by
 * slot, and a runner speed modifier. rollTier's six weights pick both the weapon tier and the
 * armor material. Ids are built as tier_kind or material_piece and looked up through item, which
 * gives null for unregistered ids and so leaves that slot alone.
 */
package com.calsatra.awakenedmobs;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/** Arms rule-matched mobs as they spawn: an Epic Fight weapon, armor per slot, and maybe a runner's speed bonus. */
@Mod.EventBusSubscriber(modid = "awakenedmobs")
public final class MobSpawnHandler {

    /** Persistent-data flag marking a mob this mod armed; only those defend. */
    private static final String ARMED_TAG = "awakenedmobs_armed";
    /** Fixed UUID for the runner speed modifier, so it is only added once. */
    public static final UUID RUNNER_SPEED_UUID = UUID.fromString("3e8a6f1c-2d4b-4c7e-9f0a-5b1c2d3e4f5a");
    /** Weapon tiers and armor materials, in the order of the tier weights. */
    private static final String[] WEAPON_TIERS = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
    private static final String[] ARMOR_MATERIALS = {"leather", "chainmail", "iron", "golden", "diamond", "netherite"};
    private static final String[] WEAPON_KINDS = {"greatsword", "spear", "longsword", "tachi", "dagger"};
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final String[] ARMOR_PIECES = {"helmet", "chestplate", "leggings", "boots"};

    private MobSpawnHandler() {}

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Skipping client levels and mobs loaded from disk equips each mob once, when it first
        // appears, instead of rerolling its gear every time it is loaded.
        if (event.getLevel().m_5776_() || event.loadedFromDisk()) return;
        if (!(event.getEntity() instanceof Mob mob) || !MobRuleManager.INSTANCE.hasRuleFor(mob)) return;
        RandomSource rng = mob.m_217043_();

        if (rng.m_188500_() < AMConfig.WEAPON_CHANCE.get()) {
            int tier = rollTier(rng);
            // A tier of -1 (all weights 0) gives no weapon and skips the kind draw; otherwise tier
            // 2 with kind index 1 builds epicfight:iron_spear.
            Item weapon = tier < 0 ? null
                    : item("epicfight", WEAPON_TIERS[tier] + "_" + WEAPON_KINDS[rng.m_188503_(WEAPON_KINDS.length)]);
            if (weapon != null) {
                mob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(weapon));
                // Set only after equipping, so a weapon id missing from the registry leaves the
                // mob unflagged.
                mob.getPersistentData().m_128379_(ARMED_TAG, true);
            }
        }

        if (AMConfig.ARMOR_ENABLED.get()) {
            for (int i = 0; i < ARMOR_SLOTS.length; i++) {
                // Each slot rolls its chance and its tier separately, so one mob can wear mixed
                // materials, e.g. an iron helmet with leather boots.
                if (rng.m_188500_() >= AMConfig.ARMOR_CHANCE.get()) continue;
                int tier = rollTier(rng);
                Item armor = tier < 0 ? null : item("minecraft", ARMOR_MATERIALS[tier] + "_" + ARMOR_PIECES[i]);
                if (armor != null) mob.m_8061_(ARMOR_SLOTS[i], new ItemStack(armor));
            }
        }

        if (rng.m_188500_() < AMConfig.RUNNER_CHANCE.get()) {
            AttributeInstance speed = mob.m_21051_(Attributes.f_22279_);
            // The UUID check keeps a mob from getting the bonus twice; MULTIPLY_TOTAL scales the
            // final speed by 1 + bonus, e.g. a base of 0.25 with a 0.3 bonus gives 0.325.
            if (speed != null && speed.m_22111_(RUNNER_SPEED_UUID) == null) {
                speed.m_22125_(new AttributeModifier(RUNNER_SPEED_UUID, "Awakened runner",
                        AMConfig.RUNNER_SPEED_BONUS.get(), AttributeModifier.Operation.MULTIPLY_TOTAL));
            }
        }
    }

    /** Index of a tier rolled by the tier weights, or -1 when they are all 0. */
    private static int rollTier(RandomSource rng) {
        int[] weights = {AMConfig.WEIGHT_WOOD.get(), AMConfig.WEIGHT_STONE.get(), AMConfig.WEIGHT_IRON.get(),
                AMConfig.WEIGHT_GOLD.get(), AMConfig.WEIGHT_DIAMOND.get(), AMConfig.WEIGHT_NETHERITE.get()};
        int total = 0;
        for (int w : weights) total += w;
        if (total <= 0) return -1;
        // Subtracts each weight from the roll until the roll goes negative: with weights 10, 5, 3,
        // 1, 1, 0 (total 20), a roll of 12 becomes 2 and then -3, giving index 1 (stone or
        // chainmail).
        int roll = rng.m_188503_(total);
        for (int i = 0; i < weights.length; i++) {
            roll -= weights[i];
            if (roll < 0) return i;
        }
        return -1;
    }

    private static Item item(String namespace, String path) {
        ResourceLocation id = new ResourceLocation(namespace, path);
        return ForgeRegistries.ITEMS.containsKey(id) ? ForgeRegistries.ITEMS.getValue(id) : null;
    }
}
