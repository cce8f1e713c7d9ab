// Stand-in for Epic Fight's LongswordItem.
package yesman.epicfight.world.item;

import net.minecraft.world.item.Item;

public class LongswordItem extends Item {}
