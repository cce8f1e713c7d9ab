// Stand-in for Minecraft's Player: a 36-slot inventory, drops on the level, messages kept.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<ItemStack> items = Arrays.asList(new ItemStack[36]);
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level) {
        super(level);
        Collections.fill(items, ItemStack.f_41583_);
    }

    /**
     * Only a slot holding the empty stack takes the item; nothing merges into matching stacks as
     * in Minecraft.
     */
    public boolean m_36356_(ItemStack stack) {
        int free = items.indexOf(ItemStack.f_41583_);
        if (free < 0) return false;
        items.set(free, stack);
        return true;
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) { m_9236_().drops.add(stack); }
    public void m_213846_(Component message) { messages.add(message); }
}
