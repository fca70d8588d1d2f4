/*
 * Builds derived AWT images from existing ones and from text, always through the observer
 * container given at construction. The pixel methods grab an image into an ARGB int array with
 * PixelGrabber, rewrite pixels to transparent or to a gray of chosen alpha, and rebuild the image
 * from a MemoryImageSource. The text methods wrap a string into at most two lines, draw them
 * centered onto an offscreen image of the observer, and, when no background is given, pass the
 * result through changeClear so the white fill becomes transparent. The static methods load image
 * bytes and wait for decoding, or grab raw pixels.
 */
package jp.cynevex.lib.kwt.util;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import jp.cynevex.lib.io.AbstFile;
import jp.cynevex.lib.kwt.KFont;
import jp.cynevex.lib.kwt.KFontMetrics;
import jp.cynevex.lib.kwt.KFontUtil;

/**
 * 画像に対する処理を実装します.<br/>
 * 画像の作成、色の変換など画像に処理を行うユーティリティメソッドを提供します.
 */
public class ImageTool {
    /**
     * Source of every offscreen and memory image made by the instance methods.
     */
    private Container mImageObserver;
    /**
     * Graphics of a 1x1 offscreen image, used only for font metrics when sizing or wrapping text
     * before the real image exists.
     */
    private Graphics mDummyGraphics;

    public ImageTool(Container observer) {
        mImageObserver = observer;
        // The observer must already be displayable: AWT returns null from createImage otherwise,
        // and the next line then throws a NullPointerException.
        Image img = mImageObserver.createImage(1, 1);
        mDummyGraphics = img.getGraphics();
    }

    public Container getObserver() {
        return mImageObserver;
    }

    /**
     * 指定された色を透明色に変更します.
     * @param img 色を変更する画像
     * @param w 画像の幅
     * @param h 画像の高さ
     * @param col 透明色に変更する色
     * @return 透明色に変更された画像
     */
    public Image changeClear(Image img, int w, int h, int col) {
        // Pixels are read row by row with scan width w, so index i is row i / w, column i % w.
        int pix[] = new int[w * h];
        PixelGrabber pg = new PixelGrabber(img, 0, 0, w, h, pix, 0, w);
        try {
            // Waits up to one second; an interruption returns the source image unchanged.
            pg.grabPixels(1000);
        } catch (Exception e) {
            return img;
        }
        for (int i = 0; i < w * h; i++) {
            // The match is on the full ARGB value, so col must include its alpha byte: -1 selects
            // opaque white. Only the alpha byte is cleared, and the RGB bits are kept.
            if (pix[i] == col) pix[i] = pix[i] & 0x00ffffff; // 透明色に変更
        }
        return mImageObserver.createImage(new MemoryImageSource(w, h, pix, 0, w));
    }

    /**
     * 指定された色を透明色に、それ以外の色を指定アルファ値の白黒に変更します.<br>
     * @param img 色を変更する画像
     * @param w 画像の幅
     * @param h 画像の高さ
     * @param col 透明色に変更する色
     * @param alpha 白黒に変更した画素のアルファ値
     * @return 色を変更された画像
     */
    public Image changeDarker(Image img, int w, int h, int col, int alpha) {
        int pix[] = new int[w * h];
        PixelGrabber pg = new PixelGrabber(img, 0, 0, w, h, pix, 0, w);
        try {
            pg.grabPixels(1000);
        } catch (Exception e) {
            return img;
        }
        for (int i = 0; i < w * h; i++) {
            if (pix[i] == col) {
                pix[i] = pix[i] & 0x00ffffff; // 透明色に変更
            } else {
                // 白黒データの作成.
                float r = (pix[i] & 0x00ff0000) >> 16;
                float g = (pix[i] & 0x0000ff00) >> 8;
                float b = pix[i] & 0x000000ff;
                // Luma weighting, e.g. r=g=b=200 gives 200, while pure red (bits 16-23) gives 76.
                float gray = 0.299F * r + 0.587F * g + 0.114F * b;
                r = g = b = (int)gray;
                // Gray fills all three color bytes and alpha fills the top byte, so alpha 0 to 255
                // sets the opacity directly: gray 200 with alpha 128 gives 0x80C8C8C8.
                pix[i] = ((int)r) | (((int)g) << 8) | (((int)b) << 16) | (alpha << 24);
            }
        }
        return mImageObserver.createImage(new MemoryImageSource(w, h, pix, 0, w));
    }

    /**
     * 選択不可能を表す画像を作成します.
     * @param img 色を変更する画像
     * @param w 画像の幅
     * @param h 画像の高さ
     * @param alpha 白黒に変更した画素のアルファ値
     * @return 不透明な画素を白黒に変更された画像
     */
    public Image createEnableImage(Image img, int w, int h, int alpha) {
        int pix[] = new int[w * h];
        PixelGrabber pg = new PixelGrabber(img, 0, 0, w, h, pix, 0, w);
        try {
            pg.grabPixels(1000);
        } catch (Exception e) {
            return img;
        }
        for (int i = 0; i < w * h; i++) {
            // Only pixels with a nonzero alpha byte are grayed, so transparent areas stay
            // transparent; unlike changeDarker, no color is turned transparent.
            if ((pix[i] & 0xff000000) != 0x00000000) {
                // 白黒データの作成.
                float r = (pix[i] & 0x00ff0000) >> 16;
                float g = (pix[i] & 0x0000ff00) >> 8;
                float b = pix[i] & 0x000000ff;
                float gray = 0.299F * r + 0.587F * g + 0.114F * b;
                r = g = b = (int)gray;
                pix[i] = ((int)r) | (((int)g) << 8) | (((int)b) << 16) | (alpha << 24);
            }
        }
        return mImageObserver.createImage(new MemoryImageSource(w, h, pix, 0, w));
    }

    /**
     * 画像からピクセルを取得します.<br>
     * 画像の透明、背景色などを変更する場合、ピクセルデータを取得する必要があります.
     * @param image ピクセルデータを取得する画像
     * @param w 画像の幅
     * @param h 画像の高さ
     * @return 画像のピクセルデータ
     */
    public static int[] getPix(Image image, int w, int h) {
        int pix[] = new int[w * h];
        PixelGrabber pg = new PixelGrabber(image, 0, 0, w, h, pix, 0, w);
        try {
            // Blocks with no timeout until all pixels arrive; an interruption or other exception
            // is printed and null is returned.
            pg.grabPixels();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return pix;
    }

    /**
     * 指定されたファイルから画像を作成します.<br>
     * ファイルの画像データを{@link Image}オブジェクトに変換します.
     * @param af {@link AbstFile}
     * @param observer 読み込み完了を待つ{@link MediaTracker}に渡すコンポーネント
     * @return 画像データ
     */
    public static Image getImage(AbstFile af, Container observer) {
        if (af == null) return null;
        return getImage(af.getData(), observer);
    }

    /**
     * 指定された画像データから{@link Image}オブジェクトを作成します.
     * @param data 画像データ
     * @param observer 読み込み完了を待つ{@link MediaTracker}に渡すコンポーネント
     * @return 画像データ
     */
    public static Image getImage(byte[] data, Container observer) {
        if (data == null) return null;
        // Toolkit decodes the bytes asynchronously, so the tracker below blocks until loading has
        // finished or failed before the image is returned.
        Image img = Toolkit.getDefaultToolkit().createImage(data);
        MediaTracker tracker = new MediaTracker(observer);
        tracker.addImage(img, 0);
        try {
            // If the wait is interrupted, the trace is printed and the image is returned possibly
            // still loading.
            tracker.waitForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return img;
    }

    public static int mImgDefW = 26;
    public static int mImgDefH = 26;

    public Image createStrImageWide(String s, KFont font, Color fore, Color back) {
        // Fixed 50 by 20 image with margin 1, so text wraps once it is wider than 44 pixels.
        return createStrImageA(s, font, 50, 20, fore, back, 1);
    }

    public Image createStrImage(String s, KFont font, Color fore, Color back, int margin, int wofs, int hofs) {
        KFontMetrics fm = font.getFontMetrics(mDummyGraphics);
        // The image is the measured text size plus the offsets; because wrapping reserves six
        // margins of width, the text stays on one line only when wofs is about six times margin or
        // more.
        return createStrImageA(s, font, (((int) fm.stringWidth(s)) + wofs), ((int) fm.getHeight() + hofs), fore, back, margin);
    }

    public Image createStrImageA(String s, KFont font, int w, int h, Color fore, Color back, int margin) {
        String s1 = null, s2 = null;
        String pre = "";
        KFontMetrics fm = font.getFontMetrics(mDummyGraphics);
        // Grows the text one character at a time against a limit of w minus six margins. The first
        // prefix to pass the limit, overflowing character included, becomes line one; a second
        // overflow ends the loop, and later characters are not drawn. With 10-pixel characters, w
        // 50 and margin 1 (limit 44), "ABCDEFGHIJKL" gives "ABCDE" and "FGHIJ".
        for (int i = 0; i < s.length(); i++) {
            pre = pre + s.substring(i, i + 1);
            if (fm.stringWidth(pre) <= (w - margin * 3 * 2)) {
                continue;
            } else {
                if (s1 == null) {
                    s1 = pre;
                    pre = "";
                } else {
                    break;
                }
            }
        }
        // With no overflow the whole string, or an empty string for empty input, is the single
        // line; otherwise any leftover characters form line two.
        if (s1 == null) {
            s1 = pre;
        } else {
            if (pre.length() != 0) {
                s2 = pre;
            }
        }
        return createStrImageA(new String[]{s1, s2}, font, w, h, fore, back, margin);
    }

    /**
     * Only the first two entries of the array are read, and a shorter array or null entries are
     * accepted.
     */
    public Image createStrImageA(String s[], KFont font, int w, int h, Color fore, Color back, int margin) {
        Image img = mImageObserver.createImage(w, h);
        Graphics g = img.getGraphics();
        // A null background is filled white so that it can be made transparent at the end.
        if (back == null) {
            g.setColor(Color.white);
        } else {
            g.setColor(back);
        }
        g.fillRect(0, 0, w, h);
        g.setColor(fore);
        g.setFont(KFontUtil.getFontObject(font));
        String s1 = null, s2 = null;
        if (s.length > 0 && s[0] != null) s1 = s[0];
        if (s.length > 1 && s[1] != null) s2 = s[1];
        KFontMetrics fm = font.getFontMetrics(g);
        if (s1 != null && s2 != null) {
            // Two lines share the height, with baselines at the middle and near the bottom, each
            // raised by margin: h 20 and margin 1 give 8 and 17.
            int y1 = ((h - 2) / 2) - margin;
            int y2 = h - 2 - margin;
            // Each line is centered horizontally, then shifted right by margin.
            g.drawString(s1, ((int) (w - fm.stringWidth(s1))) / 2 + margin, y1);
            g.drawString(s2, ((int) (w - fm.stringWidth(s2))) / 2 + margin, y2);
        } else if (s1 != null) {
            // Centers the font's line height in the image and subtracts the descent to get the
            // baseline: h 20, height 14 and descent 3 give 20 - 3 - 3 = 14.
            int y1 = (int)(h - (h - fm.getHeight()) / 2 - fm.getDescent());
            g.drawString(s1, ((int) (w - fm.stringWidth(s1))) / 2 + margin, y1);
        }
        g.dispose();
        if (back == null) {
            // -1 is opaque white, so the white fill turns transparent, and so does any text drawn
            // in opaque white.
            return changeClear(img, w, h, -1);
        } else {
            // 画像をそのまま返す
            return img;
        }
    }
}
