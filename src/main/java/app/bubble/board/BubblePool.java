package app.bubble.board;

import com.badlogic.gdx.scenes.scene2d.Group;
import java.util.ArrayList;
import java.util.Iterator;

import app.bubble.Bubble;

public class BubblePool {
    public ArrayList<BubbleActor> actors = new ArrayList<>();
    public int nextIndex = 0;
    public Group stage;

    /**
     * The pool size is fixed here. All actors share group and bubbleBoard, and views are added
     * to stage when used.
     */
    public BubblePool(int count, Group stage, Group group, BubbleBoard bubbleBoard) {
        this.nextIndex = 0;
        this.stage = stage;
        for (int i = 0; i < count; i++) {
            this.actors.add(new BubbleActor(group, bubbleBoard));
        }
    }

    public void resetAll() {
        this.nextIndex = 0;
        Iterator<BubbleActor> it = this.actors.iterator();
        while (it.hasNext()) {
            resetActor(it.next());
        }
    }

    public void resetActor(BubbleActor launcher) {
        launcher.markSettled();
    }

    public boolean allSettled() {
        Iterator<BubbleActor> it = this.actors.iterator();
        while (it.hasNext()) {
            if (!it.next().settled) {
                return false;
            }
        }
        return true;
    }

    public void freezeUnsettled() {
        // Busy actors are gathered first and stopped in a second pass, so exactly those busy at
        // the start are stopped.
        ArrayList<BubbleActor> arrayList = new ArrayList<>();
        Iterator<BubbleActor> it = this.actors.iterator();
        while (it.hasNext()) {
            BubbleActor next = it.next();
            if (!next.settled) {
                arrayList.add(next);
            }
        }
        Iterator<BubbleActor> it2 = arrayList.iterator();
        while (it2.hasNext()) {
            it2.next().freeze();
        }
    }

    // Cycles through the pool until an idle actor is found
    public BubbleActor obtain(Bubble bubble) {
        // At least one actor must be idle, otherwise this loop never returns. An empty pool
        // throws on get.
        while (true) {
            BubbleActor launcher = this.actors.get(this.nextIndex);
            // The index advances before the idle check, so the next search starts after the
            // actor handed out.
            this.nextIndex++;
            if (this.nextIndex >= this.actors.size()) {
                this.nextIndex = 0;
            }
            if (!launcher.settled) {
                System.out.println("OCCUPIED");
            } else {
                // The view is detached before being added to stage again, so it is never attached
                // twice.
                launcher.view.remove();
                launcher.attachTo(bubble);
                this.stage.addActor(launcher.view);
                return launcher;
            }
        }
    }
}
