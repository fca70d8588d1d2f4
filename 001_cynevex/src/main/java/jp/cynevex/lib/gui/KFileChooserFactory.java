/*
 * Chooses which KFileChooser to build: the JFileChooser-based class when the flag is true,
 * otherwise the FileDialog-based one. The no-argument create reads the flag from KEnvManager's
 * environment.
 */
package jp.cynevex.lib.gui;

import jp.cynevex.lib.util.KEnvManager;

public class KFileChooserFactory {

    /**
     * 生成
     * @return
     */
    public static KFileChooser create() {
        return create(KEnvManager.getEnv().isUseJFileChooser());
    }

    /**
     * 生成
     * @param isUseFileChooser
     * @return
     */
    public static KFileChooser create(boolean isUseFileChooser) {

        KFileChooser ret = null;
        // JFileChooser
        if (isUseFileChooser) {

            ret = new KFileChooserImplementedByJFileChooser();

            // FileDialog
        } else {

            ret = new KFileChooserImplementedByFileDialog();
        }

        return ret;
    }
}
