// Stand-in for Minecraft's DamageSource: one entity as both direct and causing entity, no damage-type tags.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;

    public DamageSource(Entity entity) { this.entity = entity; }

    public Entity m_7640_() { return entity; }
    public Entity m_7639_() { return entity; }
    public boolean m_269533_(TagKey<DamageType> tag) { return false; }
}
