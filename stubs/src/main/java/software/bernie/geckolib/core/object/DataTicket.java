// Stand-in for GeckoLib 4's DataTicket, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) { }
