/*
 * Client-only setup on the mod event bus. When the client sets up, the red and blue hand entity
 * types get their renderers and the custom item properties are added. A separate layer-definitions
 * event pairs each hand's model layer with its model's body layer.
 */
package net.elmeno.grabpackmm.events;

import net.elmeno.grabpackmm.entity.ModEntities;
import net.elmeno.grabpackmm.entity.client.ModModelLayers;
import net.elmeno.grabpackmm.entity.client.entities.BlueHandEntityModel;
import net.elmeno.grabpackmm.entity.client.entities.BlueHandEntityRenderer;
import net.elmeno.grabpackmm.entity.client.entities.RedHandEntityModel;
import net.elmeno.grabpackmm.entity.client.entities.RedHandEntityRenderer;
import net.elmeno.grabpackmm.util.ModItemProperties;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "grabpackmm", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // Renderer constructors are passed as factories, so each renderer is built later from a
        // render context rather than here.
        EntityRenderers.m_174036_(ModEntities.RED_HAND.get(), RedHandEntityRenderer::new);
        EntityRenderers.m_174036_(ModEntities.BLUE_HAND.get(), BlueHandEntityRenderer::new);

        ModItemProperties.addCustomItemProperties();
    }

    @SubscribeEvent
    public static void registerLayer(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each hand needs an entry both here and in onClientSetup; the red and blue registrations
        // do not depend on each other.
        event.registerLayerDefinition(ModModelLayers.RED_HAND_LAYER, RedHandEntityModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.BLUE_HAND_LAYER, BlueHandEntityModel::createBodyLayer);
    }

}
