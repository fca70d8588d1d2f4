package jp.cynevex.lib.kwt;

/**
 * 塗りつぶしの種類：単色 (KColor) とグラデーション (KGradientFill) の共通の型
 */
public interface KFill {
}
