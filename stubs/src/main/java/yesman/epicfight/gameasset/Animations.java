// Stand-in for Epic Fight's Animations: the ones the mods play.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class Animations {
    public static final StaticAnimation BIPED_ROLL_BACKWARD = new StaticAnimation("biped/roll_backward"),
            BIPED_STEP_BACKWARD = new StaticAnimation("biped/step_backward"),
            BIPED_STEP_LEFT = new StaticAnimation("biped/step_left"),
            BIPED_STEP_RIGHT = new StaticAnimation("biped/step_right"),
            BIPED_COMMON_NEUTRALIZED = new StaticAnimation("biped/common_neutralized"),
            GREATSWORD_GUARD = new StaticAnimation("greatsword/guard"),
            GREATSWORD_GUARD_HIT = new StaticAnimation("greatsword/guard_hit"),
            SPEAR_GUARD = new StaticAnimation("spear/guard"),
            SPEAR_GUARD_HIT = new StaticAnimation("spear/guard_hit"),
            LONGSWORD_GUARD = new StaticAnimation("longsword/guard"),
            LONGSWORD_GUARD_HIT = new StaticAnimation("longsword/guard_hit"),
            LONGSWORD_GUARD_ACTIVE_HIT1 = new StaticAnimation("longsword/guard_active_hit1"),
            UCHIGATANA_GUARD = new StaticAnimation("uchigatana/guard"),
            UCHIGATANA_GUARD_HIT = new StaticAnimation("uchigatana/guard_hit"),
            SWORD_DUAL_GUARD = new StaticAnimation("sword_dual/guard"),
            SWORD_DUAL_GUARD_HIT = new StaticAnimation("sword_dual/guard_hit"),
            SWORD_GUARD = new StaticAnimation("sword/guard"),
            SWORD_GUARD_HIT = new StaticAnimation("sword/guard_hit"),
            SWORD_GUARD_ACTIVE_HIT1 = new StaticAnimation("sword/guard_active_hit1");
}
