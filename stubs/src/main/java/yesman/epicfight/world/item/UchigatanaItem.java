// Stand-in for Epic Fight's UchigatanaItem.
package yesman.epicfight.world.item;

import net.minecraft.world.item.Item;

public class UchigatanaItem extends Item {}
