package jp.cynevex.lib.util;

/**
 * 実行環境の設定．システムプロパティで変えられる．
 */
public class KEnvManager {
	/** false: file choosers use the AWT FileDialog instead of the Swing JFileChooser */
	public static final String PROPERTY_USE_JFILECHOOSER = "jp.cynevex.useJFileChooser";

	private static final KEnvManager mEnv = new KEnvManager();

	public static KEnvManager getEnv() {
		return mEnv;
	}

	/**
	 * @return the system property jp.cynevex.useJFileChooser, true when it is not set
	 */
	public boolean isUseJFileChooser() {
		return Boolean.parseBoolean(System.getProperty(PROPERTY_USE_JFILECHOOSER, "true"));
	}
}
