// Replacement of the app's server for local runs and tests: the pictures the server itself makes
// (seeded banners and icons, captcha images), drawn into pixels and written as PNG with
// java.util.zip only, so no AWT is needed wherever the server runs.
package com.iu.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Pictures {

    private Pictures() {
    }

    /** A plain placeholder picture: one colour with a lighter band across the middle. */
    static byte[] banner(int width, int height, int rgb) {
        int[] pixels = new int[width * height];
        int light = lighter(rgb);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                pixels[y * width + x] = (y > height / 3 && y < height * 2 / 3) ? light : rgb;
        return png(width, height, pixels);
    }

    /** Seven-segment digits: bits a,b,c,d,e,f,g for 0-9. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** A captcha picture showing the digits in dark seven-segment shapes on a light ground. */
    static byte[] captcha(String digits) {
        int cell = 24, width = cell * digits.length() + 8, height = 40;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, 0xF0F0E0);
        for (int i = 0; i < digits.length(); i++) {
            int bits = SEGMENTS[digits.charAt(i) - '0'];
            int x0 = 6 + i * cell, y0 = 4, w = 14, h = 16, t = 3;
            if ((bits & 0x01) != 0) fill(pixels, width, x0, y0, w, t);
            if ((bits & 0x02) != 0) fill(pixels, width, x0 + w - t, y0, t, h);
            if ((bits & 0x04) != 0) fill(pixels, width, x0 + w - t, y0 + h, t, h);
            if ((bits & 0x08) != 0) fill(pixels, width, x0, y0 + 2 * h - t, w, t);
            if ((bits & 0x10) != 0) fill(pixels, width, x0, y0 + h, t, h);
            if ((bits & 0x20) != 0) fill(pixels, width, x0, y0, t, h);
            if ((bits & 0x40) != 0) fill(pixels, width, x0, y0 + h - 1, w, t);
        }
        return png(width, height, pixels);
    }

    private static void fill(int[] pixels, int width, int x, int y, int w, int h) {
        for (int j = y; j < y + h; j++)
            for (int i = x; i < x + w; i++)
                if (i < width && j * width + i < pixels.length)
                    pixels[j * width + i] = 0x202040;
    }

    private static int lighter(int rgb) {
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        return ((r + 255) / 2 << 16) | ((g + 255) / 2 << 8) | (b + 255) / 2;
    }

    /** Encodes RGB pixels as an 8-bit truecolour PNG. */
    static byte[] png(int width, int height, int[] pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < height; y++) {
                z.write(0); // no filter
                for (int x = 0; x < width; x++) {
                    int p = pixels[y * width + x];
                    z.write((p >> 16) & 0xFF);
                    z.write((p >> 8) & 0xFF);
                    z.write(p & 0xFF);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write((v >>> 16) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        out.write(v & 0xFF);
    }
}
