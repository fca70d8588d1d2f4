/*
 * Implicit conversions between KColor and AWT Color that copy the packed getRGB value; null
 * converts to null.
 */
package jp.cynevex.kwt

import java.awt.{Color => KAWTColor}
import jp.cynevex.lib.kwt.KColor

object KwtAwtConversion {

  /**
   * Passing true makes AWT take alpha from the top byte instead of forcing opaque.
   */
  implicit def asAwtColor(c: KColor): KAWTColor = if (c == null) null else new KAWTColor(c.getRGB, true)
  implicit def asKwtColor(c: KAWTColor): KColor = if (c == null) null else new KColor(c.getRGB, true)

}
