/*
 * The plain image operations behind the backend stand-in (BackendServer): object detection by difference from the
 * background, erase by filling from the surroundings, composition of the full-size result, upscale with sharpening
 * and colour styles. Masks are ARGB PNGs: opaque white where set, transparent elsewhere.
 */
package backend;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

final class ImageOps {
    static final List<String> STYLES = List.of("sepia", "grayscale", "invert", "warm", "cool");
    private static final int THRESHOLD = 40, MAX_OBJECTS = 20, MAX_SIDE = 4096;

    /** A detected region: its box [left, top, right, bottom) and its mask of box size. */
    static final class Region {
        int left, top, right, bottom, area;
        BufferedImage mask;
    }

    private ImageOps() {
    }

    static String base64(BufferedImage image, boolean jpeg) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (jpeg) {
            BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.createGraphics().drawImage(image, 0, 0, null);
            ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(0.92f);
            try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
                writer.setOutput(stream);
                writer.write(null, new IIOImage(rgb, null, null), param);
            } finally {
                writer.dispose();
            }
        } else {
            ImageIO.write(image, "png", out);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Set: a visible (alpha >= 128), not black pixel, so both white-on-transparent and white-on-black masks read. */
    static boolean isSet(int argb) {
        return (argb >>> 24) >= 128 && Math.max(Math.max((argb >> 16) & 255, (argb >> 8) & 255), argb & 255) >= 64;
    }

    static BufferedImage maskImage(boolean[] mask, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < w * h; i++) if (mask[i]) image.setRGB(i % w, i / w, 0xFFFFFFFF);
        return image;
    }

    /** Adds mask m, stretched over the box [l, t, r, b) (the whole box when m is null), to mask. */
    static void addMask(boolean[] mask, int w, int h, BufferedImage m, int l, int t, int r, int b) {
        if (r <= l || b <= t) throw new IllegalArgumentException("empty box");
        for (int y = Math.max(t, 0); y < Math.min(b, h); y++) {
            for (int x = Math.max(l, 0); x < Math.min(r, w); x++) {
                if (m == null || isSet(m.getRGB((x - l) * m.getWidth() / (r - l), (y - t) * m.getHeight() / (b - t)))) {
                    mask[y * w + x] = true;
                }
            }
        }
    }

    /** The mask grown by radius pixels (8-neighbourhood), so that soft edges are erased too. */
    static boolean[] dilate(boolean[] mask, int w, int h, int radius) {
        for (int k = 0; k < radius; k++) {
            boolean[] grown = mask.clone();
            for (int i = 0; i < w * h; i++) {
                if (!mask[i]) continue;
                int x = i % w, y = i / w;
                for (int yy = Math.max(y - 1, 0); yy <= Math.min(y + 1, h - 1); yy++) {
                    for (int xx = Math.max(x - 1, 0); xx <= Math.min(x + 1, w - 1); xx++) grown[yy * w + xx] = true;
                }
            }
            mask = grown;
        }
        return mask;
    }

    private static int channel(int rgb, int c) {
        return (rgb >> (16 - 8 * c)) & 255;
    }

    private static int rgb(float r, float g, float b) {
        return 0xFF000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }

    /**
     * Regions that differ clearly from the background (the per-channel median of the border pixels): 4-connected
     * components of the pixels off by more than THRESHOLD in some channel, each of at least 16 pixels and 1/2000 of the
     * image and at most 9/10 of it, largest first, at most MAX_OBJECTS of them.
     */
    static List<Region> detect(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight(), n = w * h;
        int[] px = image.getRGB(0, 0, w, h, null, 0, w);
        int[] background = new int[3];
        for (int c = 0; c < 3; c++) {
            int[] border = new int[2 * w + 2 * h];
            for (int x = 0; x < w; x++) {
                border[2 * x] = channel(px[x], c);
                border[2 * x + 1] = channel(px[n - w + x], c);
            }
            for (int y = 0; y < h; y++) {
                border[2 * w + 2 * y] = channel(px[y * w], c);
                border[2 * w + 2 * y + 1] = channel(px[y * w + w - 1], c);
            }
            Arrays.sort(border);
            background[c] = border[border.length / 2];
        }
        boolean[] fg = new boolean[n];
        for (int i = 0; i < n; i++) {
            for (int c = 0; c < 3; c++) fg[i] |= Math.abs(channel(px[i], c) - background[c]) > THRESHOLD;
        }
        int[] label = new int[n], stack = new int[n];
        List<Region> regions = new ArrayList<>();
        for (int seed = 0, k = 0; seed < n; seed++) {
            if (!fg[seed] || label[seed] != 0) continue;
            Region r = new Region();
            r.left = w;
            r.top = h;
            int sp = 0;
            stack[sp++] = seed;
            label[seed] = ++k;
            while (sp > 0) {
                int p = stack[--sp], x = p % w, y = p / w;
                r.area++;
                r.left = Math.min(r.left, x);
                r.top = Math.min(r.top, y);
                r.right = Math.max(r.right, x + 1);
                r.bottom = Math.max(r.bottom, y + 1);
                for (int q : new int[] {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1}) {
                    if (q >= 0 && fg[q] && label[q] == 0) {
                        label[q] = k;
                        stack[sp++] = q;
                    }
                }
            }
            if (r.area < Math.max(16, n / 2000) || r.area > n * 9 / 10) continue;
            r.mask = new BufferedImage(r.right - r.left, r.bottom - r.top, BufferedImage.TYPE_INT_ARGB);
            for (int y = r.top; y < r.bottom; y++) {
                for (int x = r.left; x < r.right; x++) if (label[y * w + x] == k) r.mask.setRGB(x - r.left, y - r.top, 0xFFFFFFFF);
            }
            regions.add(r);
        }
        regions.sort(Comparator.comparingInt((Region r) -> r.area).reversed());
        return regions.subList(0, Math.min(regions.size(), MAX_OBJECTS));
    }

    /**
     * Fills the masked pixels from their surroundings: peeled inwards in breadth-first order (each pixel the mean of
     * its already known 8 neighbours), then smoothed by diffusion (each the mean of its 4 neighbours).
     */
    static BufferedImage fill(BufferedImage image, boolean[] mask) {
        int w = image.getWidth(), h = image.getHeight(), n = w * h;
        int[] px = image.getRGB(0, 0, w, h, null, 0, w);
        float[][] v = new float[3][n];
        boolean[] known = new boolean[n], queued = new boolean[n];
        int[] queue = new int[n];
        int tail = 0;
        for (int i = 0; i < n; i++) {
            for (int c = 0; c < 3; c++) v[c][i] = channel(px[i], c);
            known[i] = !mask[i];
        }
        for (int i = 0; i < n; i++) {
            if (known[i]) continue;
            int x = i % w, y = i / w;
            if (x > 0 && known[i - 1] || x < w - 1 && known[i + 1] || y > 0 && known[i - w] || y < h - 1 && known[i + w]) {
                queued[i] = true;
                queue[tail++] = i;
            }
        }
        for (int head = 0; head < tail; head++) {
            int p = queue[head], x0 = p % w, y0 = p / w, count = 0;
            float[] sum = new float[3];
            for (int y = Math.max(y0 - 1, 0); y <= Math.min(y0 + 1, h - 1); y++) {
                for (int x = Math.max(x0 - 1, 0); x <= Math.min(x0 + 1, w - 1); x++) {
                    int q = y * w + x;
                    if (known[q]) {
                        count++;
                        for (int c = 0; c < 3; c++) sum[c] += v[c][q];
                    } else if (!queued[q]) {
                        queued[q] = true;
                        queue[tail++] = q;
                    }
                }
            }
            for (int c = 0; c < 3 && count > 0; c++) v[c][p] = sum[c] / count;
            known[p] = true;
        }
        for (int iteration = 0; iteration < 50; iteration++) {
            for (int k = 0; k < tail; k++) {
                int p = queue[k], x = p % w, y = p / w;
                int[] near = {x > 0 ? p - 1 : p, x < w - 1 ? p + 1 : p, y > 0 ? p - w : p, y < h - 1 ? p + w : p};
                for (int c = 0; c < 3; c++) v[c][p] = (v[c][near[0]] + v[c][near[1]] + v[c][near[2]] + v[c][near[3]]) / 4;
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < n; i++) px[i] = rgb(v[0][i], v[1][i], v[2][i]);
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }

    static BufferedImage scale(BufferedImage image, int w, int h, Object interpolation) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    /** The original with the preview (scaled to the original's size) where the preview mask is set, soft edged. */
    static BufferedImage compose(BufferedImage original, BufferedImage preview, BufferedImage previewMask) {
        int w = original.getWidth(), h = original.getHeight(), mw = previewMask.getWidth(), mh = previewMask.getHeight();
        boolean[] set = new boolean[mw * mh];
        for (int i = 0; i < set.length; i++) set[i] = isSet(previewMask.getRGB(i % mw, i / mw));
        Object bilinear = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
        int[] originalPx = original.getRGB(0, 0, w, h, null, 0, w);
        int[] previewPx = scale(preview, w, h, bilinear).getRGB(0, 0, w, h, null, 0, w);
        int[] maskPx = scale(maskImage(set, mw, mh), w, h, bilinear).getRGB(0, 0, w, h, null, 0, w);
        for (int i = 0; i < originalPx.length; i++) {
            float alpha = (maskPx[i] >>> 24) / 255f;
            float[] mixed = new float[3];
            for (int k = 0; k < 3; k++) mixed[k] = channel(originalPx[i], k) * (1 - alpha) + channel(previewPx[i], k) * alpha;
            originalPx[i] = rgb(mixed[0], mixed[1], mixed[2]);
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, originalPx, 0, w);
        return out;
    }

    /** Upscales by factor (bicubic; the longer side at most MAX_SIDE) and sharpens with an unsharp mask. */
    static BufferedImage enhance(BufferedImage image, int factor) {
        double appliedFactor = Math.min(factor, (double) MAX_SIDE / Math.max(image.getWidth(), image.getHeight()));
        int w = Math.max(1, (int) Math.round(image.getWidth() * appliedFactor));
        int h = Math.max(1, (int) Math.round(image.getHeight() * appliedFactor));
        int[] px = scale(image, w, h, RenderingHints.VALUE_INTERPOLATION_BICUBIC).getRGB(0, 0, w, h, null, 0, w);
        int[] out = new int[w * h];
        float amount = factor >= 4 ? 1.0f : 0.6f;
        int[] gauss = {1, 2, 1, 2, 4, 2, 1, 2, 1};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float[] blur = new float[3];
                for (int k = 0; k < 9; k++) {
                    int q = px[Math.min(Math.max(y + k / 3 - 1, 0), h - 1) * w + Math.min(Math.max(x + k % 3 - 1, 0), w - 1)];
                    for (int c = 0; c < 3; c++) blur[c] += channel(q, c) * gauss[k] / 16f;
                }
                int pixel = px[y * w + x];
                float[] sharpened = new float[3];
                for (int c = 0; c < 3; c++) sharpened[c] = channel(pixel, c) + amount * (channel(pixel, c) - blur[c]);
                out[y * w + x] = rgb(sharpened[0], sharpened[1], sharpened[2]);
            }
        }
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        result.setRGB(0, 0, w, h, out, 0, w);
        return result;
    }

    /** A per-pixel colour transform for one of STYLES. */
    static BufferedImage restyle(BufferedImage image, String style) {
        int w = image.getWidth(), h = image.getHeight();
        int[] px = image.getRGB(0, 0, w, h, null, 0, w);
        for (int i = 0; i < px.length; i++) {
            float r = channel(px[i], 0), g = channel(px[i], 1), b = channel(px[i], 2), y = 0.299f * r + 0.587f * g + 0.114f * b;
            px[i] = switch (style) {
                case "sepia" -> rgb(0.393f * r + 0.769f * g + 0.189f * b, 0.349f * r + 0.686f * g + 0.168f * b,
                        0.272f * r + 0.534f * g + 0.131f * b);
                case "grayscale" -> rgb(y, y, y);
                case "invert" -> rgb(255 - r, 255 - g, 255 - b);
                case "warm" -> rgb(r * 1.1f + 10, g * 1.02f, b * 0.85f);
                case "cool" -> rgb(r * 0.85f, g * 1.02f, b * 1.1f + 10);
                default -> throw new IllegalArgumentException("unknown style " + style);
            };
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }
}
