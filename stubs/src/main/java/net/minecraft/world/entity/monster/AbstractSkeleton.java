// Stand-in for Minecraft's AbstractSkeleton; concrete here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class AbstractSkeleton extends PathfinderMob {
    public AbstractSkeleton(Level level) { super(level); }
}
