// Stand-in for Minecraft's LivingEntity, with hurt and knockback as Forge 47 runs them.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
    private final AttributeInstance movementSpeed = new AttributeInstance(0.25);
    private final RandomSource random;
    private float health = 20.0F;

    public LivingEntity(Level level) {
        super(level);
        random = RandomSource.m_216335_(level.f_46441_.m_188505_());
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return slots.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { slots.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    public RandomSource m_217043_() { return random; }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public float m_21233_() { return 20.0F; }
    /**
     * Only movement speed has an instance here; any other attribute gives null.
     */
    public AttributeInstance m_21051_(Attribute attribute) { return attribute == Attributes.f_22279_ ? movementSpeed : null; }

    public boolean m_6469_(DamageSource source, float amount) {
        // Any hit while the timer is above 10 is refused, unlike Minecraft, which still deals the
        // amount above the last hit; armor is not applied.
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)) || f_19802_ > 10) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        m_21153_(health - hurt.getAmount());
        f_19802_ = 20;
        Entity attacker = source.m_7639_();
        if (attacker != null) m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        return true;
    }

    // Pushes away from the direction (x, z), unless a LivingKnockBackEvent listener cancels it.
    public void m_147240_(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (MinecraftForge.EVENT_BUS.post(new LivingKnockBackEvent(this)) || length < 1.0E-5) return;
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_ / 2 - x / length * strength, v.f_82480_, v.f_82481_ / 2 - z / length * strength);
    }
}
