// Stand-in for Forge's SimpleChannel, written for the Fentrium mod (not the real code).
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Delivers messages in-process between the client and the integrated server: each message is
 * written with its encoder (index first), read back with its decoder and handed to its handler.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAccepts, serverAccepts;
    private final Map<Class<?>, Codec<?>> byClass = new HashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byIndex.containsKey(index) || byClass.containsKey(type))
            throw new IllegalArgumentException("Message index " + index + " or type " + type.getName() + " already registered on " + name);
        Codec<M> codec = new Codec<>(index, encoder, decoder, handler);
        byIndex.put(index, codec);
        byClass.put(type, codec);
    }

    /** Client to integrated server; the sender is the server's player. */
    public <M> void sendToServer(M message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Forge sends from the client's connection. Here the message is delivered in-process with
        // the server's first player as the sender.
        if (server == null || server.players.isEmpty()) throw new IllegalStateException("Not connected to a server: cannot send " + message.getClass().getName());
        deliver(message, new NetworkEvent.Context(server.players.get(0)));
    }

    /** To the other side of the connection (the one local client for PLAY_TO_CLIENT). */
    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        if (direction == NetworkDirection.PLAY_TO_SERVER) sendToServer(message);
        else deliver(message, new NetworkEvent.Context(null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        if (!clientAccepts.test(version) || !serverAccepts.test(version))
            throw new IllegalStateException("Channel " + name + " refuses its own protocol version " + version);
        Codec<M> codec = (Codec<M>) byClass.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name + " (not registered)");
        // Nothing crosses a network. The handler runs synchronously on the sending thread, right
        // after the message is encoded into and decoded from the same buffer, whereas Forge hands
        // received messages to a network thread.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(codec.index());
        codec.encoder().accept(message, buf);
        Codec<M> received = (Codec<M>) byIndex.get(buf.readInt());
        M decoded = received.decoder().apply(buf);
        received.handler().accept(decoded, () -> context);
    }
}
