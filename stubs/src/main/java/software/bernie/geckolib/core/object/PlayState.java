// Stand-in for GeckoLib 4's PlayState, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.core.object;

public enum PlayState { CONTINUE, STOP }
