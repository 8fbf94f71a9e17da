package net.elmeno.grabpackmm.example;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.elmeno.grabpackmm.GrabPackMM;
import net.elmeno.grabpackmm.events.ClientEvents;
import net.elmeno.grabpackmm.events.GrabPackEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The host's part, done as the game does it: loading the mod, then a server level and a client
 * level with one player logged in, at (0.5, 0, 0.5) facing +z and holding the grab pack in both.
 * The example and the tests both go through it.
 */
public class Host {
    private static final List<Class<?>> EVENT_BUS_SUBSCRIBERS = List.of(ClientEvents.class, GrabPackEvents.class);
    private static Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions;

    public final ServerLevel server = new ServerLevel();
    public final ClientLevel client = new ClientLevel();
    public final ServerPlayer player;
    public final LocalPlayer localPlayer;

    /**
     * Loads the mod once per run: subscribers on their buses, the @Mod class, the registry events,
     * then the layer definitions and client setup.
     */
    public static synchronized void load() {
        if (layerDefinitions != null) {
            return;
        }
        for (Class<?> subscriber : EVENT_BUS_SUBSCRIBERS) {
            subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus().bus().get().register(subscriber);
        }
        new GrabPackMM();
        Language.getInstance().load(GrabPackMM.class.getAnnotation(Mod.class).value());

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
        modEventBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modEventBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modEventBus.post(new RegisterEvent(ForgeRegistries.CREATIVE_MODE_TABS));
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modEventBus.post(layers);
        layerDefinitions = layers.layerDefinitions;
        modEventBus.post(new FMLClientSetupEvent());
    }

    public Host() {
        load();
        UUID uuid = UUID.randomUUID();
        player = new ServerPlayer(server, uuid);
        localPlayer = new LocalPlayer(client, uuid);
        for (var each : List.of(player, localPlayer)) {
            each.m_6034_(0.5, 0.0, 0.5);
            each.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("grabpackmm", "grab_pack"))));
        }
        server.players.add(player);
        client.players.add(localPlayer);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = client;
        minecraft.player = localPlayer;
        minecraft.server = server;
    }

    /** The renderer context, baking the layers registered at load. */
    public static EntityRendererProvider.Context rendererContext() {
        return new EntityRendererProvider.Context(layerDefinitions);
    }

    /** Server ticks until the test holds, at most the given number; returns the ticks taken. */
    public int tickUntil(Supplier<Boolean> done, int most) {
        int ticks = 0;
        while (!done.get() && ticks < most) {
            server.tick();
            ticks++;
        }
        return ticks;
    }
}
