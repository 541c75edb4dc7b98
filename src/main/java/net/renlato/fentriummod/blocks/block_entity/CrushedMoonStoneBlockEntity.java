/*
 * Holds one ItemStack at a block position and hands it to a player after a short countdown.
 * startExtract records the player and sets extractTicks to EXTRACT_TIME. tickServer counts down
 * and, at zero, gives the stack to that player, empties the slot and calls m_6596_. m_5995_ and
 * handleUpdateTag carry both the stack and the remaining ticks, so tickClient can count down its
 * own copy and getClientExtractProgress can turn it into a 0-to-1 fraction.
 */
package net.renlato.fentriummod.blocks.block_entity;

import net.renlato.fentriummod.registry.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class CrushedMoonStoneBlockEntity extends BlockEntity {
    private ItemStack item = ItemStack.f_41583_;
    private int extractTicks = 0;
    /**
     * Set only by startExtract and cleared after delivery. No tag below writes it, so it lives
     * only in memory on the side that called startExtract.
     */
    private Player extractingPlayer;
    public static final int EXTRACT_TIME = 10; // 10 ticks = 0.5s

    private float clientExtractProgress = 0.0F;

    public CrushedMoonStoneBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CRUSHED_MOON_STONE.get(), pos, state);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // Reads back only the Item entry. ExtractTicks is written only by m_5995_, so the
        // countdown is not restored here.
        this.item = ItemStack.m_41712_(tag.m_128469_("Item"));
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Item", this.item.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_6596_() {
        super.m_6596_();
        // Este método debe llamarse cada vez que cambia el BE
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            // Marca el bloque para reenvío a los clientes
            BlockState state = this.m_58900_();
            // The same state is passed as both old and new value, with flag 3. The guard lets
            // setItem and tickServer call m_6596_ even before f_58857_ is set.
            this.f_58857_.m_7260_(this.f_58858_, state, state, 3);
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        tag.m_128365_("Item", this.item.m_41739_(new CompoundTag()));
        // Without ExtractTicks here, handleUpdateTag could not restore the countdown on the
        // receiving side, and isExtracting would stay false there.
        tag.m_128405_("ExtractTicks", this.extractTicks);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        this.item = ItemStack.m_41712_(tag.m_128469_("Item"));
        this.extractTicks = tag.m_128451_("ExtractTicks");
    }

    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        this.handleUpdateTag(pkt.m_131708_());
    }


    public boolean isExtracting() {
        return extractTicks > 0;
    }

    public void startExtract(Player player) {
        this.extractingPlayer = player;
        // There is no check on isExtracting or on an empty item. A second call restarts the count
        // at 10 and replaces the player who will receive the stack.
        this.extractTicks = EXTRACT_TIME;
        m_6596_();
        player.m_216990_(SoundEvents.f_215676_);
    }

    public void tickClient() {
        // Interpolación visual
        if (this.extractTicks > 0) {
            this.clientExtractProgress = Math.min(this.clientExtractProgress + 0.1F, 1.0F);
            // Counts down the received copy of extractTicks so isExtracting and
            // getClientExtractProgress keep moving between updates. The next handleUpdateTag
            // overwrites it.
            this.extractTicks--;
        } else {
            this.clientExtractProgress = 0.0F;
        }
    }

    public float getClientExtractProgress(float partialTick) {
        // Example: extractTicks 4 and partialTick 0.5 give (10 - 4 + 0.5) / 10 = 0.65. With
        // extractTicks 0 the numerator is at least 10, so the result is capped at 1.0.
        return Math.min((EXTRACT_TIME - this.extractTicks + partialTick) / EXTRACT_TIME, 1.0F);
    }

    public void tickServer() {
        if (extractTicks > 0) {
            extractTicks--;
            // Zero is reached on the tenth call after startExtract. With no recorded player the
            // countdown just stops and the stack stays in place.
            if (extractTicks == 0 && extractingPlayer != null) {
                // Entrega el item al jugador
                extractingPlayer.m_36356_(item);
                // Lo que no cabe en el inventario se suelta al suelo
                if (!item.m_41619_()) {
                    // This is the same stack object that was passed to m_36356_, so the check sees
                    // whatever count that call left on it.
                    extractingPlayer.m_36176_(item, false);
                }
                item = ItemStack.f_41583_;
                // Clearing the player stops a later zero from delivering again. m_6596_ then sends
                // out the emptied slot and zero ticks.
                extractingPlayer = null;
                m_6596_();
            }
        }
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { this.item = stack; m_6596_(); }

    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
