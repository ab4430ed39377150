package f.c.a;

import com.esotericsoftware.spine.Skeleton;

/** Spine runtime's Skeleton under its generated name. */
public class i_2 extends Skeleton {

	public i_2(k_2 data) {
		super(data);
	}
}
