package net.bravavex.soulrend_tweaks.events;

import net.bravavex.soulrend_tweaks.SoulrendTweaksConfig;
import net.bravavex.soulrend_tweaks.TwoHandedWeaponTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Implements the KICK mode of the two-handed offhand restriction.
 */
@Mod.EventBusSubscriber(modid = "soulrend_tweaks")
public class TwoHandedOffhandHandler {

    /**
     * Every tick (at the end, server side), if TWO_HANDED_OFFHAND_MODE is KICK, check
     * if the player has a 2H weapon in main hand and something in offhand.
     * If so, move the offhand item into the inventory, or drop it if it does not fit.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server side acts, so each player is checked once per tick and
        // the client copy is left alone.
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        if (SoulrendTweaksConfig.TWO_HANDED_OFFHAND_MODE.get()
                != SoulrendTweaksConfig.OffhandRestrictionMode.KICK) return;

        Player player = event.player;

        ItemStack offhand = player.m_21206_();
        if (offhand.m_41619_()) return;

        ItemStack mainhand = player.m_21205_();
        if (!mainhand.m_204117_(TwoHandedWeaponTags.TWO_HANDED_WEAPONS)) return;

        // The offhand slot is emptied before the stack is stored, so it is never in two places at
        // once. The local reference still holds the item for the insert or the drop.
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        if (!player.m_36356_(offhand)) {
            player.m_36176_(offhand, false);
        }
    }
}
