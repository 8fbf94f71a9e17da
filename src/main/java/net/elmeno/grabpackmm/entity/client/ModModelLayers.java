/*
 * Model layer keys for the red and blue hand models, each a grabpackmm location with layer name
 * main; BlueHandEntityRenderer bakes its model from BLUE_HAND_LAYER.
 */
package net.elmeno.grabpackmm.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation RED_HAND_LAYER = new ModelLayerLocation(new ResourceLocation("grabpackmm", "red_hand_layer"), "main");
    public static final ModelLayerLocation BLUE_HAND_LAYER = new ModelLayerLocation(new ResourceLocation("grabpackmm", "blue_hand_layer"), "main");
}
