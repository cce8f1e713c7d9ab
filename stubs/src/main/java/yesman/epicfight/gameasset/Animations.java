// Stand-in for Epic Fight's Animations: the ones the mods play.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class Animations {
    public static final StaticAnimation BIPED_ROLL_BACKWARD = a("biped_roll_backward"),
            BIPED_STEP_BACKWARD = a("biped_step_backward"),
            BIPED_STEP_LEFT = a("biped_step_left"),
            BIPED_STEP_RIGHT = a("biped_step_right"),
            BIPED_COMMON_NEUTRALIZED = a("biped_common_neutralized"),
            GREATSWORD_GUARD = a("greatsword_guard"),
            GREATSWORD_GUARD_HIT = a("greatsword_guard_hit"),
            SPEAR_GUARD = a("spear_guard"),
            SPEAR_GUARD_HIT = a("spear_guard_hit"),
            LONGSWORD_GUARD = a("longsword_guard"),
            LONGSWORD_GUARD_HIT = a("longsword_guard_hit"),
            LONGSWORD_GUARD_ACTIVE_HIT1 = a("longsword_guard_active_hit1"),
            UCHIGATANA_GUARD = a("uchigatana_guard"),
            UCHIGATANA_GUARD_HIT = a("uchigatana_guard_hit"),
            SWORD_DUAL_GUARD = a("sword_dual_guard"),
            SWORD_DUAL_GUARD_HIT = a("sword_dual_guard_hit"),
            SWORD_GUARD = a("sword_guard"),
            SWORD_GUARD_HIT = a("sword_guard_hit"),
            SWORD_GUARD_ACTIVE_HIT1 = a("sword_guard_active_hit1");

    /**
     * Each animation here is only a name record, with no animation data loaded.
     */
    private static StaticAnimation a(String name) { return new StaticAnimation(name); }
}
