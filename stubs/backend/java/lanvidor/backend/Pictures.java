/*
 * Test-only stand-in for the app's backend: draws the captcha images and the pictures of banners
 * and market products as PNG.
 */
package lanvidor.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;

class Pictures {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Random RANDOM = new SecureRandom();

    /**
     * Digits 0-9 as 5x7 dot rows, so captchas need no installed font.
     */
    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    /** The code drawn with noise lines, each digit a little shifted. */
    static byte[] captcha(String code) {
        int w = 120, h = 40;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(240, 242, 250));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RANDOM.nextInt(180), RANDOM.nextInt(180), RANDOM.nextInt(180)));
            g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
        }
        int cell = 4;
        for (int c = 0; c < code.length(); c++) {
            String dots = DIGITS[code.charAt(c) - '0'];
            int x0 = 10 + c * 27 + RANDOM.nextInt(5), y0 = 3 + RANDOM.nextInt(7);
            g.setColor(new Color(30 + RANDOM.nextInt(120), 30 + RANDOM.nextInt(80), 90 + RANDOM.nextInt(120)));
            for (int i = 0; i < 35; i++) {
                if (dots.charAt(i) == '1') g.fillRect(x0 + (i % 5) * cell, y0 + (i / 5) * cell, cell, cell);
            }
        }
        for (int i = 0; i < 60; i++) {
            img.setRGB(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(0xffffff));
        }
        g.dispose();
        return png(img);
    }

    /** A banner or product picture: a gradient in the colour with the title, if a font is at hand. */
    static byte[] picture(String title, String color, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color base = Color.decode(color);
        g.setPaint(new GradientPaint(0, 0, base, w, h, base.darker()));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(255, 255, 255, 60));
        g.setStroke(new BasicStroke(h / 12f));
        g.drawOval(w - h, -h / 4, h, h);
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, h / 7)));
            g.drawString(title, w / 16, h / 2);
        } catch (Throwable noFont) {
            // A machine without fonts gets the picture without its title.
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
