// Stand-in for Minecraft's AvoidEntityGoal; the AI that runs it is the host's.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * Keeps only walkSpeedModifier; Minecraft's goal stores and uses all arguments.
 */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    public final double walkSpeedModifier;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance,
                           double walkSpeedModifier, double sprintSpeedModifier) { this.walkSpeedModifier = walkSpeedModifier; }
}
