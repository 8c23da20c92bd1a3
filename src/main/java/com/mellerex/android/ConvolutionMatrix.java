/*
 * Applies a 3x3 convolution kernel to a bitmap, producing a new bitmap of the same size and
 * config. A ConvolutionMatrix holds the kernel, a Factor that divides each weighted channel sum,
 * and an Offset added afterwards. computeConvolution3x3 reads all three, clamps each channel to
 * 0–255 and keeps the centre pixel's alpha.
 */
package com.mellerex.android;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ConvolutionMatrix {
    public static final int SIZE = 3;
    public double Factor = 1.0;
    public double Matrix[][];
    public double Offset = 1.0;

    /**
     * applyConfig, setAll and the convolution index 0..2 in both dimensions, so a size below 3
     * makes them throw ArrayIndexOutOfBoundsException.
     */
    public ConvolutionMatrix(int size) {
        this.Matrix = new double[size][size];
    }

    public void applyConfig(double[][] config) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                this.Matrix[x][y] = config[x][y];
            }
        }
    }

    public void setAll(double value) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                this.Matrix[x][y] = value;
            }
        }
    }

    public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrix matrix) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        int A;
        int sumR;
        int sumG;
        int sumB;
        int x;
        int y;
        int[][] pixels = new int[3][3];
        // The window's top-left corner stops at width-3 and height-3, and each result goes to the
        // window's centre. The output's one-pixel border is therefore never written, and an image
        // under 3 pixels wide or tall gets no writes at all.
        for (y = 0; y < height - 2; y++) {
            for (x = 0; x < width - 2; x++) {
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        // The first index is the column offset and the second is the row offset,
                        // so Matrix[i][j] weights the pixel at (x+i, y+j).
                        pixels[i][j] = src.getPixel(x + i, y + j);
                    }
                }
                A = Color.alpha(pixels[1][1]);
                sumR = 0;
                sumG = 0;
                sumB = 0;
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        sumR = (int) (sumR + Color.red(pixels[i][j]) * matrix.Matrix[i][j]);
                        sumG = (int) (sumG + Color.green(pixels[i][j]) * matrix.Matrix[i][j]);
                        sumB = (int) (sumB + Color.blue(pixels[i][j]) * matrix.Matrix[i][j]);
                    }
                }
                // With all nine weights 1, Factor 9 and the default Offset 1.0, nine pixels of red
                // 90 give 810/9 + 1 = 91; each running sum is truncated to int after every term.
                sumR = (int) (sumR / matrix.Factor + matrix.Offset);
                if (sumR < 0) {
                    sumR = 0;
                } else if (sumR > 255) {
                    sumR = 255;
                }
                sumG = (int) (sumG / matrix.Factor + matrix.Offset);
                if (sumG < 0) {
                    sumG = 0;
                } else if (sumG > 255) {
                    sumG = 255;
                }
                sumB = (int) (sumB / matrix.Factor + matrix.Offset);
                if (sumB < 0) {
                    sumB = 0;
                } else if (sumB > 255) {
                    sumB = 255;
                }
                result.setPixel(x + 1, y + 1, Color.argb(A, sumR, sumG, sumB));
            }
        }
        return result;
    }
}
