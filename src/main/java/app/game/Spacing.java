/*
 * Shared static layout offsets; withOffset returns margin plus the offset, 10 + 5 = 15 by default.
 */
package app.game;

public final class Spacing {
    public static int baseX = 0;
    public static int baseY = 0;
    public static int margin = 10;

    public static float withOffset(float offset) {
        return margin + offset;
    }
}
