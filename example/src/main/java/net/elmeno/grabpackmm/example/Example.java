/*
 * Drives the mod from load to on-screen text and prints each result. After loading, it lists the
 * registry keys and the message types on the mod's channel. It then fires the red hand by using
 * the held pack against a stone block, and the blue hand by posting an empty left click towards a
 * lever with a dropped item in its path. Each shot is followed through server ticks with
 * Host.tickUntil, and its client copy is rendered once. Both shots share one Host's server level,
 * client level, players and pack, whose tag flags are printed before and after each shot.
 */
package net.elmeno.grabpackmm.example;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.elmeno.grabpackmm.entity.custom.BlueHandProjectileEntity;
import net.elmeno.grabpackmm.entity.custom.RedHandProjectileEntity;
import net.elmeno.grabpackmm.item.ModCreativeModeTabs;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runs the mod in the stand-in host: loads it, fires the red hand at a stone block, then the blue
 * hand at a lever past a floating item, and prints what the mod did, drawn and says.
 */
public class Example {
    /**
     * Both shots aim at this block: five blocks along z from the player at (0.5, 0, 0.5) and one
     * up. The red hand clears the stone here, then a lever takes its place.
     */
    private static final BlockPos TARGET = new BlockPos(0, 1, 5);

    public static void main(String[] args) {
        // load posts the registry events and builds the channel, so it has to run before the
        // registries and the channel are read below.
        Host.load();
        System.out.println("items: " + ForgeRegistries.ITEMS.getKeys());
        System.out.println("entity types: " + ForgeRegistries.ENTITY_TYPES.getKeys());
        System.out.println("sounds: " + ForgeRegistries.SOUND_EVENTS.getKeys());
        System.out.println("creative tabs: " + ForgeRegistries.CREATIVE_MODE_TABS.getKeys());
        System.out.println("channel grabpackmm:messages: " + NetworkRegistry.getChannel(new ResourceLocation("grabpackmm", "messages")).messageTypes()
                .stream().map(Class::getSimpleName).toList());

        // The constructor calls load again, which returns at once because the layer definitions
        // are already set.
        Host host = new Host();
        ItemStack pack = host.player.m_21205_();

        System.out.println("\n-- red hand: use, at stone " + TARGET);
        host.server.setBlock(TARGET, Blocks.STONE.defaultBlockState());
        System.out.println("ShotRedHand before: " + pack.m_41784_().m_128471_("ShotRedHand"));
        System.out.println("use: " + pack.m_41720_().m_7203_(host.server, host.player, InteractionHand.MAIN_HAND).result());
        // The cast takes the first entity in the server level to be the red hand that the use just
        // spawned.
        RedHandProjectileEntity red = (RedHandProjectileEntity) host.server.entities.get(0);
        // The client copy is found by the server entity's id, so the printed shooter, hand and
        // pitch are what reached the client side.
        RedHandProjectileEntity redCopy = (RedHandProjectileEntity) host.client.m_6815_(red.m_19879_());
        System.out.println("ShotRedHand: " + pack.m_41784_().m_128471_("ShotRedHand") + ", cooldown: " + host.player.m_36335_().m_41519_(pack.m_41720_()));
        System.out.println("hand " + red.m_19879_() + " at " + red.m_20182_() + ", motion " + red.m_20184_());
        System.out.println("client copy: shooter is the local player " + (redCopy.getShootingPlayer() == host.localPlayer)
                + ", hand " + redCopy.getActiveItemHand() + ", pitch " + redCopy.getShooterPitch());
        host.server.tick();
        render(redCopy);
        // The tick before rendering is not counted by tickUntil, so one is added. If the hand goes
        // during the 4th loop tick, this prints 5. If it never goes, the cap gives 50 and the
        // print says 51.
        int ticks = host.tickUntil(() -> red.isRemoved(), 50);
        System.out.println("removed after " + (ticks + 1) + " ticks; client copy retracting " + redCopy.getShouldRetract()
                + ", gone " + (host.client.m_6815_(red.m_19879_()) == null));
        System.out.println("stone at " + TARGET + " mined: " + host.server.m_8055_(TARGET).isAir());
        System.out.println("sounds: " + host.server.sounds.stream().map(sound -> sound.location().toString()).toList());
        System.out.println("ShotRedHand after: " + pack.m_41784_().m_128471_("ShotRedHand"));

        System.out.println("\n-- blue hand: swing at air, at a lever " + TARGET + " past an item");
        // The blue shot is refused while the item is on cooldown, so ticks run until the red
        // shot's cooldown ends, at most 50.
        host.tickUntil(() -> !host.player.m_36335_().m_41519_(pack.m_41720_()), 50);
        host.server.setBlock(TARGET, Blocks.LEVER.defaultBlockState());
        // The item floats at z 3.5, between the player at z 0.5 and the lever at z 5, so the hand
        // passes through it on the way.
        host.server.m_7967_(new ItemEntity(host.server, 0.5, 1.2, 3.5, new ItemStack(Items.f_42395_)));
        System.out.println("ShotBlueHand before: " + pack.m_41784_().m_128471_("ShotBlueHand"));
        // The swing is posted as the local player's. The hand then shows up in the server level,
        // so it is looked up by type because other entities, such as the item, are listed there
        // too.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(host.localPlayer));
        BlueHandProjectileEntity blue = (BlueHandProjectileEntity) host.server.entities.stream().filter(BlueHandProjectileEntity.class::isInstance).findFirst().orElseThrow();
        System.out.println("on the server: blue hand " + blue.m_19879_() + " owned by the player " + (blue.m_19749_() == host.player)
                + ", ShotBlueHand: " + pack.m_41784_().m_128471_("ShotBlueHand"));
        host.server.tick();
        render(host.client.m_6815_(blue.m_19879_()));
        ticks = host.tickUntil(() -> blue.isRemoved(), 50);
        System.out.println("removed after " + (ticks + 1) + " ticks; lever powered: " + host.server.m_8055_(TARGET).powered());
        // The item counts as collected once no ItemEntity is left in the server level.
        System.out.println("the item is gone: " + host.server.entities.stream().noneMatch(ItemEntity.class::isInstance)
                + "; inventory slot 1 holds the netherite pickaxe: " + host.player.m_150109_().items[1].m_150930_(Items.f_42395_));
        System.out.println("ShotBlueHand after: " + pack.m_41784_().m_128471_("ShotBlueHand"));

        System.out.println("\n-- the item on screen");
        List<Component> tooltip = new ArrayList<>();
        pack.m_41720_().m_7373_(pack, host.server, tooltip, null);
        System.out.println("name: " + pack.m_41720_().m_7626_(pack).getString());
        tooltip.forEach(line -> System.out.println("tooltip: " + line.getString()));
        var tab = ModCreativeModeTabs.GRAB_PACK_TAB.get();
        // The icon and the tab contents both go through describe, which skips empty stacks.
        System.out.println("tab: " + tab.getDisplayName().getString() + ", icon " + describe(List.of(tab.getIconItem())) + ", items " + describe(tab.buildContents()));
    }

    /**
     * Builds a fresh renderer for the entity's type from the layers baked at load, draws the
     * entity at its own yaw with partial tick 1.0 into a new buffer source, and prints the vertex
     * count of each buffer.
     */
    private static <T extends Entity> void render(T copy) {
        EntityRenderer<T> renderer = EntityRenderers.create(copy.getType(), Host.rendererContext());
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.m_7392_(copy, copy.m_146908_(), 1.0F, new PoseStack(), buffers, 15728880);
        buffers.buffers.forEach((type, buffer) -> System.out.println("drawn " + type.texture() + ": " + buffer.positions.size() + " vertices"));
        // The first buffer is taken as the wire, with its second vertex as the shoulder end, as
        // ClientSideTest checks. next() throws if nothing was drawn, which happens while the copy
        // has no known shooter.
        BufferBuilder wire = buffers.buffers.values().iterator().next();
        System.out.println("wire's shoulder end, relative to the hand: " + wire.positions.get(1).toString(java.text.NumberFormat.getInstance()));
    }

    /**
     * Joins the registry names of the non-empty stacks, for example "[grabpackmm:grab_pack]". A
     * list with no non-empty stacks gives "[]".
     */
    private static String describe(List<ItemStack> stacks) {
        return stacks.stream().filter(stack -> !stack.m_41619_())
                .map(stack -> String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))).collect(Collectors.joining(", ", "[", "]"));
    }
}
