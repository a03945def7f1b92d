// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final Direction[] HORIZONTAL = {SOUTH, WEST, NORTH, EAST};
    private final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    /**
     * For UP or DOWN, indexOf gives -1, so this returns SOUTH and the counter-clockwise one NORTH;
     * the game throws for vertical directions.
     */
    public Direction getClockWise() { return HORIZONTAL[(horizontalIndex() + 1) & 3]; }
    public Direction getCounterClockWise() { return HORIZONTAL[(horizontalIndex() + 3) & 3]; }
    private int horizontalIndex() { return java.util.Arrays.asList(HORIZONTAL).indexOf(this); }
    public static Direction fromYRot(double yRot) { return HORIZONTAL[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }
}
