// Stand-in for Epic Fight's TachiItem.
package yesman.epicfight.world.item;

import net.minecraft.world.item.Item;

public class TachiItem extends Item {}
