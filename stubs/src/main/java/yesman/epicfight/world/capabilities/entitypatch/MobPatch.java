// Stand-in for Epic Fight's MobPatch.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.Mob;

public class MobPatch extends LivingEntityPatch {
    public MobPatch(Mob mob) { super(mob); }
}
