// Stand-in for Epic Fight's SpearItem.
package yesman.epicfight.world.item;

import net.minecraft.world.item.Item;

public class SpearItem extends Item {}
