// Stand-in for Apotheosis's WithdrawalRecipe: only onCraft, which Soulrend Tweaks' mixin replaces at its head.
package dev.shadowsoffire.apotheosis.adventure.socket;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class WithdrawalRecipe {
    public void onCraft(Container inv, Player player, ItemStack output) {}
}
