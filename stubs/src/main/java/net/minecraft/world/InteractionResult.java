// Stand-in for Minecraft 1.20.1's InteractionResult, written for the Fentrium mod (not the real code).
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Vanilla also has CONSUME_PARTIAL.
     */
    SUCCESS, CONSUME, PASS, FAIL;

    /** sidedSuccess: SUCCESS on the client, CONSUME on the server. */
    public static InteractionResult m_19078_(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }

    public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
}
