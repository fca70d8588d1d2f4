/*
 * Checks that the implicit conversions imported from KwtAwtConversion turn KColor and AWT Color
 * into each other, keeping alpha and mapping null to null.
 */
package jp.cynevex.kwt

import java.awt.Color

import jp.cynevex.lib.kwt.KColor
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import KwtAwtConversion._

class KwtAwtConversionTest {
  @Test
  def convertsImplicitlyKeepingAlphaAndNull(): Unit = {
    val awt: Color = new KColor(0x40102030, true)
    assertEquals(new Color(0x10, 0x20, 0x30, 0x40), awt)
    val kwt: KColor = new Color(1, 2, 3, 4)
    assertEquals(0x04010203, kwt.getRGB)
    // Without the alpha flag, alpha reads back as 0xff.
    assertEquals(0xff102030, (new KColor(0x102030, false): Color).getRGB)
    assertNull(asAwtColor(null))
    assertNull(asKwtColor(null))
  }
}
