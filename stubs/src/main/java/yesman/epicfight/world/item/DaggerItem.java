// Stand-in for Epic Fight's DaggerItem.
package yesman.epicfight.world.item;

import net.minecraft.world.item.Item;

public class DaggerItem extends Item {}
