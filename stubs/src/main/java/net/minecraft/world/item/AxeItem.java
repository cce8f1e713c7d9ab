// Stand-in for Minecraft 1.20.1's AxeItem.
package net.minecraft.world.item;

public class AxeItem extends Item {}
