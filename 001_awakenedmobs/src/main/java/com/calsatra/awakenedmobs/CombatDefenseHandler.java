package com.calsatra.awakenedmobs;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.item.DaggerItem;
import yesman.epicfight.world.item.GreatswordItem;
import yesman.epicfight.world.item.LongswordItem;
import yesman.epicfight.world.item.SpearItem;
import yesman.epicfight.world.item.TachiItem;
import yesman.epicfight.world.item.UchigatanaItem;

/**
 * Gives armed mobs the ability to <b>guard</b>, <b>parry</b> and <b>dodge</b> when a player attacks them.
 *
 * <ul>
 *   <li><b>Guard</b> — raise a block: incoming hits are cancelled and re-applied at reduced strength,
 *       and a per-guard <em>stamina</em> pool depletes as it absorbs; when it runs out the guard
 *       <b>breaks</b>.</li>
 *   <li><b>Parry</b> — cancel the hit entirely, briefly stun the attacker and push them back.</li>
 *   <li><b>Dodge</b> — cancel the hit and step or roll backward or out to either side of the attack line.</li>
 * </ul>
 *
 * Each action has its own cooldown, and the reactions are played as <b>synchronized</b> Epic Fight animations
 * when the mob has an Epic Fight patch. Defensive actions fire at the <em>start</em> of an incoming attack.
 */
@Mod.EventBusSubscriber(modid = "awakenedmobs")
public final class CombatDefenseHandler {

    /** Active guards: mob -> server game time the guard expires. */
    private static final Map<LivingEntity, Long> GUARD_UNTIL = new WeakHashMap<>();
    /**
     * Remaining "guard stamina" per block: how much incoming damage a guard can absorb before it breaks.
     * Incoming damage depletes it; when it hits zero the guard breaks.
     */
    private static final Map<LivingEntity, Float> GUARD_STAMINA = new WeakHashMap<>();
    /** Guard cooldowns — tracked separately so a broken/just-ended guard can't instantly re-guard. */
    private static final Map<LivingEntity, Long> GUARD_COOLDOWN_UNTIL = new WeakHashMap<>();
    /** Parry/dodge cooldowns — together these pace defensive actions to keep them predictable. */
    private static final Map<LivingEntity, Long> PARRY_COOLDOWN_UNTIL = new WeakHashMap<>();
    private static final Map<LivingEntity, Long> DODGE_COOLDOWN_UNTIL = new WeakHashMap<>();
    /**
     * Defensive "fatigue" per mob: counts recent defensive actions, each multiplying future reaction
     * chances by {@code DEFENSE_FALLOFF}. Recovers by one every {@code DEFENSE_RECOVERY_TICKS}.
     */
    private static final Map<LivingEntity, Integer> DEFENSE_FATIGUE = new WeakHashMap<>();
    private static final Map<LivingEntity, Long> LAST_DEFENSE_TICK = new WeakHashMap<>();
    /**
     * Mobs currently receiving a re-applied (reduced-by-guard) damage packet. While in here we let the
     * hit through un-intercepted and skip re-triggering the guard logic (so we neither recurse nor drain
     * the stamina pool for our own scaled-down hits).
     */
    private static final Set<LivingEntity> REAPPLYING_DAMAGE =
            Collections.newSetFromMap(new WeakHashMap<>());
    /** Set when an Epic Fight API error is caught; turns off all defense (fail safe). */
    private static volatile boolean defenseDisabled = false;
    /** Cap on defensive fatigue. */
    private static final int MAX_FATIGUE = 4;

    private CombatDefenseHandler() {}

    /** The three Epic Fight reaction animations for a given weapon family (parry may reuse guard-hit). */
    private record GuardAnims(AssetAccessor<? extends StaticAnimation> guard,
                              AssetAccessor<? extends StaticAnimation> guardHit,
                              AssetAccessor<? extends StaticAnimation> parry) {}

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingAttack(LivingAttackEvent event) {
        if (defenseDisabled) return;
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().m_5776_()) return;
        // Our own guard-scaled redamage pass: let it through without re-triggering defense or draining stamina.
        if (REAPPLYING_DAMAGE.contains(mob)) return;
        // Hits landing inside the invulnerability window slip past undefended, unless the damage
        // source carries the exempt damage tag.
        if (mob.f_19802_ > 10 && !event.getSource().m_269533_(DamageTypeTags.f_273918_)) return;
        // Only a mob that's actually wielding a melee weapon gets to defend.
        if (!isHoldingMeleeWeapon(mob)) return;
        // Only a genuinely-armed (rule-applied) mob defends.
        if (!mob.getPersistentData().m_128471_("awakenedmobs_armed")) return;
        if (!(event.getSource().m_7640_() instanceof Player attacker)) return;
        // LinkageError also covers missing Epic Fight classes or methods, which a RuntimeException
        // catch alone would miss. Nothing in this class clears defenseDisabled, so one failure
        // keeps defense off for the rest of the run.
        try {
            handleDefense(mob, attacker, event);
        } catch (LinkageError | RuntimeException e) {
            // An Epic Fight API mismatch must never take out combat: disable defense and carry on.
            defenseDisabled = true;
            AwakenedMobs.LOGGER.error("Awakened Mobs: disabling mob guard/parry/dodge after an Epic Fight API error. "
                    + "Is the installed Epic Fight version compatible?", e);
        }
    }

    private static void handleDefense(Mob mob, Player attacker, LivingAttackEvent event) {
        long now = mob.m_9236_().m_46467_();
        MobPatch mobPatch = EpicFightCapabilities.getEntityPatch(mob, MobPatch.class);
        GuardAnims anims = guardAnimsFor(mob.m_21205_().m_41720_());

        // Already guarding and still guarding: soak the hit.
        Long guardUntil = GUARD_UNTIL.get(mob);
        // Guard expiry is not cleaned up: an expired entry just stays in the map until the next
        // guard overwrites it. A guard covers ticks up to but not including guardUntil.
        if (guardUntil != null && now < guardUntil) {
            // While a guard is up, parry and dodge are never rolled, and no fatigue is added for
            // the blocked hit.
            blockWhileGuarding(mob, mobPatch, anims, event);
            return;
        }

        RandomSource rng = mob.m_217043_();
        // Consecutive defensive actions dull reaction chance.
        double fatigueMul = defenseMultiplier(mob, now);

        // The order is fixed: parry, then dodge, then guard. Each check draws a fresh random
        // number, so dodge only gets a roll when parry was not ready or missed. For example, with
        // parry 0.2 and dodge 0.3, the effective dodge rate is 0.8 × 0.3 = 0.24.
        Long parryCd = PARRY_COOLDOWN_UNTIL.get(mob);
        boolean parryReady = parryCd == null || now >= parryCd;
        if (parryReady && rng.m_188500_() < AMConfig.PARRY_CHANCE.get() * fatigueMul) {
            parry(mob, mobPatch, anims, attacker, event);
            PARRY_COOLDOWN_UNTIL.put(mob, now + AMConfig.DEFENSE_COOLDOWN_TICKS.get());
            noteDefense(mob, now);
            return;
        }

        Long dodgeCd = DODGE_COOLDOWN_UNTIL.get(mob);
        boolean dodgeReady = dodgeCd == null || now >= dodgeCd;
        if (dodgeReady && rng.m_188500_() < AMConfig.DODGE_CHANCE.get() * fatigueMul) {
            dodge(mob, mobPatch, attacker, event, rng);
            DODGE_COOLDOWN_UNTIL.put(mob, now + AMConfig.DEFENSE_COOLDOWN_TICKS.get());
            noteDefense(mob, now);
            return;
        }

        Long guardCd = GUARD_COOLDOWN_UNTIL.get(mob);
        boolean guardReady = guardCd == null || now >= guardCd;
        if (guardReady && rng.m_188500_() < AMConfig.GUARD_CHANCE.get() * fatigueMul) {
            // Block for a while. Stamina begins full and bleeds down as it absorbs hits; it breaks when empty.
            long guardEnd = now + AMConfig.GUARD_DURATION_TICKS.get();
            GUARD_UNTIL.put(mob, guardEnd);
            GUARD_STAMINA.put(mob, AMConfig.GUARD_STABILITY.get().floatValue());
            // The post-guard cooldown starts once the guard ends, so the mob must wait it out before re-guarding.
            GUARD_COOLDOWN_UNTIL.put(mob, guardEnd + AMConfig.DEFENSE_COOLDOWN_TICKS.get());
            // The recovery start is set to guardEnd, which is in the future. currentFatigue clamps
            // the negative elapsed time to 0, so fatigue does not recover while the guard is up.
            noteDefense(mob, now, guardEnd); // the raised guard counts as defense; recovery waits until it drops
            raiseGuard(mob, mobPatch, anims);
        }
    }

    /** Current defensive reaction multiplier from post-action fatigue: DEFENSE_FALLOFF^fatigue. */
    private static double defenseMultiplier(LivingEntity mob, long now) {
        int fatigue = currentFatigue(mob, now);
        // For example, falloff 0.5 with fatigue 2 gives 0.25, so a parry chance of 0.4 becomes
        // 0.1.
        return fatigue == 0 ? 1.0 : Math.pow(AMConfig.DEFENSE_FALLOFF.get(), fatigue);
    }

    /** Fatigue after applying passive recovery at {@code now}. */
    private static int currentFatigue(LivingEntity mob, long now) {
        Integer stored = DEFENSE_FATIGUE.get(mob);
        if (stored == null) return 0;
        Long last = LAST_DEFENSE_TICK.get(mob);
        // Without a recorded tick, no recovery is applied.
        long elapsed = last == null ? 0 : Math.max(0, now - last);
        // For example, stored 3, last 100, now 250 and recovery 60 give 150 / 60 = 2 recovered, so
        // fatigue is 1.
        long recovered = elapsed / AMConfig.DEFENSE_RECOVERY_TICKS.get();
        return (int) Math.max(0, stored - recovered);
    }

    /** Records a defensive action now (bumps fatigue, restarts recovery from this tick). */
    private static void noteDefense(LivingEntity mob, long now) { noteDefense(mob, now, now); }

    /** Records a defensive action whose recovery window begins at {@code recoveryFrom} (e.g. a guard's end). */
    private static void noteDefense(LivingEntity mob, long now, long recoveryFrom) {
        // Recovery is applied before the +1, so the new value never exceeds MAX_FATIGUE. With a
        // cap of 4 and falloff 0.5, the floor multiplier is 0.0625.
        DEFENSE_FATIGUE.put(mob, Math.min(currentFatigue(mob, now) + 1, MAX_FATIGUE));
        LAST_DEFENSE_TICK.put(mob, recoveryFrom);
    }

    private static void parry(Mob mob, MobPatch mobPatch, GuardAnims anims, Player attacker, LivingAttackEvent event) {
        event.setCanceled(true);
        if (mobPatch != null) mobPatch.playAnimationSynchronized(anims.parry(), 0.0F);
        // Parrying stuns and repels the attacker.
        PlayerPatch attackerPatch = EpicFightCapabilities.getEntityPatch(attacker, PlayerPatch.class);
        if (attackerPatch != null) {
            attackerPatch.applyStun(StunType.SHORT, 0.5F);
        }
        attacker.m_147240_(0.5, mob.m_20185_() - attacker.m_20185_(), mob.m_20189_() - attacker.m_20189_());
        attacker.f_19864_ = true;
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12346_, SoundSource.HOSTILE, 1.0F, 0.8F);
    }

    private static void dodge(Mob mob, MobPatch mobPatch, Player attacker, LivingAttackEvent event, RandomSource rng) {
        event.setCanceled(true); // the attack whiffs

        // Horizontal "away from the attacker" — the line the attack came from.
        double dx = mob.m_20185_() - attacker.m_20185_();
        double dz = mob.m_20189_() - attacker.m_20189_();
        double len = Math.sqrt(dx * dx + dz * dz);
        // When the attacker stands at the same x/z, normalizing would divide by near zero, so a
        // random unit direction is used instead.
        if (len < 1.0e-4) {
            double angle = rng.m_188500_() * Math.PI * 2.0;
            dx = Math.cos(angle);
            dz = Math.sin(angle);
        } else {
            dx /= len;
            dz /= len;
        }

        // The roll / hop side-step: backward, or straight out to either side of the attack line.
        // (No forward "step into the attacker" option.)
        AssetAccessor<? extends StaticAnimation> anim;
        double mx, mz, power;
        // Four equally likely outcomes. The two side steps use the away vector rotated 90° each
        // way, so the vector stays unit length.
        switch (rng.m_188503_(4)) {
            case 0 -> { anim = Animations.BIPED_ROLL_BACKWARD; mx = dx; mz = dz; power = 0.9; }   // roll away
            case 1 -> { anim = Animations.BIPED_STEP_BACKWARD; mx = dx; mz = dz; power = 0.6; }   // hop back
            case 2 -> { anim = Animations.BIPED_STEP_LEFT; mx = -dz; mz = dx; power = 0.6; }      // dodge left
            default -> { anim = Animations.BIPED_STEP_RIGHT; mx = dz; mz = -dx; power = 0.6; }    // dodge right
        }

        // The Epic Fight move-animation does the visible step; without a patch, move the mob directly.
        if (mobPatch != null) {
            mobPatch.playAnimationSynchronized(anim, 0.0F);
        } else {
            // Without a patch, the step is a velocity of unit direction × power. For example, a
            // roll-away moves at 0.9 along the away line.
            mob.m_20334_(mx * power, mob.m_20184_().f_82480_, mz * power);
            mob.f_19864_ = true;
        }
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12317_, SoundSource.HOSTILE, 0.4F, 1.4F);
    }

    /** Raises the weapon-appropriate guard stance. */
    private static void raiseGuard(Mob mob, MobPatch mobPatch, GuardAnims anims) {
        if (mobPatch != null) {
            mobPatch.playAnimationSynchronized(anims.guard(), 0.0F);
        }
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12346_, SoundSource.HOSTILE, 0.6F, 1.2F);
    }

    /**
     * A hit lands on a blocking mob: cancel it, then re-apply a reduced amount so the mob still takes some
     * damage. Guard stamina then drops by the *original* hit; when it hits zero the guard breaks.
     */
    private static void blockWhileGuarding(Mob mob, MobPatch mobPatch, GuardAnims anims, LivingAttackEvent event) {
        event.setCanceled(true);
        // GUARD_REDUCTION is the fraction of the hit that is blocked.
        float reduced = event.getAmount() * (float) (1.0 - AMConfig.GUARD_REDUCTION.get());
        // With a reduction of 1.0 or more, nothing is re-applied, but stamina still drains below.
        if (reduced > 0.0F) {
            // Re-apply silently and flagged, so it neither re-triggers the guard nor causes knockback.
            boolean wasSilent = mob.m_20067_();
            // The flag must be set before m_6469_ so the nested attack event returns early and
            // onKnockback cancels knockback for this packet. The finally block clears the flag and
            // restores the earlier silence even if the damage call throws.
            REAPPLYING_DAMAGE.add(mob);
            mob.m_20225_(true);
            try {
                mob.m_6469_(event.getSource(), reduced);
            } finally {
                mob.m_20225_(wasSilent);
                REAPPLYING_DAMAGE.remove(mob);
            }
        }
        // A missing entry counts as full stamina. Stamina drops by the full hit, not by the
        // reduced one. For example, 20 stamina survives one 10-damage hit and breaks on the
        // second.
        float stamina = GUARD_STAMINA.getOrDefault(mob, AMConfig.GUARD_STABILITY.get().floatValue()) - event.getAmount();
        // The reduced damage has already landed by now. A break skips the guard-hit animation and
        // plays the neutralized one instead.
        if (stamina <= 0) {
            breakGuard(mob, mobPatch);
            return;
        }
        GUARD_STAMINA.put(mob, stamina);
        if (mobPatch != null) {
            mobPatch.playAnimationSynchronized(anims.guardHit(), 0.0F); // weapon-appropriate brace
        }
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12346_, SoundSource.HOSTILE, 0.8F, 1.0F);
    }

    /** Ends a guard whose stamina ran out and starts the guard-break cooldown. */
    private static void breakGuard(Mob mob, MobPatch mobPatch) {
        long now = mob.m_9236_().m_46467_();
        // Removing the expiry ends the guard at once, so the next hit goes through the normal
        // parry, dodge and guard rolls, with guard gated by the break cooldown.
        GUARD_UNTIL.remove(mob);
        GUARD_STAMINA.remove(mob);
        // Only a short guard-specific cooldown after being broken.
        GUARD_COOLDOWN_UNTIL.put(mob, now + AMConfig.GUARD_BREAK_COOLDOWN_TICKS.get());
        if (mobPatch != null) {
            // Play the neutralized animation to signal the broken guard.
            mobPatch.playAnimationSynchronized(Animations.BIPED_COMMON_NEUTRALIZED, 0.0F);
        }
        mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12347_, SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    /** Block knockback from our own reapplied (reduced-by-guard) damage packet, so the hit lands in place. */
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        if (REAPPLYING_DAMAGE.contains(event.getEntity())) event.setCanceled(true);
    }

    /** Weapon-appropriate guard/block reaction animations. */
    private static GuardAnims guardAnimsFor(Item item) {
        // The first matching branch wins. Tachi and uchigatana share one set.
        if (item instanceof GreatswordItem) {
            return new GuardAnims(Animations.GREATSWORD_GUARD, Animations.GREATSWORD_GUARD_HIT, Animations.GREATSWORD_GUARD_HIT);
        } else if (item instanceof SpearItem) {
            return new GuardAnims(Animations.SPEAR_GUARD, Animations.SPEAR_GUARD_HIT, Animations.SPEAR_GUARD_HIT);
        } else if (item instanceof LongswordItem) {
            return new GuardAnims(Animations.LONGSWORD_GUARD, Animations.LONGSWORD_GUARD_HIT, Animations.LONGSWORD_GUARD_ACTIVE_HIT1);
        } else if (item instanceof TachiItem || item instanceof UchigatanaItem) {
            // Parries reuse the guard-hit animation for this pair.
            return new GuardAnims(Animations.UCHIGATANA_GUARD, Animations.UCHIGATANA_GUARD_HIT, Animations.UCHIGATANA_GUARD_HIT);
        } else if (item instanceof DaggerItem) {
            // Daggers use the dual-wield guard animations.
            return new GuardAnims(Animations.SWORD_DUAL_GUARD, Animations.SWORD_DUAL_GUARD_HIT, Animations.SWORD_DUAL_GUARD_HIT);
        }
        // The fallback covers SwordItem, AxeItem and anything else.
        return new GuardAnims(Animations.SWORD_GUARD, Animations.SWORD_GUARD_HIT, Animations.SWORD_GUARD_ACTIVE_HIT1);
    }

    /** True when the mob is wielding a melee weapon. */
    private static boolean isHoldingMeleeWeapon(Mob mob) {
        Item mainHand = mob.m_21205_().m_41720_();
        // A weapon family missing from this list never defends, even if guardAnimsFor has
        // animations for it.
        return mainHand instanceof SwordItem
                || mainHand instanceof AxeItem
                || mainHand instanceof GreatswordItem
                || mainHand instanceof SpearItem
                || mainHand instanceof LongswordItem
                || mainHand instanceof TachiItem
                || mainHand instanceof UchigatanaItem
                || mainHand instanceof DaggerItem;
    }
}
