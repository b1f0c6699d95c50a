/*
 * Spawns a combo popup above a PlayerActor on GameState2.labelLayer: always an image, and also a
 * hit-count number when hits is above zero. Each one grows from 0.1 to full scale in 0.2 s, holds
 * for 0.2 s, shrinks back over 0.2 s, and then removes itself through a Runnable. The constructor
 * does all the work; the only value both actors share is the tilt.
 */
package app.ui;

import app.game.GameResources;
import app.game.GameState2;
import app.game.NumberLabel;
import app.game.data.ScaleHelper;
import app.game.player.PlayerActor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class FloatingTextEffect {
    private final float startScale = 0.1f;
    private final float endScale = 1.0f;
    private final float distance = 10.0f;
    private float rotation;

    public FloatingTextEffect(PlayerActor playerActor) {
        // Tilt choice: a horizontal move of more than scaleWidth(100) since lastX tilts by +10
        // degrees. Otherwise the parity of hits alternates the tilt, e.g. hits 4 gives +10 and
        // hits 5 gives -10.
        if (Math.abs(playerActor.getX() - playerActor.lastX) > ScaleHelper.scaleWidth(100.0f)) {
            this.rotation = 10.0f;
        } else if (playerActor.hits % 2 == 0) {
            this.rotation = 10.0f;
        } else {
            this.rotation = -10.0f;
        }
        Image image = new Image(GameResources.getInstance().comboPopRegion);
        // Raised by scaleHeight(80) above the actor, the same offset the number uses, so the two
        // popups overlap.
        image.setPosition(playerActor.getX(), playerActor.getY() + ScaleHelper.scaleHeight(80.0f));
        image.setScale(0.1f);
        image.getColor().a = 0.9f;
        image.setRotation(this.rotation);
        image.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.2f), Actions.delay(0.2f), Actions.scaleTo(0.1f, 0.1f, 0.2f), Actions.run(new RemoveImageTask(this, image))));
        GameState2.labelLayer.addActor(image);
        // Zero or negative hits show only the image, with no number.
        if (playerActor.hits > 0) {
            NumberLabel numberLabel = new NumberLabel(GameResources.getInstance().numberAtlas.findRegion("num01"), 16);
            numberLabel.setPosition(playerActor.getX(), playerActor.getY() + ScaleHelper.scaleHeight(80.0f));
            numberLabel.setValue(playerActor.hits);
            numberLabel.setScale(0.1f);
            numberLabel.getColor().a = 0.9f;
            numberLabel.setRotation(this.rotation);
            numberLabel.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.2f), Actions.delay(0.2f), Actions.scaleTo(0.1f, 0.1f, 0.2f), Actions.run(new RemoveNumberTask(this, numberLabel))));
            GameState2.labelLayer.addActor(numberLabel);
        }
    }
}
