/*
 * Extends JFileChooser so that approving a selection appends the ExtFileFilter's extension when
 * the chosen path lacks it. In save mode it also asks before overwriting an existing file, and
 * keeps the dialog open if the user declines. The static block sets the cancel button tooltip
 * through UIManager before any instance is created.
 */
package jp.cynevex.lib.gui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class KFileChooserImplementedByJFileChooser extends JFileChooser implements KFileChooser {
    static {
        // キャンセルボタンのツールチップを設定
        UIManager.put("FileChooser.cancelButtonToolTipText", "キャンセル");
    }
    
    public KFileChooserImplementedByJFileChooser() {
        super();
    }

    @Override
    public void approveSelection() {

        // With nothing selected, the method returns without approving, so the dialog stays open.
        File file = getSelectedFile();
        if (file == null) {
            return;
        }

        // KFileFilter
        FileFilter orgFilter = getFileFilter();
        KFileFilters.ExtFileFilter filter = null;
        if (orgFilter instanceof KFileFilters.ExtFileFilter) {
            filter = (KFileFilters.ExtFileFilter) orgFilter;
        } else {
            filter = null;
        }

        if (filter != null && filter.getExtension() != null) {
            // Example with ".xml": "/d/a.XML" lower-cases to an index of length minus 4 and is
            // kept, while "/d/a.txt" gives -1 and becomes "/d/a.txt.xml".
            String writeFilePath = file.getAbsolutePath().trim();

            // 末尾に拡張子がついているかチェック
            int index = writeFilePath.toLowerCase().lastIndexOf(filter.getExtension());

            // 選択されたファイルの末尾に拡張子が入っていない場合。
            if (index <= 0 || index != writeFilePath.length() - filter.getExtension().length()) {

                // ファイルパスに拡張子を付与したFileインスタンスを作成する。
                file = new File(writeFilePath + filter.getExtension());
                // Stores the extended name, so the caller's getSelectedFile returns the path that
                // will actually be written.
                setSelectedFile(file);
            }
        }

        boolean select = true;

        // 保存の場合、既存ファイルが存在し、コンファームでキャンセルされた場合には選択しない。
        if ((getDialogType() == JFileChooser.SAVE_DIALOG) && file.exists()) {
            int answer = JOptionPane.showConfirmDialog(this,
                /* message     */"ファイルが存在します。上書きしますか?",
                /* dialog title*/"警告",
                /* type        */JOptionPane.OK_CANCEL_OPTION,
                /* msg type    */JOptionPane.WARNING_MESSAGE);

            // Cancel or closing the prompt leaves select false, so super.approveSelection is
            // skipped and the chooser stays open.
            if (answer != JOptionPane.YES_OPTION) {
                select = false;
            }
        }

        if (select) {
            // 選択ボタン動作
            super.approveSelection();
        }
    }
}
