// Stand-in for Epic Fight's LivingEntityPatch: attaches to its entity and keeps the animations played and stuns applied.
package yesman.epicfight.world.capabilities.entitypatch;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.damagesource.StunType;

public class LivingEntityPatch {
    public final List<StaticAnimation> animations = new ArrayList<>();
    public final List<StunType> stuns = new ArrayList<>();

    protected LivingEntityPatch(LivingEntity entity) { EpicFightCapabilities.PATCHES.put(entity, this); }

    /**
     * Only records the animation, ignoring the transition time; nothing is played as in Epic
     * Fight.
     */
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTime) {
        animations.add(animation.get());
    }

    public void applyStun(StunType stunType, float stunTime) { stuns.add(stunType); }
}
