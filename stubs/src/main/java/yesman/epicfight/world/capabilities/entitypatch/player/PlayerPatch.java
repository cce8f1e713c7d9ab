// Stand-in for Epic Fight's PlayerPatch.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.world.entity.player.Player;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Not generic, unlike Epic Fight's PlayerPatch.
 */
public class PlayerPatch extends LivingEntityPatch {
    public PlayerPatch(Player player) { super(player); }
}
