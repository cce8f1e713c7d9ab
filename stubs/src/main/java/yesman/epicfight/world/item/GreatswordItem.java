// Stand-in for Epic Fight's GreatswordItem.
package yesman.epicfight.world.item;

import net.minecraft.world.item.Item;

public class GreatswordItem extends Item {}
