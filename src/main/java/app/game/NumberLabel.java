/*
 * Draws a non-negative whole number using digit sprites cut from one texture strip of ten
 * equal-width glyphs, 0 to 9 from left to right. setValue only stores the value; each draw splits
 * it into decimal digits in a reusable buffer and places them centered, left-aligned or
 * right-aligned on the actor's x. Each glyph uses the plain draw call when the actor is unscaled
 * and unrotated, and the transformed call otherwise.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class NumberLabel extends Actor {
    private float value;
    private byte[] digitBuffer;
    private Sprite[] digitSprites;
    private int digitWidth;
    private int digitHeight;
    private int alignment;

    public NumberLabel(TextureRegion region, int alignment) {
        // Integer division: a 205-pixel strip gives 20-pixel glyphs, and the last 5 pixels are
        // never drawn.
        this.digitWidth = region.getRegionWidth() / 10;
        this.digitHeight = region.getRegionHeight();
        this.digitSprites = new Sprite[10];

        for(int i = 0; i < this.digitSprites.length; ++i) {
            this.digitSprites[i] = new Sprite(region, i * this.digitWidth, 0, this.digitWidth, this.digitHeight);
        }

        this.alignment = alignment;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // A negative value is made positive and the stored value itself is replaced, so no minus
        // sign is ever drawn.
        if(this.value < 0.0F) {
            this.value = Math.abs(this.value);
        }

        // The cast drops any fraction, so 12.9 shows as 12; the loop counts digits by dividing by
        // 10, 305 becomes 30 then 3 for a count of 3, and 0 still counts as one digit.
        int remaining = (int)this.value;

        byte digitCount;
        for(digitCount = 1; remaining > 9; ++digitCount) {
            remaining /= 10;
        }

        remaining = (int)this.value;
        if(this.digitBuffer == null) {
            this.digitBuffer = new byte[10];
        }

        // The largest int has 10 digits, so the initial 10 slots already hold any value that
        // reaches this point.
        if((int)digitCount > this.digitBuffer.length) {
            this.digitBuffer = new byte[this.digitBuffer.length * 2];
        }

        byte position = (byte)(digitCount - 1);

        // Fills from the last slot backward, so the most significant digit ends up at index 0: 305
        // is stored as 3, 0, 5.
        for(int i = 0; i < digitCount; --position) {
            byte digit = (byte)(remaining % 10);
            remaining /= 10;
            this.digitBuffer[position] = digit;
            ++i;
        }

        // Tints with the actor colour times the parent alpha; the batch colour stays set to this
        // after drawing.
        batch.setColor(this.getColor().r, this.getColor().g, this.getColor().b, this.getColor().a * parentAlpha);

        for(int index = 0; index < digitCount; ++index) {
            byte digit;
            if((digit = this.digitBuffer[index]) >= 0 && digit <= 9) {
                // 1: centered, 8: left-aligned, 16: right-aligned
                switch(this.alignment) {
                case 1:
                    if(this.getScaleX() == 1.0F && this.getScaleY() == 1.0F && this.getRotation() == 0.0F) {
                        // Centered: the row starts half its width left of x; with 20-pixel digits
                        // and 3 digits, integer math places them at x-30, x-10 and x+10.
                        batch.draw(this.digitSprites[digit], this.getX() - this.digitWidth * digitCount / 2 + this.digitWidth * index, this.getY());
                    } else {
                        Sprite sprite = this.digitSprites[digit];
                        float left = this.getX() - this.digitWidth * digitCount / 2;
                        // Passes origin, scale and rotation for each glyph, so each digit is
                        // scaled and rotated about the actor origin measured from that digit's own
                        // corner, not around the number as a whole.
                        batch.draw(sprite, left + this.digitWidth * index, this.getY(), this.getOriginX() - 0.0F, this.getOriginY() - 0.0F, (float)this.digitWidth, (float)this.digitHeight, this.getScaleX(), this.getScaleY(), this.getRotation());
                    }
                    break;
                case 8:
                    if(this.getScaleX() == 1.0F && this.getScaleY() == 1.0F && this.getRotation() == 0.0F) {
                        // Left-aligned: digit i starts at x plus i times the digit width.
                        batch.draw(this.digitSprites[digit], this.getX() + this.digitWidth * index, this.getY());
                    } else {
                        Sprite sprite = this.digitSprites[digit];
                        float x = this.getX();
                        batch.draw(sprite, x + this.digitWidth * index, this.getY(), this.getOriginX() - 0.0F, this.getOriginY() - 0.0F, (float)this.digitWidth, (float)this.digitHeight, this.getScaleX(), this.getScaleY(), this.getRotation());
                    }
                    break;
                case 16:
                    if(this.getScaleX() == 1.0F && this.getScaleY() == 1.0F && this.getRotation() == 0.0F) {
                        // Right-aligned: the last digit ends at x, so 3 digits of width 20 start
                        // at x-60, x-40 and x-20.
                        batch.draw(this.digitSprites[digit], this.getX() - (digitCount - index) * this.digitWidth, this.getY());
                    } else {
                        batch.draw(this.digitSprites[digit], this.getX() - (digitCount - index) * this.digitWidth, this.getY(), this.getOriginX() - 0.0F, this.getOriginY() - 0.0F, (float)this.digitWidth, (float)this.digitHeight, this.getScaleX(), this.getScaleY(), this.getRotation());
                    }
                    break;
                // Any other alignment value draws nothing.
                default:
                    break;
                }
            }
        }

    }
}
