package com.calsatra.awakenedmobs;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Decides which mobs the mod's rules apply to: a zombie or skeleton (and their kinds), as AMConfig describes them.
 */
public final class MobRuleManager {

    public static final MobRuleManager INSTANCE = new MobRuleManager();

    private MobRuleManager() {}

    /** True when a rule covers this mob: it is a zombie or a skeleton. */
    public boolean hasRuleFor(Mob mob) {
        return mob instanceof Zombie || mob instanceof AbstractSkeleton;
    }
}
