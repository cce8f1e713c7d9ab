// Stand-in for Minecraft's SoundEvents: the sounds the mods play.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12346_ = new SoundEvent(), f_12347_ = new SoundEvent(),
            f_12317_ = new SoundEvent(), f_12353_ = new SoundEvent(), f_11664_ = new SoundEvent();
}
