/*
 * Stand-in for the game server's API (not the real server): a firework's effect.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private final boolean flicker;
    private final List<Color> colors;
    private final Type type;

    private FireworkEffect(boolean flicker, List<Color> colors, Type type) {
        this.flicker = flicker;
        this.colors = colors;
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean flicker;
        private final List<Color> colors = new ArrayList<>();
        private Type type = Type.BALL;

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        /**
         * This builds even with no colour added, unlike the real builder, which refuses to make an
         * effect without any colour.
         */
        public FireworkEffect build() {
            return new FireworkEffect(flicker, colors, type);
        }
    }
}
