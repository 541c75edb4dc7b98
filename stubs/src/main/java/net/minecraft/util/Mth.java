// Stand-in for Minecraft 1.20.1's Mth, written for the Fentrium mod (not the real code).
package net.minecraft.util;

public class Mth {
    /**
     * Uses Math.sin directly; the game's Mth sine reads a lookup table, so its results can differ
     * slightly.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double atan2(double y, double x) { return m_14136_(y, x); }
    /** lerp(delta, start, end) */
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }

    private static float wrapDegrees(float d) {
        d %= 360f;
        if (d >= 180f) d -= 360f;
        if (d < -180f) d += 360f;
        return d;
    }

    /** approachDegrees(current, target, maxStep) */
    public static float m_14148_(float current, float target, float maxStep) {
        float diff = wrapDegrees(target - current);
        return current + Math.max(-maxStep, Math.min(maxStep, diff));
    }

    public static float approachDegrees(float current, float target, float maxStep) { return m_14148_(current, target, maxStep); }
}
