package com.letv.tv2.plugin.widget;

/**
 * Posted after a left or right key of a {@link GalleryWall}: lets the next key through.
 */
class GalleryWallResetTask implements Runnable {
    private final GalleryWall wall;

    GalleryWallResetTask(GalleryWall wall) {
        this.wall = wall;
    }

    @Override
    public void run() {
        // Until this runs, isReady stays false and the wall takes no next key.
        wall.isReady = true;
    }
}
