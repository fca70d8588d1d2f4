/*
 * Converts colors both ways through packed ARGB with alpha kept, mapping null to null.
 */
package jp.cynevex.kwt;

import java.awt.Color;

import jp.cynevex.lib.kwt.KColor;

public class KwtAwtConverter
{
    public static Color asAwtColor(KColor c) {
        if(c == null) return null;
        return new Color(c.getRGB(), true);
    }

    public static KColor asKwtColor(Color c) {
        if(c == null) return null;
        return new KColor(c.getRGB(), true);
    }
}
