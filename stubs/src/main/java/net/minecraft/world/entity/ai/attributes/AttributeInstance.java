// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) { this.base = base; }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    /**
     * A modifier whose id is already present replaces the old one here; Minecraft throws instead.
     */
    public void m_22125_(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

    public double m_22135_() {
        double value = base, multiplyBase = 1.0, multiplyTotal = 1.0;
        for (AttributeModifier m : modifiers.values()) {
            switch (m.operation()) {
                case ADDITION -> value += m.amount();
                case MULTIPLY_BASE -> multiplyBase += m.amount();
                case MULTIPLY_TOTAL -> multiplyTotal *= 1.0 + m.amount();
            }
        }
        return value * multiplyBase * multiplyTotal;
    }
}
