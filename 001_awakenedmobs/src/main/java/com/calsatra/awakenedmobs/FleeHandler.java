package com.calsatra.awakenedmobs;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Occasionally lets a wounded mob flee. When a rule-matched mob survives a hit that leaves it at or below
 * {@code FLEE_HEALTH_FRACTION} of its max health, it may (with {@code FLEE_CHANCE}) start fleeing from
 * players via a top-priority {@link AvoidEntityGoal}, moving {@code FLEE_SPEED_BONUS} faster.
 */
@Mod.EventBusSubscriber(modid = "awakenedmobs")
public final class FleeHandler {

    /** Persistent-data flag marking a mob that has started fleeing; prevents repeat flee-triggers. */
    private static final String FLEEING_TAG = "awakenedmobs_fleeing";

    /** Fixed UUID for the flee speed modifier, so it is only added once. */
    public static final UUID FLEE_SPEED_UUID = UUID.fromString("7c2d1e4a-9b3f-4d8e-a1c2-3f4b5d6e7a8b");

    /** Distance within which the flee goal reacts to players. */
    private static final float FLEE_DETECTION_RANGE = 16.0F;

    private FleeHandler() {}

    /**
     * LOW priority lets higher-priority listeners adjust the amount first, so getAmount here
     * reflects their changes.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onLivingHurt(LivingHurtEvent event) {
        // PathfinderMob is required because AvoidEntityGoal only accepts one.
        if (!(event.getEntity() instanceof PathfinderMob mob)) return;
        if (mob.m_9236_().m_5776_()) return;
        // Only rule-matched mobs may flee.
        if (!canFlee(mob)) return;

        CompoundTag data = mob.getPersistentData();
        // One flee-trigger per mob.
        if (data.m_128471_(FLEEING_TAG)) return;

        // For example, max health 20 and fraction 0.3 give a threshold of 6. At health 10, a hit
        // of 5 leaves 5, which is eligible. A hit of 12 leaves -2, which is lethal, so the mob
        // does not flee.
        float remaining = mob.m_21223_() - event.getAmount();
        float threshold = mob.m_21233_() * AMConfig.FLEE_HEALTH_FRACTION.get().floatValue();
        // Only flee wounded-but-surviving mobs.
        if (remaining <= 0f || remaining > threshold) return;
        // Occasional (not deterministic): only FLEE_CHANCE of them run.
        if (mob.m_217043_().m_188500_() >= AMConfig.FLEE_CHANCE.get()) return;

        // The flag is set only after the roll succeeds, so a failed roll lets later hits try
        // again.
        data.m_128379_(FLEEING_TAG, true);

        applySpeedBoost(mob);
        addFleeGoal(mob);

        // Clear attack target and panic.
        mob.m_6710_(null);
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12353_, SoundSource.HOSTILE, 0.6F, 1.4F);
    }

    /**
     * Re-adds the flee goal when a flagged mob joins a level, since the {@code AvoidEntityGoal} instance
     * is not kept when the entity is reconstructed.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof PathfinderMob mob)) return;
        // Same gate as onLivingHurt.
        if (!canFlee(mob)) return;
        // The persistent flag outlives reloads, which is why only flagged mobs get the goal
        // re-added here.
        if (!mob.getPersistentData().m_128471_(FLEEING_TAG)) return;
        addFleeGoal(mob);
    }

    /**
     * A mob may flee only if a config rule matched it.
     */
    private static boolean canFlee(Mob mob) {
        return MobRuleManager.INSTANCE.hasRuleFor(mob);
    }

    private static void applySpeedBoost(Mob mob) {
        AttributeInstance speed = mob.m_21051_(Attributes.f_22279_);
        // A matching UUID prevents stacking. A mob without the speed attribute gets no boost.
        if (speed != null && speed.m_22111_(FLEE_SPEED_UUID) == null) {
            // MULTIPLY_TOTAL scales by 1 + bonus. For example, a bonus of 0.5 gives 1.5× speed.
            speed.m_22125_(new AttributeModifier(FLEE_SPEED_UUID, "Awakened flee",
                    AMConfig.FLEE_SPEED_BONUS.get(), AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    private static void addFleeGoal(PathfinderMob mob) {
        double speedModifier = 1.0; // the speed attribute already carries FLEE_SPEED_BONUS
        // Priority 0 puts fleeing ahead of lower-priority goals. The walk and sprint multipliers
        // are both 1.0.
        mob.f_21345_.m_25352_(0, new AvoidEntityGoal<>(mob, Player.class,
                FLEE_DETECTION_RANGE, speedModifier, speedModifier));
    }
}
