package f.c.a;

import com.esotericsoftware.spine.SkeletonRenderer;

/** Spine runtime's SkeletonRenderer under its generated name. */
public class m extends SkeletonRenderer {
}
