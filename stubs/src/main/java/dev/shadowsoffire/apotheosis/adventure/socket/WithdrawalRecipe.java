// Stand-in for Apotheosis's WithdrawalRecipe: onCraft, the target of Soulrend Tweaks' mixin.
package dev.shadowsoffire.apotheosis.adventure.socket;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class WithdrawalRecipe {
    public void onCraft(Container inv, Player player, ItemStack output) {}
}
