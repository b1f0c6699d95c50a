/*
 * Plays the click sound, then passes a share message to the platform bridge. The app label from
 * the platform service is embedded in it. The language setting picks a Chinese or an English text.
 */
package app.game.menu;

import app.game.GameConfig;
import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShareGameListener extends ClickListener {
    final MainMenuScreen owner;

    ShareGameListener(MainMenuScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound(this.owner.assets.clickSound);
        // This is an exact string match, so a setting such as "zh_CN" takes the English branch.
        if (GameConfig.languageSetting.equals("zh")) {
            Platform.bridge.share("刚玩了一个很新颖刺激的的打枪游戏《" + Platform.service.getAppLabel() + "》，很爽，强烈推荐大家可以试试，下载地址：");
        } else {
            Platform.bridge.share("I just played a very creative shooting game《" + Platform.service.getAppLabel() + "》,  highly recommend it,  click here to download：");
        }

    }
}
