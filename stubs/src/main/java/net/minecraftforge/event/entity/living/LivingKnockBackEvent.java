// Stand-in for Forge's LivingKnockBackEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingKnockBackEvent extends LivingEvent {
    /**
     * Lacks Forge's strength and ratio fields.
     */
    public LivingKnockBackEvent(LivingEntity entity) { super(entity); }
}
