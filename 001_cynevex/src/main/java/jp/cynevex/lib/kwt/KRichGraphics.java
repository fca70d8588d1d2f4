/*
 * Draws shapes, text, images and paths onto a java.awt Graphics given through setGC, turning model
 * coordinates into device pixels with the inherited realToDev helpers and the mDotPerLen scale.
 * Each drawing call acts only when that GC is a Graphics2D: it applies the current rendering
 * hints, installs a BasicStroke built from the KLineType, draws or fills, then puts back the
 * one-pixel default stroke. Path calls build up the shared _path, which fillPath, drawPath and
 * shadePath render and clip borrows for a moment. setColor turns a KFill into an AWT colour or
 * gradient paint, and save/restore push and pop fill, clip and quality on a stack.
 */
package jp.cynevex.lib.kwt;

import java.awt.BasicStroke;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayDeque;
import java.util.Deque;

import jp.cynevex.lib.geom.KLocalAxis;

public class KRichGraphics extends AbstractRichGraphics
						   implements IRichGraphics
{
	/**
	 * Stroke put back on the GC after every stroked draw, so a KLineType never outlives the call
	 * that set it; static, so shared by all instances.
	 */
	protected static Stroke 	LINETYPE_DEF = new BasicStroke(1);
    /**
     * May be any Graphics, but drawing, clipping, colour and save/restore do anything only when it
     * is a Graphics2D.
     */
    private Graphics 			mGC;					// java.awt.Graphics2D
    /**
     * Rebuilt on each setQuality call and handed to the GC by updateDrawQuality.
     */
    private RenderingHints 		qualityHints; 			// For Graphics2D
    private boolean 			mQuality;
    /**
     * Last fill given to setColor, kept even when no GC is set; null until the first call, which
     * is why save falls back to the GC's colour.
     */
    private KFill 				mColor;
	/**
	 * Last-in, first-out stack of snapshots; save adds and restore removes at the same end.
	 */
	private Deque<State>		mStateStack;
	/**
	 * Reused to avoid allocating a transform per call; each user resets it to identity when done.
	 */
	private AffineTransform 	mWorkTransform = new AffineTransform();	// 汎用トランスフォーム

	/**
	 * On, both antialiasing and quality rendering are asked for; off, only antialiasing is
	 * switched off. Because setRenderingHints replaces every hint on the GC, the rendering key
	 * then falls back to its default.
	 */
	public void setQuality(boolean quality) {
		mQuality = quality;
	    if(mQuality){
		    qualityHints = new RenderingHints(
		            RenderingHints.KEY_ANTIALIASING,
		            RenderingHints.VALUE_ANTIALIAS_ON);
		    qualityHints.put(
		            RenderingHints.KEY_RENDERING,
		            RenderingHints.VALUE_RENDER_QUALITY);
	    }else{
	    	qualityHints = new RenderingHints(
	    			RenderingHints.KEY_ANTIALIASING,
	    			RenderingHints.VALUE_ANTIALIAS_OFF);
	    }
	}

	public boolean getQuality() {
		return mQuality;
	}

	/**
	 * Called at the start of each draw, so a setQuality change reaches the GC only on the next
	 * drawing call.
	 */
	private void updateDrawQuality(Graphics2D g2){

        g2.setRenderingHints(qualityHints);

	}

	public void setTextDrawer(Object td) {
	}

	public void setGC(Graphics g) {
		mGC = g;
	}

	public Object getGC() {
		return mGC;
	}

	/**
	 * After this every drawing, clip and save/restore call does nothing until setGC is called
	 * again.
	 */
	public void releaseGC() {
		mGC = null;
	}

	public KRichGraphics() {
		// Quality starts off, so hints exist before the first draw can apply them.
		setQuality(false);
		mStateStack = new ArrayDeque<>();
	}

	/**
	 * The shape is built into a fresh path, pathAdd getting a null local axis, and intersected
	 * with the GC's clip; the path being built by the caller is swapped out and put back
	 * untouched.
	 */
	public void clip(KPathIterator shape){
		if(mGC!=null && (mGC instanceof Graphics2D)){
			Graphics2D g2=(Graphics2D) mGC;
			GeneralPath backup = _path;
			_path = new GeneralPath();
			pathAdd(shape, null);
			g2.clip(_path);
			_path = backup;
		}
	}
	/**
	 * Replaces rather than intersects the clip. Corners may come in any order: min and max pick
	 * the edges, and the larger real y gives the top edge, so corners (10,20) and (0,5) clip from
	 * x 0 to 10 with the top taken from y 20 and the bottom from y 5.
	 */
	public void setClipArea(double x1,double y1,double x2,double y2){
		if(mGC!=null && (mGC instanceof Graphics2D)){
			int xa = realToDevX(Math.min(x1, x2));
			int ya = realToDevY(Math.max(y1, y2));
			int xb = realToDevX(Math.max(x1, x2));
			int yb = realToDevY(Math.min(y1, y2));
			mGC.setClip(xa, ya, xb-xa, yb-ya);
		}
	}
	public void releaseClipArea(){
		if(mGC!=null && (mGC instanceof Graphics2D)){
			// Resets to the whole device area of mDimension instead of clearing the clip.
			mGC.setClip(0, 0, mDimension.width, mDimension.height);
		}
	}

	/**
	 * Pushes the fill (the GC's colour when no fill was set), clip and quality flag. Calls to save
	 * and restore must be paired. With no GC set nothing is pushed, so the matching restore must
	 * also run without a GC.
	 */
	public void save(){
		if(mGC!=null && (mGC instanceof Graphics2D)){
			mStateStack.addLast(new State(mColor != null ? mColor : KwtAwtConverter.asKwtColor(mGC.getColor()),
					mGC.getClip(),mQuality));
		}
	}

	/**
	 * ArrayDeque.removeLast throws NoSuchElementException on an empty stack, so this needs an
	 * earlier save made while a Graphics2D was set. setColor reapplies the fill at once; the
	 * quality flag takes effect on the next draw.
	 */
	public void restore(){
		if(mGC!=null && (mGC instanceof Graphics2D)){
			State last = mStateStack.removeLast();
			setColor(last.mColor);
			mGC.setClip(last.mClip);
			setQuality(last.mQuality);
		}
	}

	public void drawBufferImage(Image img){
		if(mGC!=null && (mGC instanceof Graphics2D)){
			// Draws at the device origin at the image's own size, with no image observer.
			mGC.drawImage(img, 0, 0, null);
		}
	}

    public void setColor(KFill c){
        // Stored before the type check, so an unsupported fill, null included, is still remembered
        // after the IllegalArgumentException.
        mColor = c;
        if(mGC!=null && (mGC instanceof Graphics2D)){
        	Graphics2D g2 = (Graphics2D) mGC;
	        if (c instanceof KColor) {
	            g2.setPaint(null);
	            g2.setColor(KwtAwtConverter.asAwtColor((KColor) c));
	        } else if (c instanceof KGradientFill) {
				KGradientFill gf = (KGradientFill) c;
				double[] fr = gf.getFractions();
				KColor[] cl = gf.getColor();
		        // Both arrays are filled by one loop over the fraction count, so the fill must
		        // give as many colours as fractions.
		        float[] fractions = new float[fr.length];
		        java.awt.Color[] colors = new java.awt.Color[cl.length];
		        for (int i = 0; i < fr.length; i++) {
		        	fractions[i] = (float) fr[i];
		            colors[i] = KwtAwtConverter.asAwtColor(cl[i]);
		        }
		        if (c instanceof KLinearGradientFill) {
		        	KLinearGradientFill f = (KLinearGradientFill) c;
		        	// realToDevX returns a whole pixel, so gradient ends snap to pixels; they are
		        	// fixed in device space when setColor runs and do not follow later changes to
		        	// the mapping.
		        	float sx = realToDevX(f.getStartX());
		        	float sy = realToDevY(f.getStartY());
		        	float ex = realToDevX(f.getEndX());
		        	float ey = realToDevY(f.getEndY());
			        LinearGradientPaint p = new LinearGradientPaint(sx, sy, ex, ey, fractions, colors);
			        g2.setPaint(p);
		        } else if (c instanceof KRadialGradientFill) {
		        	KRadialGradientFill f = (KRadialGradientFill) c;
		        	float cx = realToDevX(f.getCenterX());
		        	float cy = realToDevY(f.getCenterY());
		        	float fx = realToDevX(f.getFocusX());
		        	float fy = realToDevY(f.getFocusY());
		        	// The radius is a length, so it is scaled by mDotPerLen only, with no origin
		        	// shift.
		        	float radius = (float) (f.getRadius() * mDotPerLen);
			        RadialGradientPaint p = new RadialGradientPaint(cx, cy, radius, fx, fy,
			        				fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE);
			        g2.setPaint(p);
		        } else {
		        	throw new IllegalArgumentException();
		        }
			} else {
			 	throw new IllegalArgumentException();
			}
        }
    }

	public void drawLine(double x1, double y1, double x2, double y2, KLineType lt) {

		if (mGC == null) return;

		// Kept as doubles so antialiased drawing can place the line between pixels.
		double xa = realToDevXd(x1);
		double ya = realToDevYd(y1);
		double xb = realToDevXd(x2);
		double yb = realToDevYd(y2);

        if(mGC!=null && (mGC instanceof Graphics2D)){
            Graphics2D g2=(Graphics2D) mGC;
            updateDrawQuality(g2);
			setStroke(g2, lt);
            g2.draw(new Line2D.Double(xa, ya, xb, yb));
			g2.setStroke(LINETYPE_DEF);
        }
	}

	public void drawCircle(double xc1, double yc1, double ra,double ss, double ee, KArcType type, KLineType lt) {

		double xc = realToDevXd(xc1);
		double yc = realToDevYd(yc1);
		double r = ra * mDotPerLen;
		// Skips drawing when the circle's bounding square lies wholly outside mDimension; this
		// reads mDimension even when no GC is set.
		if(xc+r<0) return;
		if(xc-r>mDimension.width) return;
		if(yc+r<0) return;
		if(yc-r>mDimension.height) return;
		if(mGC!=null && (mGC instanceof Graphics2D)){
	        Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);
	        // Equal start and end angles mean a full circle; otherwise ss is the start in degrees
	        // and ee-ss the extent, so ss 30 and ee 90 give a 60-degree arc from 30.
	        if(ss==ee){
	        	g2.draw(new Arc2D.Double(xc-r, yc-r, r*2, r*2, 0, 360, toArcType(type)));
	        } else {
	        	g2.draw(new Arc2D.Double(xc-r, yc-r, r*2, r*2, ss, ee-ss, toArcType(type)));
	        }
			g2.setStroke(LINETYPE_DEF);
		}
	}

	public void drawFillCircle(double xc1, double yc1, double ra,double ss, double ee, KArcType type, KLineType lt) {

		double xc = realToDevXd(xc1);
		double yc = realToDevYd(yc1);
		double r = ra * mDotPerLen;
		if(xc+r<0) return;
		if(xc-r>mDimension.width) return;
		if(yc+r<0) return;
		if(yc-r>mDimension.height) return;
		if(mGC!=null && (mGC instanceof Graphics2D)){
	        Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);
			if(ss==ee){
				g2.fill(new Arc2D.Double(xc-r, yc-r, r*2, r*2, 0, 360, toArcType(type)));
			} else {
		        g2.fill(new Arc2D.Double(xc-r, yc-r, r*2, r*2, ss, ee-ss, toArcType(type)));
			}
			g2.setStroke(LINETYPE_DEF);
		}
	}

	public void drawEllipse(double xc1, double yc1, double v,double h, double ss, double ee, KArcType type, KLineType lt){

		double xc = realToDevXd(xc1);
		double yc = realToDevYd(yc1);
		// v is the vertical and h the horizontal semi-axis, both scaled to pixels; with v 2, h 3
		// and mDotPerLen 10 the box is 60 wide and 40 high around the centre.
		double vv = v*mDotPerLen;
		double hh = h*mDotPerLen;
		if(xc+hh<0) return;
		if(xc-hh>mDimension.width) return;
		if(yc+vv<0) return;
		if(yc-vv>mDimension.height) return;
		if(mGC!=null && (mGC instanceof Graphics2D)){
	        Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);
	        if(ss==ee){
	        	g2.draw(new Arc2D.Double(xc-hh, yc-vv, hh*2, vv*2, 0, 360, toArcType(type)));
	        } else {
	        	g2.draw(new Arc2D.Double(xc-hh, yc-vv, hh*2, vv*2, ss, ee-ss, toArcType(type)));
	        }
			g2.setStroke(LINETYPE_DEF);
		}
	}

	public void drawFillEllipse(double xc1, double yc1, double v,double h, double ss, double ee, KArcType type, KLineType lt){

		double xc = realToDevXd(xc1);
		double yc = realToDevYd(yc1);
		double vv = v*mDotPerLen;
		double hh = h*mDotPerLen;
		if(xc+hh<0) return;
		if(xc-hh>mDimension.width) return;
		if(yc+vv<0) return;
		if(yc-vv>mDimension.height) return;
		if(mGC!=null && (mGC instanceof Graphics2D)){
	        Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);
			if(ss==ee){
				g2.fill(new Arc2D.Double(xc-hh, yc-vv, hh*2, vv*2, 0, 360, toArcType(type)));
			} else {
		        g2.fill(new Arc2D.Double(xc-hh, yc-vv, hh*2, vv*2, ss, ee-ss, toArcType(type)));
			}
			g2.setStroke(LINETYPE_DEF);
		}
	}

	public void drawRect(double x1, double y1, double x2, double y2, KLineType lt) {

		double xa = realToDevXd(x1);
		double ya = realToDevYd(y1);
		double xb = realToDevXd(x2);
		double yb = realToDevYd(y2);

		// Sorts so xa is the left edge and ya the larger device y; the rectangle then starts at
		// (xa, yb) with positive size.
		if(xa>xb){
			double tmp = xa;
			xa = xb;
			xb = tmp;
		}
		if(ya<yb){
			double tmp = ya;
			ya = yb;
			yb = tmp;
		}

		if(mGC!=null && (mGC instanceof Graphics2D)){
	        Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);
	        // The +1 makes both corner pixels part of the shape: xa 10 and xb 20 give width 11.
	        g2.draw(new Rectangle2D.Double(xa, yb, xb-xa+1, ya-yb+1));
			g2.setStroke(LINETYPE_DEF);
		}
	}

	public void drawFillRect(double x1, double y1, double x2, double y2, KLineType lt){

		double xa = realToDevXd(x1);
		double ya = realToDevYd(y1);
		double xb = realToDevXd(x2);
		double yb = realToDevYd(y2);

		if(xa>xb){
			double tmp = xa;
			xa = xb;
			xb = tmp;
		}
		if(ya<yb){
			double tmp = ya;
			ya = yb;
			yb = tmp;
		}

		if(mGC!=null && (mGC instanceof Graphics2D)){
	        Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);
        	g2.setStroke(new BasicStroke((float) (3*mDotPerLen)));
	        g2.fill(new Rectangle2D.Double(xa, yb, xb-xa+1, ya-yb+1));
			g2.setStroke(LINETYPE_DEF);
		}
	}

	public void drawRoundRect(double x1, double y1, double x2, double y2,double round, KLineType lt) {

		double xa = realToDevXd(x1);
		double ya = realToDevYd(y1);
		double xb = realToDevXd(x2);
		double yb = realToDevYd(y2);
		// Truncated to whole pixels and used as both arc width and arc height of the corners:
		// round 1.5 at mDotPerLen 4 gives 6.
		int r = (int)(round*mDotPerLen);

		if(xa>xb){
			double tmp = xa;
			xa = xb;
			xb = tmp;
		}
		if(ya<yb){
			double tmp = ya;
			ya = yb;
			yb = tmp;
		}

		if(mGC!=null && (mGC instanceof Graphics2D)){
	        Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);
	        g2.draw(new RoundRectangle2D.Double(xa, yb, xb-xa+1, ya-yb+1, r, r));
			g2.setStroke(LINETYPE_DEF);
		}
	}

	public void drawFillRoundRect(double x1, double y1, double x2, double y2,double round, KLineType lt){

		double xa = realToDevXd(x1);
		double ya = realToDevYd(y1);
		double xb = realToDevXd(x2);
		double yb = realToDevYd(y2);
		int r = (int)(round*mDotPerLen);

		if(xa>xb){
			double tmp = xa;
			xa = xb;
			xb = tmp;
		}
		if(ya<yb){
			double tmp = ya;
			ya = yb;
			yb = tmp;
		}

		if(mGC!=null && (mGC instanceof Graphics2D)){
	        Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);
        	g2.fill(new RoundRectangle2D.Double(xa, yb, xb-xa+1, ya-yb+1, r, r));
			g2.setStroke(LINETYPE_DEF);
		}
	}

    public void drawImage(KImage img,double x1,double y1){
        if(mGC!=null && (mGC instanceof Graphics2D)){
            Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
        	int xa = realToDevX(x1);
        	int ya = realToDevY(y1);
        	// Places the image's top-left at the device point and draws it at its own pixel size.
        	g2.drawImage((java.awt.Image) img.getNativeImage(),xa,ya,null);
        }
    }

	public void drawImage(KImage img,String id,double x1,double y1,double x2,double y2){
		// ResourceImage (igeImage) を支援しないバージョン
		drawImage(img, x1, y1, x2, y2);
	}
	public void drawImage(KImage img,String prefix,String id,double x1,double y1,double x2,double y2){
		// ResourceImage (igeImage) を支援しないバージョン
		drawImage(img, x1, y1, x2, y2);
	}

    /**
     * Stretches the image between the two corners; unlike drawRect no pixel is added, so the size
     * is the exact corner difference.
     */
    public void drawImage(KImage img,double x1,double y1,double x2,double y2){
        if(mGC!=null && (mGC instanceof Graphics2D)){
            Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
        	int xa = realToDevX(x1);
        	int ya = realToDevY(y1);
        	int xb = realToDevX(x2);
        	int yb = realToDevY(y2);
        	if(xa>xb){
        		int tmp=xa;
        		xa=xb;
        		xb=tmp;
        	}
        	if(ya<yb){
        		int tmp=ya;
        		ya=yb;
        		yb=tmp;
        	}
        	g2.drawImage((java.awt.Image) img.getNativeImage(),xa,yb,xb-xa,ya-yb,null);
        }
    }

    public void drawImage(KImage img, double cx, double cy, double width, double height, double angle) {
        if(mGC!=null && (mGC instanceof Graphics2D)){
            Graphics2D g2=(Graphics2D) mGC;
            updateDrawQuality(g2);
            double	xa = realToDevXd(cx);
            double	ya = realToDevYd(cy);
            double	w = width * mDotPerLen;
            double	h = height * mDotPerLen;
            KDimension size = img.getSize();
            // Concatenated steps act on the image in reverse order: scale it to w by h pixels,
            // shift it so its centre is at the origin, rotate, then move it to the device centre.
            // A 100x50 image drawn 2 by 1 at mDotPerLen 50 gets scale 1.
            mWorkTransform.setToIdentity();
            mWorkTransform.translate(xa, ya);
            // Negated because device y grows downward, so a positive angle turns the image
            // counter-clockwise on screen.
            mWorkTransform.rotate(-angle*Math.PI/180);
            mWorkTransform.translate(-w/2,-h/2);
            mWorkTransform.scale(w/size.width, h/size.height);
            Image image = (Image)img.getNativeImage();
            g2.drawImage(image, mWorkTransform, null);
            mWorkTransform.setToIdentity();
        }
    }

	public void drawText(String s, double x1, double y1,String fontname,int fonttype,double size,double angl){

		if(mGC!=null && (mGC instanceof Graphics2D)){
		    Graphics2D g2=(Graphics2D) mGC;
		    updateDrawQuality(g2);
			int xa = realToDevX(x1);
			int ya = realToDevY(y1);
	        // Brings the angle to zero or above; only the zero case chooses the unrotated branch
	        // below.
	        while(angl<0){
	        	angl += 360;
	        }
	        // 画面範囲外の場合はなにもしない
	        if(mDimension==null) return;
	        if(mDimension.width==0 && mDimension.height==0) return;
	        // Skips text whose top, one font height above the baseline ya, is below the bottom,
	        // whose baseline is above the top, or which starts right of the width.
	        if(ya-mDotPerLen*size>mDimension.height) return;
	        if(ya<0) return;
	        if(xa>mDimension.width) return;

			// Font size in whole device pixels, rounded down.
			double tsize=Math.floor(mDotPerLen*size);
			KFont font = KFont.getFont(fontname, fonttype, tsize);
			if(xa + font.getFontMetrics(mGC).stringWidth(s) < 0) return;	// 文字列全体がX軸負方向の画面外にある場合は描画しない

			KFont scaleFont = font;
			g2.setFont(KFontUtil.getFontObject(font));
			if(angl==0){
				// Unrotated text of two or more characters is drawn one character at a time. rate
				// is the whole-string width in the unscaled font over the sum of character widths
				// in the scaled font, and each pixel advance times rate becomes a real-unit step.
				// With scaled character widths summing to 100 and the unscaled string 48 wide,
				// rate is 0.48.
				if(s.length()>1){
					KFont orgFont = KFont.getFont(fontname, fonttype, size);
					double totw = orgFont.getFontMetrics(mGC).stringWidth(s);
					double rate = 1;
					int totws = 0;
					for(int i=0; i<s.length(); i++){
						String ss = s.substring(i,i+1);
						totws += scaleFont.getFontMetrics(mGC).stringWidth(ss);
					}
					rate = totw / totws;
					double tmpx = x1;
					for(int i=0; i<s.length(); i++){
						String ss = s.substring(i,i+1);
						int xx = realToDevX(tmpx);
						if(ss.length()>0) {
							g2.drawString(ss, xx, ya);
						}
						tmpx += scaleFont.getFontMetrics(mGC).stringWidth(ss) * rate;
					}
				} else {
					if(s.length()>0){
						g2.drawString(s, xa, ya);
					}
				}
			} else {
				// The rotated branch draws the whole string in one call, without the per-character
				// spacing used above.
				AffineTransform gcTransform = g2.getTransform();
				mWorkTransform.setTransform(gcTransform);
				// Rotates about the anchor point on top of the GC's own transform, which is put
				// back afterwards.
				mWorkTransform.rotate(-angl*Math.PI/180,xa,ya);
				g2.setTransform(mWorkTransform);

				g2.drawString(s, xa, ya);
				mWorkTransform.setToIdentity();
				g2.setTransform(gcTransform);
			}
		}
	}

	public void drawTextCenter(double x1, double y1,KFont f,String s, KColor col) {

		if(mGC!=null && (mGC instanceof Graphics2D)){
			Graphics2D g2=(Graphics2D) mGC;
			updateDrawQuality(g2);
			int 			xa = realToDevX(x1);
			int 			ya = realToDevY(y1);
			g2.setFont(KFontUtil.getFontObject(f));
			// Goes through setColor, so the colour stays the current fill after this call.
			setColor(col);
			KFontMetrics 	fm = f.getFontMetrics(mGC);
			// Half the width left and half the height down from the anchor, rounded: a string 41
			// wide shifts 21 left.
			int ofsx = (int)Math.round(fm.stringWidth(s)/2.0);
			int ofsy = (int)Math.round(fm.getHeight()/2.0);

			if(s.length()>0){
				g2.drawString(s, xa-ofsx, ya+ofsy);
			}
		}
	}

	/**
	 * r is in device pixels and is not scaled. Type 0 is a circle, 1 a filled circle, 2 a square,
	 * 3 a filled square and 4 a plus sign; any other type draws nothing. The GC's current stroke
	 * is used.
	 */
	public void drawMark(double x, double y, int r, int type) {

		int xc=realToDevX(x);
		int yc=realToDevY(y);
		if(mGC!=null && (mGC instanceof Graphics2D)){
		    Graphics2D g2=(Graphics2D) mGC;
		    updateDrawQuality(g2);
			switch(type){
				case 0:
					g2.drawArc(xc-r,yc-r,r*2,r*2,0,360);
					break;
				case 1:
					g2.fillArc(xc-r,yc-r,r*2,r*2,0,360);
					break;
				case 2:
					g2.drawRect(xc-r, yc-r, r*2, r*2);
					break;
				case 3:
					g2.fillRect(xc-r, yc-r, r*2, r*2);
					break;
				case 4:
					g2.drawLine(xc-r, yc, xc+r, yc);
					g2.drawLine(xc, yc-r, xc, yc+r);
					break;
			}
		}
	}

	/**
	 * Width type 0 means the width and dash lengths are in real units and are multiplied by
	 * mDotPerLen, so width 0.5 at mDotPerLen 4 becomes 2 pixels; other width types are taken as
	 * pixels. Dash phase is always 0, and a null line type gives the default stroke.
	 */
	private void setStroke(Graphics2D g2, KLineType lt) {
		if(lt!=null){
			float lw=lt.getWidth();
			if(lt.getWidthType()==0){
				lw = (float) (lw * mDotPerLen);
			}
			if(lt.getStroke()!=null){
				float[] dash = lt.getStroke();
				if(lt.getWidthType()==0){
					float[] dash2 = new float[dash.length];
					for(int i=0; i<dash.length; i++){
						dash2[i] = (float) (dash[i] * mDotPerLen);
					}
					dash = dash2;
				}
				g2.setStroke(new BasicStroke(lw,
						toBasicStroke(lt.getCap()),
						toBasicStroke(lt.getJoin()),
						(float) lt.getMiterLimit(),
						dash, 0));
			} else {
				g2.setStroke(new BasicStroke(lw,
						toBasicStroke(lt.getCap()),
						toBasicStroke(lt.getJoin()),
						(float) lt.getMiterLimit()));
			}
		} else {
			g2.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * A switch on a null enum throws NullPointerException; a constant with no case here throws
	 * IllegalArgumentException.
	 */
	private int toBasicStroke(KLineType.Cap cap) {
		switch(cap){
		case BUTT:
			return BasicStroke.CAP_BUTT;
		case ROUND:
			return BasicStroke.CAP_ROUND;
		case SQUARE:
			return BasicStroke.CAP_SQUARE;
		}
		throw new IllegalArgumentException();
	}
	private int toBasicStroke(KLineType.Join join) {
		switch(join){
		case BEVEL:
			return BasicStroke.JOIN_BEVEL;
		case MITER:
			return BasicStroke.JOIN_MITER;
		case ROUND:
			return BasicStroke.JOIN_ROUND;
		}
		throw new IllegalArgumentException();
	}
	private int toArcType(KArcType type) {
		switch(type){
		case CHORD:
			return Arc2D.CHORD;
		case OPEN:
			return Arc2D.OPEN;
		case PIE:
			return Arc2D.PIE;
		}
		throw new IllegalArgumentException();
	}
    /**
     * Shared by every path call and by clip; coordinates are stored as floats.
     */
    private GeneralPath _path  = new GeneralPath();


	public void pathInit(int i) {
		// Cleared before the code is checked, so a rejected code still leaves the path empty.
		pathClear();
		switch(i){
		case 4096:	// 偶奇規則
			_path.setWindingRule(GeneralPath.WIND_EVEN_ODD);
			break;
		case 8192:	// 非ゼロ規則
			_path.setWindingRule(GeneralPath.WIND_NON_ZERO);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}
	public void pathClear() {
		_path.reset();
	}
	public void pathMoveTo(double x, double y, KLocalAxis la) {
		// getx and gety map the point through the local axis. A move to the point the path already
		// ends at, as judged by isSame2D, is dropped so the current subpath goes on; an empty path
		// has no current point, so its first move always counts.
		Point2D p = _path.getCurrentPoint();
		float xx = (float) getx(x,y,la);
		float yy = (float) gety(x,y,la);
		if(p!=null && RichGraphicsUtil.isSame2D(xx,yy,p.getX(),p.getY())) return;
		_path.moveTo(xx,yy);
	}
	public void pathLineTo(double x, double y, KLocalAxis la) {
		// GeneralPath throws IllegalPathStateException for a line, quad or curve before any move,
		// so pathMoveTo must come first.
		_path.lineTo((float) getx(x,y,la), (float) gety(x,y,la));
	}
	public void pathQuadTo(double x1, double y1, double x2, double y2,KLocalAxis la) {
		_path.quadTo((float) getx(x1,y1,la), (float) gety(x1,y1,la),
				  (float) getx(x2,y2,la), (float) gety(x2,y2,la));
	}
	public void pathCurveTo(double x1, double y1, double x2, double y2, double x3, double y3,KLocalAxis la) {
		_path.curveTo((float) getx(x1,y1,la), (float) gety(x1,y1,la),
				   (float) getx(x2,y2,la), (float) gety(x2,y2,la),
				   (float) getx(x3,y3,la), (float) gety(x3,y3,la));
	}
	public void pathClose() {
		_path.closePath();
	}
	public void fillPath(KLineType lt) {
		if(mGC!=null && (mGC instanceof Graphics2D)){
		    Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);
			// Uses the winding rule from pathInit and leaves the path in place, so the same path
			// can be filled and then drawn.
			g2.fill(_path);
			g2.setStroke(LINETYPE_DEF);
		}
	}
	public void drawPath(KLineType lt) {
		if(mGC!=null && (mGC instanceof Graphics2D)){
		    Graphics2D g2=(Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);
			g2.draw(_path);
			g2.setStroke(LINETYPE_DEF);
		}
	}

	@Deprecated
	public void shadePath(KLineType lt,
			double x1, double y1, double x2, double y2,
			KColor c1,KColor c2,
			boolean cyclic) {
		if(mGC!=null && (mGC instanceof Graphics2D)){
			Graphics2D g2 = (Graphics2D) mGC;
        	updateDrawQuality(g2);
			setStroke(g2, lt);

			x1=realToDevXd(x1);
			x2=realToDevXd(x2);
			y1=realToDevYd(y1);
			y2=realToDevYd(y2);

			// Non-cyclic: c1 at the first point blending to c2 at the second, each colour held
			// flat beyond its end.
			if(!cyclic){
				g2.setPaint(new GradientPaint((float)x1, (float)y1,
						KwtAwtConverter.asAwtColor(c1),
						(float)x2, (float)y2,
						KwtAwtConverter.asAwtColor(c2)));
			} else {
				// A cyclic GradientPaint repeats c1 to c2 and back, so the end is moved to the
				// midpoint: from x 0 to 100, c2 falls at 50 and c1 returns at 100.
				x2 = x1 + ((x2 - x1) / 2);
				y2 = y1 + ((y2 - y1) / 2);
				g2.setPaint(new GradientPaint((float)x1, (float)y1,
						KwtAwtConverter.asAwtColor(c1),
						(float)x2, (float)y2,
						KwtAwtConverter.asAwtColor(c2), cyclic));
			}
			// The gradient stays as the GC's paint and mColor is not changed, so setColor must be
			// called to draw with a solid fill again.
			g2.fill(_path);
			g2.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * Snapshot taken by save; mClip is null when the GC had no clip, and restoring null removes
	 * the clip.
	 */
	protected static class State {
		public KFill 	mColor;
		public Shape	mClip;
		public boolean	mQuality;
		public State(KFill color, Shape clip, boolean quality) {
			mColor = color;
			mClip = clip;
			mQuality = quality;
		}
	}
}
