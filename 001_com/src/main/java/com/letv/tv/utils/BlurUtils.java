/*
 * Blurs a bitmap with a stack blur. A horizontal pass writes per-pixel RGB averages into three
 * channel arrays. A vertical pass then averages those columns and writes the result back over the
 * pixel array, keeping each pixel's original alpha. Both passes slide a window of 2*radius+1
 * pixels with triangular weights and update running sums through a circular stack buffer. Apart
 * from the per-row and per-column window setup, the per-pixel cost does not depend on the radius.
 * Edge pixels are clamped, repeating the first and last pixel of each row or column.
 */
package com.letv.tv.utils;

import android.graphics.Bitmap;

/**
 * 模糊化处理
 */
public class BlurUtils {

    /**
     * 将bitmap进行模糊处理，使用该方法确实消耗性能，并且占用内存，所以一切应使用节约的方法来使用该处理
     *
     * @param originBitmap 未处理bitmap
     * @param blurRadius   模糊化处理的半径
     * @param canReuseInBitmap        是否处理原来bitmap
     * @return 模糊后的 bitmap，半径小于1时返回 null
     */
    public static Bitmap doBlur(Bitmap originBitmap, int blurRadius, boolean canReuseInBitmap) {
        // 首先创建一个跟原图一样大小的图片
        Bitmap sentBitmap = canReuseInBitmap ? originBitmap : originBitmap.copy(originBitmap.getConfig(), true);

        // A radius below 1 yields null, and by then the copy has already been made when
        // canReuseInBitmap is false. The copy is requested mutable so setPixels can write into it;
        // with canReuseInBitmap the caller's bitmap must itself be mutable.
        if (blurRadius < 1) {
            return (null);
        }

        int mWidth = sentBitmap.getWidth();
        int mHeight = sentBitmap.getHeight();
        // Pixels are held row-major, so the index of (x, y) is y*width + x.
        int[] mPixels = new int[mWidth * mHeight];

        // 得到图片的所有像素点
        sentBitmap.getPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight);

        int widthSubOne = mWidth - 1;
        int heightSubOne = mHeight - 1;

        int pixelsArraySize = mWidth * mHeight;
        // Window size in pixels; for example, radius 2 gives a diameter of 5 with weights
        // 1,2,3,2,1.
        int blurDiameter = blurRadius + blurRadius + 1;

        // RGB三原色矩阵
        int[] maRed = new int[pixelsArraySize];
        int[] maGreen = new int[pixelsArraySize];
        int[] maBlue = new int[pixelsArraySize];

        // 图片像素点矩阵
        int[] rightPixelsIndexArray = new int[Math.max(mWidth, mHeight)];

        // The triangular weights sum to (radius+1)^2: (diameter+1)>>1 is radius+1, which is then
        // squared, giving 9 for radius 2. The lookup table divides a weighted channel sum by this
        // value. Its 256*(radius+1)^2 entries cover the largest possible sum, 255*(radius+1)^2.
        int threeRGBSize = blurDiameter + 1 >> 1;
        threeRGBSize *= threeRGBSize;
        // 为颜色赋予级别
        int[] tableColorLevel = new int[threeRGBSize * 256];
        // 根据颜色计算出级别
        for (int i = 0; i < threeRGBSize * 256; i++)
            tableColorLevel[i] = i / threeRGBSize;

        // Circular buffer holding the RGB of every pixel currently in the window; the entry at
        // stackPointIndex is the window centre.
        int[][] maRGBStackArray = new int[blurDiameter][3];

        int[] pixelStackTempStartArray;
        // Weight of the centre pixel; a pixel at distance d from the centre gets radius+1-d.
        int blurRadiusAddOne = blurRadius + 1;
        // rowOffset marks the start of the current row, while pixelIndex walks every pixel of the
        // image across the whole horizontal pass without being reset.
        int rowOffset = 0;
        int pixelIndex = 0;
        int currentPixelIndex;
        int pixelArrayIndex2Dim;
        int color, weight;
        int stackPointIndex;
        int verticalOffset;
        int red_sum, green_sum, blue_sum;
        int red_out_sum, green_out_sum, blue_out_sum;
        int red_in_sum, green_in_sum, blue_in_sum;

        // 水平方向模糊
        for (pixelArrayIndex2Dim = 0; pixelArrayIndex2Dim < mHeight; pixelArrayIndex2Dim++) {

            // Sums restart for each row. The *_sum values are the weighted window total, *_out_sum
            // the plain total of the centre and left half, and *_in_sum that of the right half.
            red_sum = green_sum = blue_sum = red_out_sum = green_out_sum = blue_out_sum = red_in_sum = green_in_sum = blue_in_sum = 0;

            // 计算RGB
            for (int i = -blurRadius; i <= blurRadius; i++) {
                // Fills the initial window centred on column 0. Offsets left of the row are
                // clamped to column 0, so the first pixel counts radius+1 times; offsets past the
                // row end are clamped to the last column.
                color = mPixels[pixelIndex + Math.min(widthSubOne, Math.max(i, 0))];
                pixelStackTempStartArray = maRGBStackArray[i + blurRadius];
                pixelStackTempStartArray[0] = (color & 0xFF0000) >> 16;
                pixelStackTempStartArray[1] = (color & 0xFF00) >> 8;
                pixelStackTempStartArray[2] = color & 0xFF;
                weight = blurRadiusAddOne - Math.abs(i);
                red_sum += pixelStackTempStartArray[0] * weight;
                green_sum += pixelStackTempStartArray[1] * weight;
                blue_sum += pixelStackTempStartArray[2] * weight;
                // Offsets right of the centre form the incoming half; the centre and the left
                // offsets form the outgoing half.
                if (i > 0) {
                    red_in_sum += pixelStackTempStartArray[0];
                    green_in_sum += pixelStackTempStartArray[1];
                    blue_in_sum += pixelStackTempStartArray[2];
                } else {
                    red_out_sum += pixelStackTempStartArray[0];
                    green_out_sum += pixelStackTempStartArray[1];
                    blue_out_sum += pixelStackTempStartArray[2];
                }
            }
            // After the initial fill, the window centre sits at buffer slot radius.
            stackPointIndex = blurRadius;

            for (currentPixelIndex = 0; currentPixelIndex < mWidth; currentPixelIndex++) {

                // Writes the averaged channels for this pixel; alpha is dropped here and restored
                // in the vertical pass.
                maRed[pixelIndex] = tableColorLevel[red_sum];
                maGreen[pixelIndex] = tableColorLevel[green_sum];
                maBlue[pixelIndex] = tableColorLevel[blue_sum];

                // Sliding one step right, every pixel in the left half loses one unit of weight,
                // so the outgoing total is subtracted.
                red_sum -= red_out_sum;
                green_sum -= green_out_sum;
                blue_sum -= blue_out_sum;

                // Slot of the leftmost pixel, which leaves the window; the slot is reused for the
                // pixel entering on the right.
                pixelStackTempStartArray = maRGBStackArray[(stackPointIndex - blurRadius + blurDiameter) % blurDiameter];

                red_out_sum -= pixelStackTempStartArray[0];
                green_out_sum -= pixelStackTempStartArray[1];
                blue_out_sum -= pixelStackTempStartArray[2];

                // Entering-pixel columns are computed on the first row only and reused by every
                // later row, clamped to the last column near the right edge. For example, with
                // width 10 and radius 2, column 8 gives min(11, 9) = 9.
                if (pixelArrayIndex2Dim == 0)
                    rightPixelsIndexArray[currentPixelIndex] = Math.min(currentPixelIndex + blurRadius + 1, widthSubOne);

                color = mPixels[rowOffset + rightPixelsIndexArray[currentPixelIndex]];

                pixelStackTempStartArray[0] = (color & 0xFF0000) >> 16;
                pixelStackTempStartArray[1] = (color & 0xFF00) >> 8;
                pixelStackTempStartArray[2] = color & 0xFF;

                red_in_sum += pixelStackTempStartArray[0];
                green_in_sum += pixelStackTempStartArray[1];
                blue_in_sum += pixelStackTempStartArray[2];

                // Every right-half pixel, including the new one at weight 1, gains one unit of
                // weight.
                red_sum += red_in_sum;
                green_sum += green_in_sum;
                blue_sum += blue_in_sum;

                stackPointIndex++;

                // Advancing the centre moves the pixel at the new centre from the incoming half to
                // the outgoing half, which the next two blocks do.
                stackPointIndex = stackPointIndex % blurDiameter;
                // 得到新的像素颜色比例
                pixelStackTempStartArray = maRGBStackArray[(stackPointIndex) % blurDiameter];

                red_out_sum += pixelStackTempStartArray[0];
                green_out_sum += pixelStackTempStartArray[1];
                blue_out_sum += pixelStackTempStartArray[2];

                red_in_sum -= pixelStackTempStartArray[0];
                green_in_sum -= pixelStackTempStartArray[1];
                blue_in_sum -= pixelStackTempStartArray[2];

                pixelIndex++;
            }

            rowOffset += mWidth;
        }

        // 垂直方向模糊
        for (currentPixelIndex = 0; currentPixelIndex < mWidth; currentPixelIndex++) {

            red_sum = green_sum = blue_sum = red_out_sum = green_out_sum = blue_out_sum = red_in_sum = green_in_sum = blue_in_sum = 0;
            // The offset starts radius rows above the top, so Math.max clamps those taps to row 0.
            verticalOffset = -blurRadius * mWidth;

            // 计算出stack的位置
            for (int i = -blurRadius; i <= blurRadius; i++) {
                pixelIndex = Math.max(0, verticalOffset) + currentPixelIndex;

                pixelStackTempStartArray = maRGBStackArray[i + blurRadius];

                pixelStackTempStartArray[0] = maRed[pixelIndex];
                pixelStackTempStartArray[1] = maGreen[pixelIndex];
                pixelStackTempStartArray[2] = maBlue[pixelIndex];

                weight = blurRadiusAddOne - Math.abs(i);
                red_sum += maRed[pixelIndex] * weight;
                green_sum += maGreen[pixelIndex] * weight;
                blue_sum += maBlue[pixelIndex] * weight;

                if (i > 0) {
                    red_in_sum += pixelStackTempStartArray[0];
                    green_in_sum += pixelStackTempStartArray[1];
                    blue_in_sum += pixelStackTempStartArray[2];
                } else {
                    red_out_sum += pixelStackTempStartArray[0];
                    green_out_sum += pixelStackTempStartArray[1];
                    blue_out_sum += pixelStackTempStartArray[2];
                }

                // The offset stops advancing at the last row, so on short images the remaining
                // taps repeat the bottom row.
                if (i < heightSubOne) {
                    verticalOffset += mWidth;
                }
            }

            // pixelArrayIndex2Dim now walks down column currentPixelIndex, stepping by width.
            pixelArrayIndex2Dim = currentPixelIndex;
            stackPointIndex = blurRadius;

            // 计算图片像素点
            for (int row = 0; row < mHeight; row++) {
                // 通过计算后 获得颜色数据，保留原透明度
                mPixels[pixelArrayIndex2Dim] = mPixels[pixelArrayIndex2Dim] & 0xFF000000 | tableColorLevel[red_sum] << 16 | tableColorLevel[green_sum] << 8 | tableColorLevel[blue_sum];

                red_sum -= red_out_sum;
                green_sum -= green_out_sum;
                blue_sum -= blue_out_sum;

                // The same sliding update as the horizontal pass, applied down the column to the
                // channel arrays.
                pixelStackTempStartArray = maRGBStackArray[(stackPointIndex - blurRadius + blurDiameter) % blurDiameter];

                red_out_sum -= pixelStackTempStartArray[0];
                green_out_sum -= pixelStackTempStartArray[1];
                blue_out_sum -= pixelStackTempStartArray[2];

                // Entering-row offsets, already multiplied by width, are filled on the first
                // column and reused for all others, overwriting the column indices left by the
                // horizontal pass. For example, with height 10 and radius 2, row 8 gives min(11,
                // 9)*width.
                if (currentPixelIndex == 0)
                    rightPixelsIndexArray[row] = Math.min(row + blurRadiusAddOne, heightSubOne) * mWidth;

                pixelIndex = rightPixelsIndexArray[row] + currentPixelIndex;

                pixelStackTempStartArray[0] = maRed[pixelIndex];
                pixelStackTempStartArray[1] = maGreen[pixelIndex];
                pixelStackTempStartArray[2] = maBlue[pixelIndex];

                red_in_sum += pixelStackTempStartArray[0];
                green_in_sum += pixelStackTempStartArray[1];
                blue_in_sum += pixelStackTempStartArray[2];

                red_sum += red_in_sum;
                green_sum += green_in_sum;
                blue_sum += blue_in_sum;

                stackPointIndex++;

                stackPointIndex = stackPointIndex % blurDiameter;

                pixelStackTempStartArray = maRGBStackArray[stackPointIndex];

                red_out_sum += pixelStackTempStartArray[0];
                green_out_sum += pixelStackTempStartArray[1];
                blue_out_sum += pixelStackTempStartArray[2];

                red_in_sum -= pixelStackTempStartArray[0];
                green_in_sum -= pixelStackTempStartArray[1];
                blue_in_sum -= pixelStackTempStartArray[2];

                pixelArrayIndex2Dim += mWidth;
            }
        }

        // 把数据设置到属性中
        sentBitmap.setPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight);
        // Returns the input object itself when canReuseInBitmap is true, otherwise the new copy.
        return (sentBitmap);
    }

}
