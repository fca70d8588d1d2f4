/*
 * Wraps an AWT Font for a requested name, style and fractional size, and supplies KFontMetrics for
 * it. Metrics come from the context the caller passes. A Graphics or a Component is used directly;
 * a KRichGraphics has its inner context tried in turn; the default Toolkit is the fallback. Sizes
 * below 5 are measured with a 12pt copy, and every metric is multiplied by size/12. Otherwise the
 * AWT metrics are returned unchanged.
 */
package jp.cynevex.lib.kwt;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

public class KAwtFont extends KFont
{
    private static final long serialVersionUID = 1L;

    protected Font mFontObject;
    protected Font mScaledFontObject;

    public KAwtFont(String fontname, int fonttype,
            double fontsize)
    {
        super(fontname, fonttype, fontsize);

        // Font takes an int size, so deriveFont restores the fractional size; for example 10.5 is
        // built at 10, then derived to 10.5.
        mFontObject = new Font(fontname, fonttype, (int) fontsize).deriveFont((float) fontsize);

        // very small fonts are measured at 12pt and scaled down
        if(fontsize < 5.) {
            mScaledFontObject = mFontObject.deriveFont(12.f);
        }
    }

    @Override
    public Object getFontObject()
    {
        return mFontObject;
    }

    public KFontMetrics getFontMetrics(Object context)
    {
        if(mScaledFontObject != null) {
            FontMetrics afm = getFontMetrics(mScaledFontObject, context);
            // Example: a 3pt font measured at 12pt with a string width of 48 reports 48*3/12 = 12.
            return new ScaleAwtFontMetrics(mFontObject.getSize2D(), 12., afm);
        } else {
            FontMetrics afm = getFontMetrics(mFontObject, context);
            return new FontAwtFontMetrics(afm);
        }
    }

    /**
     * Each attempt has its own try, so an exception from one context type still lets the later
     * branches and the Toolkit fallback run.
     */
    FontMetrics getFontMetrics(Font font, Object context)
    {
        try {
            if (context instanceof Graphics)
            {
                Graphics g = (Graphics) context;
                return g.getFontMetrics(font);
            }
        } catch(Exception e){
        }

        try {
            if (context instanceof Component)
            {
                Component comp = (Component) context;
                return comp.getFontMetrics(font);
            }
        } catch(Exception e){
        }

        try {
            if (context instanceof KRichGraphics)
            {
                KRichGraphics rg = (KRichGraphics) context;
                // Recurses with the graphics context held by the KRichGraphics, which is then
                // checked as a Graphics or a Component.
                return getFontMetrics(font, rg.getGC());
            }
        } catch(Exception e) {
        }

        // Reached for any other context, including null.
        return Toolkit.getDefaultToolkit().getFontMetrics(font);
    }

    static class ScaleAwtFontMetrics implements KFontMetrics {
        double mFontSize;
        double mRefFontSize;
        FontMetrics mFontMetrics;

        ScaleAwtFontMetrics(double size, double refSize, FontMetrics fm)
        {
            mFontSize = size;
            mRefFontSize = refSize;
            mFontMetrics = fm;
        }

        @Override
        public double stringWidth(String text) {
            return mFontMetrics.stringWidth(text) * mFontSize / mRefFontSize;
        }

        @Override
        public double getHeight() {
            return mFontMetrics.getHeight() * mFontSize / mRefFontSize;
        }

        @Override
        public double getAscent() {
            return mFontMetrics.getAscent() * mFontSize / mRefFontSize;
        }

        @Override
        public double getDescent() {
            return mFontMetrics.getDescent() * mFontSize / mRefFontSize;
        }
    }

    static class FontAwtFontMetrics implements KFontMetrics {
        FontMetrics mFontMetrics;

        FontAwtFontMetrics(FontMetrics fm) {
            mFontMetrics = fm;
        }

        @Override
        public double stringWidth(String text) {
            return mFontMetrics.stringWidth(text);
        }

        @Override
        public double getHeight() {
            return mFontMetrics.getHeight();
        }

        @Override
        public double getAscent() {
            return mFontMetrics.getAscent();
        }

        @Override
        public double getDescent() {
            return mFontMetrics.getDescent();
        }
    }
}
