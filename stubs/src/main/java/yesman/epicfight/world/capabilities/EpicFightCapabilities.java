// Stand-in for Epic Fight's EpicFightCapabilities: the patch attached to each entity.
package yesman.epicfight.world.capabilities;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

public class EpicFightCapabilities {
    public static final Map<Entity, Object> PATCHES = new WeakHashMap<>();

    /**
     * Reads only PATCHES, filled by hand; Epic Fight reads the entity's capability.
     */
    public static <T> T getEntityPatch(Entity entity, Class<T> type) {
        Object patch = PATCHES.get(entity);
        return type.isInstance(patch) ? type.cast(patch) : null;
    }
}
