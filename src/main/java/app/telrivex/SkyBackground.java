/*
 * Draws a gradient sky with a small pool of clouds that drift leftward. The constructor loads
 * numbered cloud images until one is missing, then sizes the pool and speed range by sizeMode. It
 * also runs the clouds forward so they start spread out. Each frame, the render thread calls
 * advanceClouds with its delta, then draws paint over the full rect and each visible cloud.
 */
package app.telrivex;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Scrolling backdrop: a vertical gradient sky plus a fixed pool of cloud
 * sprites that drift from right to left.
 */
public final class SkyBackground {

    public final Paint paint;

    public final LinearGradient skyGradient;

    public final ArrayList cloudBitmaps;
    public final Cloud[] clouds;

    public final Random random;
    public final int width;
    public final int height;

    public final int cloudSpread;
    public final int cloudSpeedRange;
    /**
     * speed acts as a divisor in milliseconds per pixel: a cloud's x is width minus elapsed /
     * speed.
     */
    public final int cloudMinSpeed;
    public final int cloudTravelLimit;

    public SkyBackground(final Context context, final int width, final int height, final int sizeMode) {

        int idx;
        boolean exists;

        this.width = width;
        this.height = height;

        this.cloudBitmaps = new ArrayList();

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.random = new Random();

        this.cloudBitmaps.clear();

        this.cloudTravelLimit = 451;
        this.cloudSpread = 298;

        // Mode 1 gives 4 clouds at speeds 26 to 40, mode 2 gives 5 at 36 to 65, and any other mode
        // 6 at 35 to 74.
        if (sizeMode == 1) {

            this.cloudMinSpeed = 26;
            this.cloudSpeedRange = 15;
            idx = 4;

        } else if (sizeMode == 2) {

            this.cloudMinSpeed = 36;
            this.cloudSpeedRange = 30;
            idx = 5;

        } else {

            this.cloudMinSpeed = 35;
            this.cloudSpeedRange = 40;
            idx = 6;

        }

        final int topColor;
        final int bottomColor;

        topColor = Color.parseColor("#FF0fa8f8");
        bottomColor = Color.parseColor("#FF6518b3");

        this.skyGradient = new LinearGradient(0, 0, 0, height, topColor, bottomColor, Shader.TileMode.CLAMP);

        this.clouds = new Cloud[idx];

        for (idx = 0; idx < this.clouds.length; ++idx) {

            final Cloud cloud;
            this.clouds[idx] = new Cloud();
            cloud = this.clouds[idx];

            cloud.visible = false;
        }

        int bmpIndex;
        bmpIndex = 0;

        // Stops at the first missing index, so images must be numbered from 0 with no gaps; at
        // least one is needed, or nextInt(0) in advanceClouds throws.
        do {

            exists = true;

            try {

                final InputStream in = context.getAssets().open("backgrounds/clouds/" + bmpIndex + ".png");
                this.cloudBitmaps.add(BitmapFactory.decodeStream(in));
                in.close();
                ++bmpIndex;

            } catch (final IOException ex) {
                exists = false;
            }

        } while (exists);

        // 691 steps of 50 ms simulate about 34.5 s, so clouds start at staggered positions; the
        // first step only spawns them at the right edge.
        for (idx = 0; idx < 691; ++idx) {
            advanceClouds(50L);
        }

        this.paint.setShader(this.skyGradient);
    }

    /**
     * Steps cloud horizontal positions based on elapsed time since last frame;
     * hides clouds that leave the left edge and respawns hidden ones at the right.
     */
    public final void advanceClouds(final long dtMillis) {

        if (dtMillis <= 0L) {
            return;
        }

        // height must also be positive, for nextInt(height) below.
        if (this.width <= 0) {
            return;
        }

        final int cloudCount;
        cloudCount = this.clouds.length;

        Cloud cloud;

        final int bmpCount;
        bmpCount = this.cloudBitmaps.size();

        for (int cloudIdx = 0; cloudIdx < cloudCount; ++cloudIdx) {

            cloud = this.clouds[cloudIdx];

            if (cloud.visible) {

                cloud.elapsedMillis = (cloud.elapsedMillis + dtMillis);
                // Example: speed 40 and 2,000 ms elapsed give x = width - 50, about 25 px per
                // second.
                cloud.xPos = (int) (this.width - (cloud.elapsedMillis / cloud.speed));

                // Hidden once past -451 px; the cloud respawns on the next call, not on this one.
                if (cloud.xPos < -this.cloudTravelLimit) {
                    cloud.visible = false;
                }

            } else {

                cloud.visible = true;
                cloud.xPos = this.width;

                // The top edge lands between -149 and height - 150, so a cloud can start half of
                // cloudSpread above the sky.
                cloud.yPos = this.random.nextInt(this.height) - (this.cloudSpread / 2);

                cloud.imageIndex = this.random.nextInt(bmpCount);
                cloud.speed = this.random.nextInt(this.cloudSpeedRange) + this.cloudMinSpeed;

                cloud.elapsedMillis = 0L;
            }
        }
    }
}
