// Stand-in for Forge's Dist, written for the Fentrium mod (not the real code).
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
