// Stand-in for Minecraft's Block: popResource drops the stack in the level.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Block {
    /**
     * Records every stack, even empty, ignoring pos; Minecraft skips empty stacks and spawns an
     * item entity.
     */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) { level.drops.add(stack); }
}
