// Stand-in for Minecraft's PathfinderMob; concrete here, a mob that is neither zombie nor skeleton.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class PathfinderMob extends Mob {
    public PathfinderMob(Level level) { super(level); }
}
