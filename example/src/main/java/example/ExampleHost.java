// Plays the host's part for both mods, as Forge on a Minecraft server would: loads them, spawns, hits and ticks.
package example;

import static net.minecraft.world.entity.EquipmentSlot.*;

import com.calsatra.awakenedmobs.*;
import dev.shadowsoffire.apotheosis.adventure.Adventure;
import dev.shadowsoffire.apotheosis.adventure.socket.*;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemInstance;
import java.lang.reflect.Method;
import java.util.*;
import java.util.stream.Stream;
import net.bravavex.soulrend_tweaks.SoulrendTweaks;
import net.bravavex.soulrend_tweaks.events.TwoHandedOffhandHandler;
import net.bravavex.soulrend_tweaks.mixin.WithdrawalRecipeMixin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class ExampleHost {
    public static void main(String[] args) throws ReflectiveOperationException {
        new AwakenedMobs();
        new SoulrendTweaks();
        for (Class<?> c : List.of(MobSpawnHandler.class, CombatDefenseHandler.class, FleeHandler.class, TwoHandedOffhandHandler.class)) {
            MinecraftForge.EVENT_BUS.register(c);
        }
        // A server-side level with a fixed seed; every LivingEntity's random source is built from
        // a draw of the level's, so all rolls follow from 2026.
        Level level = new Level(false, 2026);
        Player player = new Player(level);
        new PlayerPatch(player);
        Map<String, Integer> armed = new TreeMap<>(), weapons = new TreeMap<>(), armor = new TreeMap<>(), moves = new TreeMap<>();
        int runners = 0, landed = 0, negated = 0, fled = 0;
        // Mobs 0–99 are zombies, 100–199 are skeletons and 200–219 are plain PathfinderMobs, which
        // hasRuleFor rejects, so they stay unarmed.
        for (int i = 0; i < 220; i++) {
            Mob mob = i < 100 ? new Zombie(level) : i < 200 ? new AbstractSkeleton(level) : new PathfinderMob(level);
            // Adding the mob posts EntityJoinLevelEvent with loadedFromDisk false, which is what
            // lets MobSpawnHandler equip it.
            level.m_7967_(mob);
            boolean isArmed = mob.getPersistentData().m_128471_("awakenedmobs_armed");
            // Merging 0 for unarmed mobs keeps every class in the map, even a class with no armed
            // mob.
            armed.merge(mob.getClass().getSimpleName(), isArmed ? 1 : 0, Integer::sum);
            if (isArmed) weapons.merge(ForgeRegistries.ITEMS.getKey(mob.m_21205_().m_41720_()).toString(), 1, Integer::sum);
            for (EquipmentSlot slot : List.of(HEAD, CHEST, LEGS, FEET)) {
                // Armor is tallied by the id path's text before the first underscore, so
                // iron_helmet counts as iron.
                if (!mob.m_6844_(slot).m_41619_()) armor.merge(ForgeRegistries.ITEMS.getKey(mob.m_6844_(slot).m_41720_()).path().split("_")[0], 1, Integer::sum);
            }
            // Mobs and the player start at the same base speed, so only the runner modifier can
            // put a mob above the player.
            if (mob.m_21051_(Attributes.f_22279_).m_22135_() > player.m_21051_(Attributes.f_22279_).m_22135_()) runners++;
            if (!(mob instanceof Zombie) || !isArmed) continue;
            MobPatch patch = new MobPatch(mob);
            for (int hit = 0; hit < 5; hit++) { // ticks pass between the hits
                // Moving time and clearing f_19802_ lets every hit past the invulnerability check:
                // m_6469_ refuses hits while it is above 10 and sets it to 20 after each landed
                // hit.
                level.gameTime += 10;
                mob.f_19802_ = 0;
                // With the timer cleared, a false result means a listener cancelled the
                // LivingAttackEvent or the LivingHurtEvent.
                if (mob.m_6469_(new DamageSource(player), 4.0F)) landed++; else negated++;
            }
            patch.animations.forEach(a -> moves.merge(a.name(), 1, Integer::sum));
        }
        System.out.println("Armed of 100 zombies, 100 skeletons, 20 others: " + armed + "; by weapon: " + weapons);
        System.out.println("Armor pieces by material: " + armor + "; runners: " + runners);
        System.out.println("Hits on armed zombies: " + landed + " landed, " + negated + " negated; defense animations: " + moves);

        for (int i = 0; i < 50; i++) {
            Zombie zombie = new Zombie(level);
            level.m_7967_(zombie);
            // Each hit asks for just enough damage to leave 2 health, e.g. 18 at full 20 health,
            // and it repeats while a listener reduces or blocks the hit.
            while (zombie.m_21223_() > 2.0F) {
                level.gameTime += 10;
                zombie.f_19802_ = 0;
                zombie.m_6469_(new DamageSource(player), zombie.m_21223_() - 2.0F);
            }
            if (zombie.getPersistentData().m_128471_("awakenedmobs_fleeing")) fled++;
        }
        System.out.println("Of 50 zombies hit down to 2 health, fled: " + fled);

        // The one shield object is reused on both passes so that contains, which compares these
        // stacks by identity, can find it in the inventory or among the drops.
        ItemStack shield = item("minecraft:shield");
        player.m_21008_(InteractionHand.MAIN_HAND, item("epicfight:iron_greatsword"));
        for (String inventory : List.of("with room", "full")) {
            // Filling all 36 slots leaves the shield no free inventory slot.
            if (inventory.equals("full")) Collections.fill(player.items, item("minecraft:iron_sword"));
            player.m_21008_(InteractionHand.OFF_HAND, shield);
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            String where = player.items.contains(shield) ? "inventory" : level.drops.contains(shield) ? "ground" : "offhand";
            System.out.println("Greatsword in hand, inventory " + inventory + ": the shield went to the " + where);
        }

        ItemStack gear = item("minecraft:iron_sword");
        SocketHelper.setGems(gear, new SocketedGems(Stream.of("Ruby", "Ruby", "Sapphire")
                .map(name -> new GemInstance(new ItemStack(new Item()).m_41714_(Component.m_237113_(name)))).toList()));
        Player crafter = new Player(level);
        // Cleared so that the count below holds only stacks dropped by the withdrawal, not
        // anything the shield test left there.
        level.drops.clear();
        // Found by exact name and parameter types; renaming the handler or changing its parameters
        // makes this throw NoSuchMethodException.
        Method onCraft = WithdrawalRecipeMixin.class.getDeclaredMethod("soulrendTweaks$onCraft",
                Container.class, Player.class, ItemStack.class, CallbackInfo.class);
        onCraft.setAccessible(true); // as Mixin calls it, at the head of WithdrawalRecipe.onCraft
        // The grid holds the sigil and the socketed sword, the output is empty, and the
        // CallbackInfo is cancellable, so the handler may cancel the craft.
        onCraft.invoke(new WithdrawalRecipeMixin(), new SimpleContainer(new ItemStack(Adventure.Items.SIGIL_OF_WITHDRAWAL.get()), gear),
                crafter, ItemStack.f_41583_, new CallbackInfo("onCraft", true));
        // The crafter is new, so every non-empty slot is a returned gem; lost is the remainder,
        // e.g. 1 returned and 1 dropped leaves 1 lost.
        long returned = crafter.items.stream().filter(s -> !s.m_41619_()).count();
        System.out.println("Withdrawing 3 gems: " + returned + " returned, " + level.drops.size() + " dropped, " + (3 - returned - level.drops.size())
                + " lost; message: " + crafter.messages.stream().map(Component::getString).toList());
    }

    /**
     * Splits a namespace:path id at the colon; an id without a colon throws
     * ArrayIndexOutOfBoundsException.
     */
    private static ItemStack item(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.split(":")[0], id.split(":")[1])));
    }
}
