package app.game.menu;

import app.game.GameState2;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.game.data.AudioManager;

/**
 * Plays the get-gun sound and hands the gun over to the shop panel.
 */
final class PlaySoundAndRefreshListener extends ClickListener {
    final ShopPanel owner;

    PlaySoundAndRefreshListener(ShopPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        // The sound is looked up by file name and cast. An entry of another type under that key
        // throws ClassCastException.
        AudioManager.playSound((Sound) GameState2.gunMap.get("getGun.mp3"));
        owner.equipSelected();
    }
}
