/*
 * Drives the mod's spawn, combat-defense and flee handlers through the Forge event bus against
 * stub entities, then checks what they leave behind: equipment, persistent flags, health, motion,
 * goals, and the stuns and animations recorded on Epic Fight patches. setUp registers the three
 * handler classes and puts every AMConfig value back to its default. It then forces the weapon
 * chance to 1 and the parry, dodge and guard chances to 0, so each test turns on only the
 * behaviour it checks. Each test instance gets a fresh level seeded 42, one player wrapped in a
 * patch, and a damage source caused by that player.
 */
package com.calsatra.awakenedmobs;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

class AwakenedMobsTest {
    private final Level level = new Level(false, 42);
    private final Player player = new Player(level);
    private final PlayerPatch playerPatch = new PlayerPatch(player);
    private final DamageSource byPlayer = new DamageSource(player);
    /**
     * Kept as a list so a test can zero every tier weight at once and then give a single tier the
     * whole weight.
     */
    private final List<ConfigValue<Integer>> weights = List.of(AMConfig.WEIGHT_WOOD, AMConfig.WEIGHT_STONE,
            AMConfig.WEIGHT_IRON, AMConfig.WEIGHT_GOLD, AMConfig.WEIGHT_DIAMOND, AMConfig.WEIGHT_NETHERITE);

    @BeforeEach
    void setUp() throws IllegalAccessException {
        for (Class<?> c : List.of(MobSpawnHandler.class, CombatDefenseHandler.class, FleeHandler.class)) MinecraftForge.EVENT_BUS.register(c);
        // AMConfig's values are static, so without this a value set by one test would carry into
        // the next. Only public fields that hold a ConfigValue are reset, and they are read with a
        // null receiver because they are static.
        for (Field f : AMConfig.class.getFields()) if (f.get(null) instanceof ConfigValue<?> v) reset(v);
        AMConfig.WEAPON_CHANCE.set(1.0);
        AMConfig.PARRY_CHANCE.set(0.0);
        AMConfig.DODGE_CHANCE.set(0.0);
        AMConfig.GUARD_CHANCE.set(0.0);
    }

    /**
     * The generic method captures the wildcard type of the loop's pattern variable, so set accepts
     * getDefault's result; calling set on a ConfigValue<?> directly would not compile.
     */
    private static <T> void reset(ConfigValue<T> value) { value.set(value.getDefault()); }

    // 2 blocks east of the player, added as a spawn is.
    private <T extends Mob> T spawn(T mob) {
        mob.m_6034_(2, 0, 0);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * An absent key reads as false, so a mob the spawn handler never marked counts as unarmed.
     */
    private static boolean armed(Mob mob) { return mob.getPersistentData().m_128471_("awakenedmobs_armed"); }

    @Test
    void loadingRegistersTheCommonConfig() {
        new AwakenedMobs();
        assertTrue(ModLoadingContext.get().configs.contains(new ModConfig(ModConfig.Type.COMMON, AMConfig.SPEC)));
    }

    @Test
    void zombiesAndSkeletonsSpawnArmedInTheWeightedTier() {
        AMConfig.ARMOR_CHANCE.set(1.0);
        AMConfig.RUNNER_CHANCE.set(1.0);
        weights.forEach(w -> w.set(0));
        AMConfig.WEIGHT_IRON.set(1);
        // A plain PathfinderMob is neither a Zombie nor an AbstractSkeleton, so it is the
        // untouched control, and its base movement speed is the baseline the runners must beat.
        PathfinderMob other = spawn(new PathfinderMob(level));
        for (Mob mob : List.of(spawn(new Zombie(level)), spawn(new AbstractSkeleton(level)))) {
            assertTrue(armed(mob));
            for (var slot : List.of(MAINHAND, HEAD, CHEST, LEGS, FEET)) {
                assertTrue(ForgeRegistries.ITEMS.getKey(mob.m_6844_(slot).m_41720_()).path().startsWith("iron_"));
            }
            assertEquals("epicfight", ForgeRegistries.ITEMS.getKey(mob.m_21205_().m_41720_()).namespace());
            assertTrue(mob.m_21051_(Attributes.f_22279_).m_22135_() > other.m_21051_(Attributes.f_22279_).m_22135_());
        }
        assertTrue(!armed(other) && other.m_21205_().m_41619_() && other.m_6844_(HEAD).m_41619_());
    }

    @Test
    void noArmorWhenDisabledNoRollOnReloadNoWeaponOverZeroWeights() {
        AMConfig.ARMOR_CHANCE.set(1.0);
        // Turning armor off wins over an armor chance of 1: the zombie is still flagged armed, but
        // all four armor slots stay empty.
        AMConfig.ARMOR_ENABLED.set(false);
        Zombie unarmored = spawn(new Zombie(level));
        for (var slot : List.of(HEAD, CHEST, LEGS, FEET)) assertTrue(armed(unarmored) && unarmored.m_6844_(slot).m_41619_());

        Zombie loaded = new Zombie(level);
        // Posted by hand with loadedFromDisk true, as for a mob read back from the world; even at
        // weapon chance 1 no weapon is rolled.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(loaded, level, true));
        assertTrue(loaded.m_21205_().m_41619_());

        // With every weight at 0 no tier can be picked, so the zombie gets neither a weapon nor
        // the armed flag.
        weights.forEach(w -> w.set(0));
        Zombie unarmed = spawn(new Zombie(level));
        assertTrue(!armed(unarmed) && unarmed.m_21205_().m_41619_());
    }

    @Test
    void parryNegatesTheHitStunsAndPushesTheAttackerBackThenFallsOff() {
        AMConfig.PARRY_CHANCE.set(1.0);
        AMConfig.DEFENSE_FALLOFF.set(0.0);
        Zombie zombie = spawn(new Zombie(level));
        MobPatch patch = new MobPatch(zombie);
        // A false return with health still at 20 means the parried hit was fully negated.
        assertFalse(zombie.m_6469_(byPlayer, 4.0F));
        assertEquals(20.0F, zombie.m_21223_());
        assertEquals(1, playerPatch.stuns.size());
        assertEquals(1, patch.animations.size());
        assertTrue(player.m_20184_().f_82479_ < 0); // west, away from the zombie
        level.gameTime += 40; // past the parry cooldown, before recovery: falloff 0 holds the next one back
        assertTrue(zombie.m_6469_(byPlayer, 4.0F));
    }

    @Test
    void dodgeNegatesTheHitAndMovesAnUnpatchedMobAway() {
        AMConfig.DODGE_CHANCE.set(1.0);
        Zombie patched = spawn(new Zombie(level)), unpatched = spawn(new Zombie(level));
        MobPatch patch = new MobPatch(patched);
        assertFalse(patched.m_6469_(byPlayer, 4.0F) || unpatched.m_6469_(byPlayer, 4.0F));
        // 20 + 20: neither zombie lost any health.
        assertEquals(40.0F, patched.m_21223_() + unpatched.m_21223_());
        assertEquals(1, patch.animations.size());
        // The player stands at x 0 and the zombies at x 2, so a non-negative x velocity points
        // away from the player.
        double dx = unpatched.m_20184_().f_82479_, dz = unpatched.m_20184_().f_82481_;
        assertTrue(Math.hypot(dx, dz) > 0.5 && dx >= 0); // back or aside, never toward the player
    }

    @Test
    void aRaisedGuardHalvesTheNextHitWithoutKnockbackThenBreaks() {
        AMConfig.GUARD_CHANCE.set(1.0);
        AMConfig.DEFENSE_FALLOFF.set(1.0);
        Zombie zombie = spawn(new Zombie(level));
        MobPatch patch = new MobPatch(zombie);
        assertTrue(zombie.m_6469_(byPlayer, 4.0F)); // lands, then the guard goes up
        float[] hits = {4.0F, 8.0F, 4.0F}; // guarded (stability 10 -> 6), guard broken, cooldown: lands whole
        // Traced from 16 after the first hit: 4 halved to 2 gives 14, 8 halved to 4 gives 10 and
        // breaks the guard, then 4 lands whole for 6.
        float[] health = {14.0F, 10.0F, 6.0F};
        for (int i = 0; i < hits.length; i++) {
            level.gameTime += 10;
            // Clears the invulnerability counter so each hit is processed instead of being ignored
            // inside the window.
            zombie.f_19802_ = 0;
            // Zeroed so the check after the guarded hit sees only that hit's knockback.
            zombie.m_20334_(0, 0, 0);
            zombie.m_6469_(byPlayer, hits[i]);
            assertEquals(health[i], zombie.m_21223_());
            if (i == 0) assertEquals(0.0, zombie.m_20184_().f_82479_);
        }
        assertEquals(3, patch.animations.size());
        assertEquals(Animations.BIPED_COMMON_NEUTRALIZED, patch.animations.get(2));
    }

    @Test
    void noDefenseWhenUnarmedFromANonPlayerOrInsideTheInvulnerabilityWindow() {
        AMConfig.PARRY_CHANCE.set(1.0);
        Zombie armed = spawn(new Zombie(level));
        // A zombie attacker's hit lands even though the parry chance is 1.
        assertTrue(armed.m_6469_(new DamageSource(new Zombie(level)), 4.0F));
        assertFalse(armed.m_6469_(byPlayer, 4.0F)); // ignored inside the window, not parried
        AMConfig.WEAPON_CHANCE.set(0.0);
        // At weapon chance 0 the new zombie spawns unarmed, and the player's hit lands.
        assertTrue(spawn(new Zombie(level)).m_6469_(byPlayer, 4.0F));
        assertTrue(playerPatch.stuns.isEmpty());
    }

    @Test
    void onlyABadlyWoundedSurvivingZombieFleesAndKeepsFleeingAfterAReload() {
        AMConfig.FLEE_CHANCE.set(1.0);
        Zombie zombie = spawn(new Zombie(level)), killed = spawn(new Zombie(level)), grazed = spawn(new Zombie(level));
        PathfinderMob other = spawn(new PathfinderMob(level));
        zombie.m_6710_(player);
        zombie.m_6469_(byPlayer, 18.0F); // 2 of 20 left: at fleeHealthFraction 0.1
        // The killed zombie has nothing left and the grazed one keeps half its health, so neither
        // should flee; nor should the control mob.
        killed.m_6469_(byPlayer, 20.0F);
        grazed.m_6469_(byPlayer, 10.0F);
        other.m_6469_(byPlayer, 18.0F);
        // The flee goal is expected to be the zombie's only goal, so the first one is taken.
        WrappedGoal goal = zombie.f_21345_.m_148105_().iterator().next();
        assertTrue(zombie.getPersistentData().m_128471_("awakenedmobs_fleeing") && zombie.m_5448_() == null);
        assertTrue(goal.m_26015_() instanceof AvoidEntityGoal && goal.m_26012_() == 0);
        // Speed attribute times walk modifier must come to 0.25 × 1.15 = 0.2875, so either factor
        // may carry the boost.
        assertEquals(0.25 * 1.15, zombie.m_21051_(Attributes.f_22279_).m_22135_() * ((AvoidEntityGoal<?>) goal.m_26015_()).walkSpeedModifier, 1e-9);
        for (Mob mob : List.of(killed, grazed, other)) assertTrue(mob.f_21345_.m_148105_().isEmpty());

        zombie.f_21345_.m_148105_().clear(); // reloaded: the goal is not kept, the flag is
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(zombie, level, true));
        // The persistent fleeing flag alone brings the goal back on the reload event, and only
        // once.
        assertEquals(1, zombie.f_21345_.m_148105_().size());
    }
}
