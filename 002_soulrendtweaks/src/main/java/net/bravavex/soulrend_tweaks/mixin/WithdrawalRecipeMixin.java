/*
 * Takes over WithdrawalRecipe.onCraft at its head and cancels it on every path, so the original
 * body never runs. It takes the first non-empty, non-sigil stack as the gear and walks its
 * socketed gems. A random roll against GEM_LOSS_CHANCE marks each non-empty gem as lost; otherwise
 * the gem loses its "uuids" tag and goes to the player, or is dropped at the player's position.
 * The gear's gems are then cleared, and any lost gems are reported in one grouped message with a
 * sound.
 */
package net.bravavex.soulrend_tweaks.mixin;

import dev.shadowsoffire.apotheosis.adventure.Adventure;
import dev.shadowsoffire.apotheosis.adventure.socket.SocketHelper;
import dev.shadowsoffire.apotheosis.adventure.socket.SocketedGems;
import dev.shadowsoffire.apotheosis.adventure.socket.WithdrawalRecipe;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemInstance;

import java.util.LinkedHashMap;
import java.util.Map;

import net.bravavex.soulrend_tweaks.SoulrendTweaksConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = WithdrawalRecipe.class, remap = false)
public class WithdrawalRecipeMixin {

    /**
     * Replaces the withdrawal handling: each gem has a {@link SoulrendTweaksConfig#GEM_LOSS_CHANCE}
     * chance to be lost instead of being returned to the player.
     */
    @Inject(method = "onCraft", at = @At("HEAD"), cancellable = true, remap = false)
    private void soulrendTweaks$onCraft(Container inv, Player player, ItemStack output, CallbackInfo ci) {
        // When this world check is true, the original handler is still cancelled, but no gem is
        // rolled or moved.
        if (player.m_9236_().m_5776_()) {
            ci.cancel();
            return;
        }

        // Find the gear item (first non-Sigil slot)
        ItemStack base = ItemStack.f_41583_;
        // Slots are scanned in order and the scan stops at the first match, so only that stack has
        // its gems processed.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack candidate = inv.m_8020_(i);
            if (!candidate.m_41619_() && candidate.m_41720_() != Adventure.Items.SIGIL_OF_WITHDRAWAL.get()) {
                base = candidate;
                break;
            }
        }

        // With no gear found, the original handler is still cancelled.
        if (base.m_41619_()) {
            ci.cancel();
            return;
        }

        SocketedGems gems = SocketHelper.getGems(base);

        // delay messages until out of the loop so one message printed containing all lost gems
        Map<String, MutableComponent> lostNames = new LinkedHashMap<>();
        // Both maps are keyed by the gem's display string, and insertion order keeps the message
        // in the order gems were first lost.
        Map<String, Integer> lostCounts = new LinkedHashMap<>();

        double lossChance = SoulrendTweaksConfig.GEM_LOSS_CHANCE.get();

        for (GemInstance gem : gems) {
            ItemStack stack = gem.gemStack();
            if (stack.m_41619_()) continue;

            // Each gem rolls on its own: with lossChance 0.25, a draw of 0.1 loses the gem and a
            // draw of 0.6 returns it.
            if (player.m_9236_().f_46441_.m_188500_() < lossChance) {
                // Track the lost gem
                String key = stack.m_41786_().getString();
                // Two gems with the same name give one entry whose count is 2.
                lostNames.putIfAbsent(key, stack.m_41786_().m_6881_());
                lostCounts.merge(key, 1, Integer::sum);
            } else {
                stack.m_41749_("uuids");
                if (!player.m_36356_(stack)) {
                    Block.m_49840_(player.m_9236_(), player.m_20183_(), stack);
                }
            }
        }

        // The sockets are emptied whatever the rolls were, so lost gems are gone.
        SocketHelper.setGems(base, SocketedGems.EMPTY);

        // Message
        if (!lostNames.isEmpty()) {
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11664_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);

            MutableComponent message = Component.m_237113_("Gems lost: ").m_130940_(ChatFormatting.GRAY);
            int i = 0;
            int total = lostNames.size();
            for (Map.Entry<String, MutableComponent> entry : lostNames.entrySet()) {
                message.m_7220_(entry.getValue());
                int count = lostCounts.get(entry.getKey());
                if (count > 1) {
                    message.m_7220_(Component.m_237113_(" x" + count).m_130940_(ChatFormatting.GRAY));
                }
                // Separators go only between entries, e.g. "Gems lost: A x2, B".
                if (++i < total) {
                    message.m_7220_(Component.m_237113_(", ").m_130940_(ChatFormatting.GRAY));
                }
            }

            player.m_213846_(message);
        }

        ci.cancel();
    }
}
