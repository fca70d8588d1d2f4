package jp.cynevex.richui;

import java.awt.Component;

/**
  * RichTextField に関連付ける TIPS メッセージの表示を表します
 */
public interface TipsMessage {

  /**
    * field の内容が null 状態のときに表示すべきメッセージを指定します
   */
  public void setNullMessage(String value);

  /**
    * field の内容が null 状態のときに表示すべきメッセージを返します
   */
  public String getNullMessage();

  /**
    * 指定した文字列を表示します
   */
  public void setMessage(String value);

  /**
    * 表示内容を field の値に合わせて更新します
    * 状況判断のために field に対し getText(), getDocument().getLength()
   * 等を適宜レスポンス良く呼ぶため、臨機応変な delay 処理が望ましい
   */
  public void update();

  /**
    * 表示用の AWT Component を返します
   */
  public Component getComponent();

  /**
    * ともかく処理を早期終了する目的のメソッドです。
    * 内部に持つ timer と field listener を削除して
    * 早期にこのオブジェクトを GC の対象にするための必要悪です
   */
  public void close();
}
