/*
 * Builds a speech-bubble group from the shared bubble texture, optionally mirrored, with wrapped
 * text laid over it, and can animate it away. The constructor works out the bubble's scaled size
 * first because the label's width and position are taken from it, then adds the image and the
 * label. The optional pop effect ends by running a DismissRunnable that is given this bubble.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * 气泡框
 */
public final class SpeechBubble extends Group {
    private final float minScale = 0.1f;
    private final float maxScale = 1f;
    private float posX;
    private float posY;
    public Image icon;
    private float iconWidth, iconHeight;
    private Label label;

    public SpeechBubble(String text, float width, float height, boolean flipX, boolean flipY, int effect, float px, float py, Color color) {
        posX = px;
        posY = py;
        Sprite sprite = new Sprite(GameResources.getInstance().bubbleRegion);
        // Taken together, the four branches flip by the two flags; with both false the sprite is
        // left unchanged.
        if(!flipX && !flipY){
            sprite.flip(false, false);
        }else if(flipX && !flipY){
            sprite.flip(true, false);
        }else if(!flipX && flipY){
            sprite.flip(false, true);
        }else if(flipX && flipY){
            sprite.flip(true, true);
        }
        icon = new Image(new TextureRegionDrawable(sprite));
        icon.setPosition(px, py);
        // width and height act as scale factors, so the drawn size is the region size times the
        // factor: a 200-pixel region at 0.5 gives 100.
        iconWidth = sprite.getRegionWidth() * width;
        iconHeight = sprite.getRegionHeight() * height;
        icon.setScale(width, height);
        icon.setColor(1, 1, 1, 0.9f);
        icon.setTouchable(Touchable.disabled);

        label = new Label(text, new LabelStyle(GameResources.getInstance().bitmapFont, color));
        label.setWrap(true);
        // Text wraps inside 90% of the bubble width and starts 1/14 of that width in from the left
        // edge.
        label.setWidth(iconWidth - iconWidth/10);

        float labelX = px + iconWidth/14;
        float labelY = py + iconHeight * 30 / 100;

        // 仅在垂直翻转时把文字下移
        if(flipX || flipY){
            if(!flipX && flipY){
                labelY = iconHeight/2 - iconHeight * 35 / 100 + py;
            }else if(flipX && flipY){
                labelY = iconHeight/2 - iconHeight * 35 / 100 + py;
            }
        }
        label.setPosition(labelX, labelY);
        label.layout();
        label.setTouchable(Touchable.disabled);

        switch (effect) {
            case 0:// 默认没有动画效果
                break;
            // The image scales to full region size in 0.2 s whatever factors were given, holds for
            // 0.2 s and shrinks to a tenth; the label moves to 20 above the anchor, fades over 0.8
            // s, then runs the DismissRunnable. Any other effect value adds no actions.
            case 1:// 气泡爆发效果
                icon.addAction(Actions.sequence(Actions.scaleTo(maxScale, maxScale, 0.2f), Actions.delay(0.2f), Actions.scaleTo(minScale, minScale, 0.2f)));
                label.addAction(Actions.sequence(Actions.moveTo(posX, posY + 20, 0.5f), Actions.fadeOut(0.8f), Actions.run(new DismissRunnable(this))));

                break;
        }
        addActor(icon);
        addActor(label);
    }

    /**
     * 从舞台中移除气泡
     */
    public final void dismiss() {
        this.remove();
    }

}
