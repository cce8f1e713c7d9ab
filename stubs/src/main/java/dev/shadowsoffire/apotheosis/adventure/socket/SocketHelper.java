// Stand-in for Apotheosis's SocketHelper: keeps each stack's socketed gems.
package dev.shadowsoffire.apotheosis.adventure.socket;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;

public class SocketHelper {
    /**
     * Gems are keyed by the stack object rather than stored in the stack's tag as in Apotheosis.
     */
    private static final Map<ItemStack, SocketedGems> GEMS = new WeakHashMap<>();

    public static SocketedGems getGems(ItemStack stack) { return GEMS.getOrDefault(stack, SocketedGems.EMPTY); }
    public static void setGems(ItemStack stack, SocketedGems gems) { GEMS.put(stack, gems); }
}
