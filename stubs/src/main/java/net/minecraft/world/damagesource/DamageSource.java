// Stand-in for Minecraft 1.20.1's DamageSource: one entity as both direct and causing entity.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;
    private final Set<TagKey<DamageType>> tags;

    @SafeVarargs
    public DamageSource(Entity entity, TagKey<DamageType>... tags) { this.entity = entity; this.tags = Set.of(tags); }

    public Entity m_7640_() { return entity; }
    public Entity m_7639_() { return entity; }
    public boolean m_269533_(TagKey<DamageType> tag) { return tags.contains(tag); }
}
