/*
 * Turns level-matrix kind codes into bubble objects: 1 to 9 are normal, 21 to 29 carrot and 51 to
 * 59 change, and single codes from 100 to 109 pick the special types. Any other code returns null,
 * which loadLevel stores as an empty cell.
 */
package app.bubble.board;

import app.bubble.Bubble;
import app.bubble.CarrotBubble;
import app.bubble.ChangeBubble;
import app.bubble.BombBubble;
import app.bubble.ElectricBubble;
import app.bubble.GlassBubble;
import app.bubble.IceBubble;
import app.bubble.NormalBubble;
import app.bubble.RockBubble;
import app.bubble.SmallBunnyBubble;
import app.bubble.SpikeBubble;
import app.bubble.WoodBubble;

public class BubbleFactory {

	public static Bubble createBubble(int kind, int r, int c) {
		// Ranges exclude their ends, so 10, 20, 30, 50 and 60 return null, while 55 gives a
		// ChangeBubble.
		if (kind > 0 && kind < 10)
			return new NormalBubble(kind, r, c);
		if (kind == 102)
			return new SmallBunnyBubble(kind, r, c);
		if (kind == 103)
			return new IceBubble(kind, r, c);
		if (kind == 101)
			return new RockBubble(kind, r, c);
		if (kind == 109)
			return new SpikeBubble(kind, r, c);
		// Codes 106, 105 and 104 all make a wood bubble; its setKind turns them into three, two or
		// one hits.
		if (kind == 106)
			return new WoodBubble(kind, r, c);
		if (kind == 105)
			return new WoodBubble(kind, r, c);
		if (kind == 104)
			return new WoodBubble(kind, r, c);
		if (kind == 107)
			return new BombBubble(kind, r, c);
		if (kind == 108)
			return new ElectricBubble(kind, r, c);
		if (kind > 50 && kind < 60)
			return new ChangeBubble(kind, r, c);
		if (kind > 20 && kind < 30)
			return new CarrotBubble(kind, r, c);
		if (kind == 100)
			return new GlassBubble(kind, r, c);
		return null;
	}

}
