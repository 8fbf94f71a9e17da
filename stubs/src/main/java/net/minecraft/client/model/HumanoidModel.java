// Stand-in for Minecraft 1.20.1's HumanoidModel (not the real class): only what grabpackmm calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.IArmPoseTransformer;

public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;

    public HumanoidModel(ModelPart root) {
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
    }

    /** Forge's extensible arm pose: it keeps its transformer so the host can apply it to a model. */
    public static final class ArmPose {
        public final boolean twoHanded;
        private final IArmPoseTransformer transformer;

        private ArmPose(boolean twoHanded, IArmPoseTransformer transformer) {
            this.twoHanded = twoHanded;
            this.transformer = transformer;
        }

        public static ArmPose create(String name, boolean twoHanded, IArmPoseTransformer transformer) {
            return new ArmPose(twoHanded, transformer);
        }

        public void applyTransform(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm) {
            transformer.applyTransform(model, entity, arm);
        }
    }
}
