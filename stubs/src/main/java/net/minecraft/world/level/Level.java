// Stand-in for Minecraft's Level: the stacks dropped in it, and game time set by the host; sounds not played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    private final boolean clientSide;
    public final RandomSource f_46441_;
    public final List<ItemStack> drops = new ArrayList<>();
    public long gameTime;

    public Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        f_46441_ = RandomSource.m_216335_(seed);
    }

    public boolean m_5776_() { return clientSide; }
    public long m_46467_() { return gameTime; }

    /**
     * Only posts the event; the entity is not stored, unlike Minecraft, which adds it to the level
     * when the event is not cancelled.
     */
    public boolean m_7967_(Entity entity) {
        return !MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false));
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
