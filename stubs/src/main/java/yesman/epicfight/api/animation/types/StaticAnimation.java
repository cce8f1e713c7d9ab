// Stand-in for Epic Fight's StaticAnimation: a named animation, its own accessor.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.asset.AssetAccessor;

public record StaticAnimation(String name) implements AssetAccessor<StaticAnimation> {
    public StaticAnimation get() { return this; }
}
