/*
 * Wraps an AWT font as a KFont and measures text with it. Fonts under 5 points also keep a
 * 12-point copy, and getFontMetrics measures that copy and scales the results down; other fonts
 * get the AWT metrics unchanged. Metrics come from the given context: a Graphics, a Component, a
 * KRichGraphics through its GC, or else the default toolkit.
 */
package jp.cynevex.kwt;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

import jp.cynevex.lib.kwt.KFont;
import jp.cynevex.lib.kwt.KFontMetrics;
import jp.cynevex.lib.kwt.KRichGraphics;

public class KAwtFont extends KFont {
  private static final long serialVersionUID = 1L;
  protected Font mFontObject;
  /**
   * Only set below 5 points, and getFontMetrics uses whether it is null to decide if scaling is
   * needed.
   */
  protected Font mScaledFontObject;

  public KAwtFont(String fontname, int fonttype, double fontsize) {
    super(fontname, fonttype, fontsize);
    // The Font constructor takes an int size, so 10.5 first becomes 10, and deriveFont then
    // restores 10.5.
    mFontObject = new Font(fontname, fonttype, (int)fontsize).deriveFont((float)fontsize);

    if(fontsize < 5) {
      // 5ポイント未満はスケーリング処理を行う
      mScaledFontObject = mFontObject.deriveFont(12.0F);
    }
  }

  public Object getFontObject() {
    return mFontObject;
    
  }
  
  public KFontMetrics getFontMetrics(Object context) {
    if(mScaledFontObject != null) {
      FontMetrics afm = getFontMetrics(mScaledFontObject, context);
      // Example: a 3 pt font is measured at 12 pt, so a 60-pixel width is reported as 60 * 3 / 12
      // = 15.
      return new ScaleAwtFontMetrics(mFontObject.getSize2D(), 12.0, afm);
    } else {
      FontMetrics afm = getFontMetrics(mFontObject, context);
      return new FontAwtFontMetrics(afm);
    }
  }

  /**
   * Each attempt swallows its own exception so that the next kind of context is tried, and a null
   * or unknown context goes straight to the toolkit.
   */
  FontMetrics getFontMetrics(Font font, Object context)
  {
    try {      
      if(context instanceof Graphics) {
        Graphics g = (Graphics)context;
        return g.getFontMetrics(font);
      }
    } catch(Exception e) {
    }

    try {      
      if(context instanceof java.awt.Component) {
        java.awt.Component comp = (java.awt.Component)context;
        return comp.getFontMetrics(font);
      }
    } catch(Exception e) {
    }

    try {
      if(context instanceof KRichGraphics) {
        KRichGraphics rg =(KRichGraphics)context;
        return getFontMetrics(font, rg.getGC());
      }
    } catch(Exception e) {
    }

    return Toolkit.getDefaultToolkit().getFontMetrics(font);
  }


  /**
   * Scales each 12 pt measurement by mFontSize/mRefFontSize.
   */
  static class ScaleAwtFontMetrics implements KFontMetrics {
    double mFontSize;
    double mRefFontSize;
    FontMetrics mFontMetrics;

    ScaleAwtFontMetrics(double size, double refSize, FontMetrics fm) {
      mFontSize = size;
      mRefFontSize = refSize;
      mFontMetrics = fm;
    }
    public double stringWidth(String s) {
      // AWT reports whole pixels at 12 pt, so the scaled value can be fractional.
      return mFontMetrics.stringWidth(s) * mFontSize / mRefFontSize;
    }
    public double getHeight() {
      return mFontMetrics.getHeight() * mFontSize / mRefFontSize;
    }
    public double getAscent() {
      return mFontMetrics.getAscent() * mFontSize / mRefFontSize;
    }
    public double getDescent() {
      return mFontMetrics.getDescent() * mFontSize / mRefFontSize;
    }
  }
  
  static class FontAwtFontMetrics implements KFontMetrics {
    FontMetrics mFontMetrics;

    FontAwtFontMetrics(FontMetrics fm) {
      mFontMetrics = fm;
    }
    public double stringWidth(String s) {
      return mFontMetrics.stringWidth(s);
    }
    public double getHeight() {
      return mFontMetrics.getHeight();
    }
    public double getAscent() {
      return mFontMetrics.getAscent();
    }
    public double getDescent() {
      return mFontMetrics.getDescent();
    }
  }
}
