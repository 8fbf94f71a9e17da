/*
 * Exercises the mod's client side on top of a Host: hand renderers and models, the pack's item
 * properties and model overrides, the arm pose and hand transform from its client extensions, the
 * lang-backed name, tooltip and tab title, and ParticleHelper. Rendering is judged by the vertex
 * positions and alphas that each RenderType buffer collects, found through drawn by texture path.
 * The hands are client copies made by clientHand and given a shooter UUID by the test, so renderer
 * output can be compared before and after the shooter is known.
 */
package net.elmeno.grabpackmm.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.elmeno.grabpackmm.entity.ModEntities;
import net.elmeno.grabpackmm.entity.client.entities.PurpleHandEntityModel;
import net.elmeno.grabpackmm.entity.client.entities.PurpleHandEntityRenderer;
import net.elmeno.grabpackmm.entity.custom.BlueHandProjectileEntity;
import net.elmeno.grabpackmm.entity.custom.RedHandProjectileEntity;
import net.elmeno.grabpackmm.example.Host;
import net.elmeno.grabpackmm.item.ModCreativeModeTabs;
import net.elmeno.grabpackmm.item.ModItems;
import net.elmeno.grabpackmm.util.ParticleHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientSideTest {
    /**
     * A fresh pose stack and buffer source on every call keep each render's vertices apart. The
     * yaw varies, while partial tick stays 1.0 and light 0.
     */
    private static <T extends Entity> MultiBufferSource.BufferSource render(EntityRenderer<T> renderer, T hand, float yaw) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.m_7392_(hand, yaw, 1.0F, new PoseStack(), buffers, 0);
        return buffers;
    }

    private static BufferBuilder drawn(MultiBufferSource.BufferSource buffers, String texture) {
        // Looks up the buffer keyed by the render type made for textures/entity/<texture>.png. It
        // gives null when nothing was drawn with that texture.
        return buffers.buffers.get(RenderType.m_110458_(new ResourceLocation("grabpackmm", "textures/entity/" + texture + ".png")));
    }

    /** A client copy of a hand at (0.5, 1.12, 5.5), with no shooter yet. */
    private static <T extends Entity> T clientHand(Host host, EntityType<T> type) {
        T hand = type.create(host.client);
        // Five blocks ahead of a player standing at z 0.5 and 1.12 up, the same height
        // BlueHandTest gives to fired hands.
        hand.m_6034_(0.5, 1.12, 5.5);
        host.client.m_7967_(hand);
        return hand;
    }

    /**
     * Nothing is drawn while the shooter is unknown; then the wire runs to the shoulder, the hand is
     * drawn at alpha 0.3, and while retracting it keeps the angles of its own last flight frame, even
     * when another hand on the same renderer flies or is first seen retracting in between.
     */
    private static <T extends Entity> void assertDrawsWireAndHand(Host host, T hand, T other, Consumer<T> setShooter, BiConsumer<T, Boolean> setRetract, String texture, double shoulderSide) {
        // One renderer serves both hand and other, so any flight angles it remembers are shared
        // between them. The retract steps below probe exactly that.
        EntityRenderer<T> renderer = EntityRenderers.create(hand.getType(), Host.rendererContext());
        // With no shooter set, the renderer fills no buffer at all, not even the wire.
        assertTrue(render(renderer, hand, 0.0F).buffers.isEmpty());
        setShooter.accept(hand);
        MultiBufferSource.BufferSource buffers = render(renderer, hand, 0.0F);

        BufferBuilder wire = drawn(buffers, "wire");
        BufferBuilder model = drawn(buffers, texture);
        // The wire has exactly 4 vertices here. The purple renderer below draws 8.
        assertEquals(4, wire.positions.size());
        assertEquals(13 * 24, model.positions.size());
        // Alpha 0.3 is stored as a byte: 0.3 × 255 = 76.5, cut to 76.
        assertTrue(model.alphas.stream().allMatch(alpha -> alpha == 76));
        // The expected shoulder point is relative to the hand. It adds the side offset across and
        // takes 0.4 off, then adds 0.3 to the height terms. With player and hand both at x 0.5,
        // the x part is just the side offset, -0.35 for red.
        Vector3f shoulder = new Vector3f((float) (host.localPlayer.m_20185_() + shoulderSide - hand.m_20185_()),
                (float) (host.localPlayer.m_20188_() - 0.4 - hand.m_20188_() + 0.3), (float) (host.localPlayer.m_20189_() - hand.m_20189_()));
        // The wire's second vertex has to land within 0.1 of the shoulder.
        assertTrue(wire.positions.get(1).distance(shoulder) < 0.1, () -> wire.positions.get(1) + " is not " + shoulder);

        setShooter.accept(other);
        setRetract.accept(other, true);
        // The other hand is first rendered already retracting, at yaw 90, so no earlier flight
        // frame of its own exists.
        List<Vector3f> otherFirstSeenRetracting = drawn(render(renderer, other, 90.0F), texture).positions;
        setRetract.accept(other, false);
        // Back in flight at the same yaw it draws identical vertices, so a hand first seen
        // retracting uses its current angles.
        assertEquals(otherFirstSeenRetracting, drawn(render(renderer, other, 90.0F), texture).positions);
        setRetract.accept(hand, true);
        // Retracting at yaw 90, the hand still draws the vertices of its yaw-0 flight frame, even
        // though the other hand was drawn in between.
        assertEquals(model.positions, drawn(render(renderer, hand, 90.0F), texture).positions);
        setRetract.accept(hand, false);
        // Once flying again, the yaw of 90 takes effect, so the vertices move.
        assertNotEquals(model.positions, drawn(render(renderer, hand, 90.0F), texture).positions);
    }

    /**
     * initializeClient hands the extensions to a consumer, and the one-slot array lets the lambda
     * store them. The result is null if the consumer is never called.
     */
    private static IClientItemExtensions extensions() {
        IClientItemExtensions[] extensions = new IClientItemExtensions[1];
        ModItems.GRAB_PACK.get().initializeClient(each -> extensions[0] = each);
        return extensions[0];
    }

    @Test
    void registeredRenderersDrawTheWireAndTheHandOnceTheShooterIsKnownAndKeepTheFlightAnglesWhileRetracting() {
        Host host = new Host();
        RedHandProjectileEntity red = clientHand(host, ModEntities.RED_HAND.get());
        BlueHandProjectileEntity blue = clientHand(host, ModEntities.BLUE_HAND.get());

        // The shooter UUID is the server player's. Host gives both players the same UUID, so the
        // renderer finds the local player from it.
        assertDrawsWireAndHand(host, red, clientHand(host, ModEntities.RED_HAND.get()), each -> each.setShootingPlayerUUID(host.player.m_20148_()),
                RedHandProjectileEntity::setShouldRetract, "red_hand_entity", -0.35);
        // Blue's shoulder lies 0.35 to the other side of red's -0.35.
        assertDrawsWireAndHand(host, blue, clientHand(host, ModEntities.BLUE_HAND.get()), each -> each.setShootingPlayerUUID(host.player.m_20148_()),
                BlueHandProjectileEntity::setShouldRetract, "blue_hand_entity", 0.35);
    }

    @Test
    void purpleRendererAndModelRenderWhenConstructed() {
        Host host = new Host();
        RedHandProjectileEntity red = clientHand(host, ModEntities.RED_HAND.get());
        red.setShootingPlayerUUID(host.player.m_20148_());

        MultiBufferSource.BufferSource buffers = render(new PurpleHandEntityRenderer(Host.rendererContext()), red, 0.0F);
        // The purple renderer draws twice the wire vertices of the red and blue renderers, and
        // uses the red hand's texture for the hand.
        assertEquals(8, drawn(buffers, "wire").positions.size());
        assertEquals(13 * 24, drawn(buffers, "red_hand_entity").positions.size());
        BufferBuilder purple = new BufferBuilder();
        // The model is also drawn by itself at alpha 0.3, to check that its baked layer gives the
        // same vertex count as the hands.
        new PurpleHandEntityModel<>(PurpleHandEntityModel.createBodyLayer().bakeRoot()).m_7695_(new PoseStack(), purple, 0, 0, 1.0F, 1.0F, 1.0F, 0.3F);
        assertEquals(13 * 24, purple.positions.size());
    }

    @Test
    void itemPropertiesReadTheShotFlagsForPlayersOnlyAndTheModelOverridesUseThem() throws IOException {
        Host host = new Host();
        ItemStack pack = host.localPlayer.m_21205_();
        LivingEntity pig = EntityType.PIG.create(host.client);

        // Each pair holds a property id used in the item model and the tag flag it reads.
        for (String[] property : new String[][] { { "shot_red_hand", "ShotRedHand" }, { "shot_blue_hand", "ShotBlueHand" } }) {
            ItemPropertyFunction function = ItemProperties.getProperty(pack.m_41720_(), new ResourceLocation("grabpackmm", property[0]));
            assertEquals(0.0F, function.call(pack, host.client, host.localPlayer, 0));
            pack.m_41784_().m_128379_(property[1], true);
            assertEquals(1.0F, function.call(pack, host.client, host.localPlayer, 0));
            // With the flag set, a pig still gets 0, so the function answers for players only.
            assertEquals(0.0F, function.call(pack, host.client, pig, 0));
        }
        // The model file is checked only for the two property ids appearing as quoted strings.
        try (InputStream model = getClass().getResourceAsStream("/assets/grabpackmm/models/item/grab_pack.json")) {
            String overrides = new String(model.readAllBytes());
            assertTrue(overrides.contains("\"grabpackmm:shot_red_hand\"") && overrides.contains("\"grabpackmm:shot_blue_hand\""));
        }
    }

    @Test
    void armPoseRaisesBothArmsForThePackOnly() {
        Host host = new Host();
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.ZERO);
        mesh.m_171576_().m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.ZERO);
        HumanoidModel<LivingEntity> model = new HumanoidModel<>(LayerDefinition.m_171565_(mesh, 64, 64).bakeRoot());
        // The left arm starts turned by 0.5 so the check below can show the pose resets it to 0.
        model.f_102812_.f_104204_ = 0.5F;

        HumanoidModel.ArmPose pose = extensions().getArmPose(host.localPlayer, InteractionHand.MAIN_HAND, host.localPlayer.m_21205_());
        // The transform is applied for the right arm only, yet both arms are checked below, since
        // the pose is two-handed.
        pose.applyTransform(model, host.localPlayer, HumanoidArm.RIGHT);
        assertTrue(pose.twoHanded);
        assertEquals((float) (-Math.PI / 2), model.f_102811_.f_104203_);
        assertEquals((float) (-Math.PI / 2), model.f_102812_.f_104203_);
        assertEquals(0.0F, model.f_102812_.f_104204_);
        // Another item and an empty stack both give null, leaving their arm pose to the default.
        assertNull(extensions().getArmPose(host.localPlayer, InteractionHand.MAIN_HAND, new ItemStack(Items.f_42395_)));
        assertNull(extensions().getArmPose(host.localPlayer, InteractionHand.MAIN_HAND, ItemStack.f_41583_));
    }

    @Test
    void handTransformMirrorsTheXOffsetWithTheArm() {
        Host host = new Host();
        for (HumanoidArm arm : HumanoidArm.values()) {
            PoseStack poseStack = new PoseStack();
            // The transform must report that it handled the hand, for each arm.
            assertTrue(extensions().applyForgeHandTransform(poseStack, host.localPlayer, arm, host.localPlayer.m_21205_(), 1.0F, 0.0F, 0.0F));
            // Only x changes sign between arms: 0.56 for the right arm and -0.56 for the left,
            // with y at -0.52 and z at -0.72 for both.
            assertEquals(new Vector3f(arm == HumanoidArm.RIGHT ? 0.56F : -0.56F, -0.52F, -0.72F), poseStack.m_85850_().m_252922_().getTranslation(new Vector3f()));
        }
    }

    @Test
    void goldNameAndFiveColouredTooltipLinesResolveFromTheLangFile() {
        Host.load();
        Item pack = ModItems.GRAB_PACK.get();
        ItemStack stack = new ItemStack(pack);
        MutableComponent name = (MutableComponent) pack.m_7626_(stack);
        List<Component> tooltip = new ArrayList<>();
        // A null level and a null flag must both be accepted when building the tooltip.
        pack.m_7373_(stack, null, tooltip, null);

        assertEquals("Grab Pack", name.getString());
        assertSame(ChatFormatting.GOLD, name.getStyle());
        // The five lines come in order: two unstyled lines, then gold, red and blue. The second
        // line is the empty string checked next.
        assertEquals(Arrays.asList(null, null, ChatFormatting.GOLD, ChatFormatting.RED, ChatFormatting.BLUE),
                tooltip.stream().map(line -> ((MutableComponent) line).getStyle()).toList());
        assertEquals("", tooltip.get(1).getString());
        // A translation key that fails to resolve shows the key itself, so no line may start with
        // "tooltip.".
        assertTrue(tooltip.stream().noneMatch(line -> line.getString().startsWith("tooltip.")));
    }

    @Test
    void creativeTabIsTitledFromTheLangFileWithThePackAsIconAndItem() {
        Host.load();
        CreativeModeTab tab = ModCreativeModeTabs.GRAB_PACK_TAB.get();

        assertEquals("Grab Pack", tab.getDisplayName().getString());
        assertSame(ModItems.GRAB_PACK.get(), tab.getIconItem().m_41720_());
        // The tab contains exactly one stack, the pack itself.
        assertEquals(List.of(ModItems.GRAB_PACK.get()), tab.buildContents().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void particleHelperAddsOnAClientLevelAndSendsOnAServerLevel() {
        // An empty anonymous ParticleOptions works here, since the recorded particles are compared
        // by object identity.
        ParticleOptions particle = new ParticleOptions() { };
        ClientLevel client = new ClientLevel();
        ServerLevel server = new ServerLevel();

        ParticleHelper.spawnParticle(client, particle, 1.0, 2.0, 3.0, 0.1, 0.2, 0.3);
        ParticleHelper.spawnParticle(server, particle, 1.0, 2.0, 3.0, 0.1, 0.2, 0.3);
        assertEquals(List.of(new Level.Particle(particle, 1.0, 2.0, 3.0, 0.1, 0.2, 0.3, 0, 0.0)), client.particles);
        // The client level records the particle with count 0 and speed 0.0, the server level with
        // count 1 and speed 0.01. That difference shows which path each level took.
        assertEquals(List.of(new Level.Particle(particle, 1.0, 2.0, 3.0, 0.1, 0.2, 0.3, 1, 0.01)), server.particles);
    }
}
