/*
 * Tests two server-side behaviours through stubs. The first is a player tick handler that moves
 * the off-hand item away while the main hand holds an Epic Fight greatsword. The second is a
 * withdrawal-recipe mixin handler that takes over the craft and returns socketed gems to the
 * player, drops them or reports them lost. Ticks go out on the Forge event bus, while the private
 * mixin method is reached by reflection. setUp registers the tick handler and sets the off-hand
 * mode to KICK, the mode the removal tests expect.
 */
package net.bravavex.soulrend_tweaks;

import static org.junit.jupiter.api.Assertions.*;

import dev.shadowsoffire.apotheosis.adventure.Adventure;
import dev.shadowsoffire.apotheosis.adventure.socket.*;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemInstance;
import java.lang.reflect.Method;
import java.util.*;
import java.util.stream.Stream;
import net.bravavex.soulrend_tweaks.SoulrendTweaksConfig.OffhandRestrictionMode;
import net.bravavex.soulrend_tweaks.events.TwoHandedOffhandHandler;
import net.bravavex.soulrend_tweaks.mixin.WithdrawalRecipeMixin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class SoulrendTweaksTest {
    private final Level level = new Level(false, 7);
    private final Player player = new Player(level);

    @BeforeEach
    void setUp() {
        MinecraftForge.EVENT_BUS.register(TwoHandedOffhandHandler.class);
        SoulrendTweaksConfig.TWO_HANDED_OFFHAND_MODE.set(OffhandRestrictionMode.KICK);
    }

    private static ItemStack stack(String id) {
        // Splits an id such as minecraft:shield into namespace and path for the registry lookup.
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.split(":")[0], id.split(":")[1])));
    }

    private static void tick(Phase phase, Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
    }

    // Gear holding Ruby, Ruby and Sapphire, withdrawn as Mixin calls the handler at the head of onCraft.
    private static CallbackInfo withdraw(Player player, ItemStack gear) throws ReflectiveOperationException {
        // The gems sit on bare items and differ only by hover name, which is what the loss message
        // reports.
        SocketHelper.setGems(gear, new SocketedGems(Stream.of("Ruby", "Ruby", "Sapphire")
                .map(name -> new GemInstance(new ItemStack(new Item()).m_41714_(Component.m_237113_(name)))).toList()));
        Method handler = WithdrawalRecipeMixin.class.getDeclaredMethod("soulrendTweaks$onCraft",
                Container.class, Player.class, ItemStack.class, CallbackInfo.class);
        handler.setAccessible(true);
        // Cancellable, so the test can see whether the handler cancelled the original craft.
        CallbackInfo ci = new CallbackInfo("onCraft", true);
        // The container holds the sigil and the gear, and the output passed is the empty stack.
        handler.invoke(new WithdrawalRecipeMixin(), new SimpleContainer(new ItemStack(Adventure.Items.SIGIL_OF_WITHDRAWAL.get()), gear),
                player, ItemStack.f_41583_, ci);
        return ci;
    }

    @Test
    void loadingRegistersTheCommonConfig() {
        new SoulrendTweaks();
        assertTrue(ModLoadingContext.get().configs.contains(new ModConfig(ModConfig.Type.COMMON, SoulrendTweaksConfig.SPEC)));
    }

    @Test
    void aGreatswordKicksTheOffhandIntoTheInventoryOrOntoTheGround() {
        ItemStack shield = stack("minecraft:shield");
        player.m_21008_(InteractionHand.MAIN_HAND, stack("epicfight:iron_greatsword"));
        player.m_21008_(InteractionHand.OFF_HAND, shield);
        tick(Phase.END, player);
        // assertSame: the very same shield instance moved into the first inventory slot.
        assertSame(shield, player.items.get(0));

        // Every slot now holds a helmet, so with no room the shield is dropped at the player
        // instead.
        Collections.fill(player.items, stack("minecraft:iron_helmet"));
        player.m_21008_(InteractionHand.OFF_HAND, shield);
        tick(Phase.END, player);
        assertTrue(player.m_21206_().m_41619_());
        assertEquals(List.of(shield), level.drops);
    }

    @Test
    void nothingMovesWhenOffAtStartOnTheClientOrWithAnUntaggedSword() {
        Player client = new Player(new Level(true, 7));
        Player swordsman = new Player(level);
        for (Player p : List.of(player, client, swordsman)) {
            p.m_21008_(InteractionHand.MAIN_HAND, stack(p == swordsman ? "minecraft:iron_sword" : "epicfight:iron_greatsword"));
            p.m_21008_(InteractionHand.OFF_HAND, stack("minecraft:shield"));
        }
        // The three unchanged cases: a START-phase tick, a client-side player, and an iron sword,
        // which the handler does not treat like the greatsword.
        tick(Phase.START, player);
        tick(Phase.END, client);
        tick(Phase.END, swordsman);
        // OFF turns the handler off even for a server END tick with a greatsword.
        SoulrendTweaksConfig.TWO_HANDED_OFFHAND_MODE.set(OffhandRestrictionMode.OFF);
        tick(Phase.END, player);
        for (Player p : List.of(player, client, swordsman)) assertFalse(p.m_21206_().m_41619_());
    }

    @Test
    void gemsComeBackOrDropOrAreNamedLostAndNothingChangesOnTheClient() throws ReflectiveOperationException {
        ItemStack gear = stack("minecraft:iron_helmet");
        SoulrendTweaksConfig.GEM_LOSS_CHANCE.set(0.0);
        // At loss chance 0 the craft is cancelled, no message is sent, and the three gems fill
        // three inventory slots.
        assertTrue(withdraw(player, gear).isCancelled() && player.messages.isEmpty());
        assertEquals(3, player.items.stream().filter(s -> !s.m_41619_()).count());
        assertTrue(SocketHelper.getGems(gear).gems().isEmpty());

        Collections.fill(player.items, stack("minecraft:iron_helmet"));
        // withdraw sockets the three gems again before each call, so with every slot full all
        // three drop.
        withdraw(player, gear);
        assertEquals(3, level.drops.size());

        Player unlucky = new Player(level);
        SoulrendTweaksConfig.GEM_LOSS_CHANCE.set(1.0);
        assertTrue(withdraw(unlucky, gear).isCancelled() && unlucky.items.stream().allMatch(ItemStack::m_41619_));
        // Duplicate names are grouped into one entry with a count.
        assertEquals(List.of("Gems lost: Ruby x2, Sapphire"), unlucky.messages.stream().map(Component::getString).toList());

        // On a client level the craft is still cancelled, yet the gear keeps all three gems.
        assertTrue(withdraw(new Player(new Level(true, 7)), gear).isCancelled());
        assertEquals(3, SocketHelper.getGems(gear).gems().size());
    }
}
