/*
 * Adapts an AWT FileDialog to KFileChooser. Only the title, dialog type, file filter and the open
 * or save flow work; every other member throws UnsupportedOperationException. showOpenDialog and
 * showSaveDialog only build a FileDialog in LOAD or SAVE mode and return ERROR_OPTION. The dialog
 * is actually shown by getSelectedFile, which must therefore follow one of them and returns null
 * when nothing is chosen. When the filter is a KFileFilters.ExtFileFilter, its extension limits
 * the listed names and is appended to a chosen name that lacks it, with an overwrite prompt in
 * save mode.
 */
package jp.cynevex.lib.gui;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;
import javax.swing.plaf.FileChooserUI;

public class KFileChooserImplementedByFileDialog implements KFileChooser {

    /**
     * Null until a show method finds a Frame. getSelectedFile throws IllegalStateException while
     * it is null.
     */
    private FileDialog mFileDialog = null;
    /**
     * Only an ExtFileFilter has any effect. Any other filter is stored and returned but never
     * applied.
     */
    private FileFilter mFilter = null;
    /**
     * Copied into the dialog only when a show method builds it, so set the title before calling
     * showOpenDialog or showSaveDialog.
     */
    private String mTitle = "";
    /**
     * Only stored and returned. The LOAD or SAVE mode comes from which show method was called, not
     * from this field.
     */
    private int mDialogType = KFileChooser.OPEN_DIALOG;

    public KFileChooserImplementedByFileDialog() {
    }

    @Override
    public String getDialogTitle() {
        return mTitle;
    }

    @Override
    public int showOpenDialog(Component component) {
        // The argument must itself be a Frame or Dialog, even though the owner used below is
        // always a Frame.
        if (component == null) {
            throw new IllegalArgumentException("component is null.");
        }
        if (component instanceof Frame == false && component instanceof Dialog == false) {
            throw new IllegalArgumentException("component is not Frame or Dialog.");
        }
        Component c = component;
        // Walks up through getParent until a Frame is found, because the FileDialog is built with
        // a Frame owner. For a Dialog, getParent yields its owner, so a Dialog owned by a Frame
        // ends up using that Frame.
        do {
            if (c instanceof Frame) {
                // Releases the previous dialog before replacing it, so repeated show calls do not
                // keep old native windows alive.
                dispose();
                mFileDialog = new FileDialog((Frame) c);
                mFileDialog.setMode(FileDialog.LOAD);
                mFileDialog.setTitle(mTitle);
                // ダイアログの表示はgetSelectedFileで行うため、ここでは常にERROR値を返す
                return KFileChooser.ERROR_OPTION;
            }
            c = c.getParent();
        } while (c != null);

        // Reached only for a Dialog with no Frame above it. mFileDialog is left as it was, so a
        // first call leaves it null and getSelectedFile will throw.
        return KFileChooser.ERROR_OPTION;
    }

    @Override
    public int showSaveDialog(Component component) {
        if (component == null) {
            throw new IllegalArgumentException("component is null.");
        }
        if (component instanceof Frame == false && component instanceof Dialog == false) {
            throw new IllegalArgumentException("component is not Frame or Dialog.");
        }
        Component c = component;
        do {
            if (c instanceof Frame) {
                dispose();
                mFileDialog = new FileDialog((Frame) c);
                // SAVE mode is what getSelectedFile checks before asking about overwriting an
                // appended name.
                mFileDialog.setMode(FileDialog.SAVE);
                mFileDialog.setTitle(mTitle);

                // ダイアログの表示はgetSelectedFileで行うため、ここでは常にERROR値を返す
                return KFileChooser.ERROR_OPTION;
            }
            c = c.getParent();
        } while (c != null);

        return KFileChooser.ERROR_OPTION;
    }

    @Override
    public void setDialogTitle(String dialogTitle) {
        mTitle = dialogTitle;
    }

    @Override
    public void setDialogType(int dialogType) {
        // Does not change the mode of an already built dialog.
        mDialogType = dialogType;
    }

    @Override
    public int getDialogType() {
        return mDialogType;
    }

    @Override
    public File getSelectedFile() {

        // Enforces the call order: a show method must have found a Frame first.
        if (mFileDialog == null) {
            throw new IllegalStateException("does not open dialog.");
        }

        File ret = null;

        // KFileFilter
        FileFilter orgFilter = mFilter;
        KFileFilters.ExtFileFilter filter = null;
        // Any other filter type, or null, leaves filter null and skips all extension handling.
        if (orgFilter instanceof KFileFilters.ExtFileFilter) {
            filter = (KFileFilters.ExtFileFilter) orgFilter;
        } else {
            filter = null;
        }

        // 読込み/保存時の拡張子固定
        if (filter != null) {
            // 表示用の設定値（※これがそういう事だと知っている人向けの機能）
            mFileDialog.setFile("*" + filter.getExtension());// UIのデフォルト拡張子表示
            // 本番の設定値
            ExtFilenameFilter extFilter = new ExtFilenameFilter();
            // Set right after construction, because ExtFilenameFilter.accept uses mExt directly.
            extFilter.setExtension(filter.getExtension());
            // Limits the listed names to the extension. The suffix check after selection does not
            // depend on this filter.
            mFileDialog.setFilenameFilter(extFilter);
        }

        // FileDialog is modal, so this call returns only after the user closes the dialog.
        mFileDialog.setVisible(true);

        // ファイルが選択されて居ない場合
        if (mFileDialog.getFile() == null) {
            return ret;
        }

        // 拡張子をファイル名の末尾に付加する場合
        boolean isChangeFilename = false;
        // The chosen name is lower-cased before the comparison and the extension is used as given.
        // Example with ".xml": "data" becomes "data.xml", while "DATA.XML" is left unchanged.
        if (filter != null && !mFileDialog.getFile().toLowerCase().endsWith(filter.getExtension())) {
            mFileDialog.setFile(mFileDialog.getFile() + filter.getExtension());

            isChangeFilename = true;
        }

        // Uses the dialog's directory together with the possibly extended name.
        ret = new File(mFileDialog.getDirectory(), mFileDialog.getFile());

        // 保存時のファイル存在チェック拡張子付加の場合は
        // ボタンを表示し選択状態を取得する
        if (isChangeFilename && mFileDialog.getMode() == FileDialog.SAVE && ret.exists()) {

            // OK_CANCEL_OPTION yields OK_OPTION on confirm, which has the same value as
            // YES_OPTION, so the test below matches OK. Anything else sets ret to null.
            int answer = JOptionPane.showConfirmDialog(mFileDialog.getParent(),
                /* message     */"ファイルが存在します。上書きしますか?",
                /* dialog title*/"警告",
                /* type        */JOptionPane.OK_CANCEL_OPTION,
                /* msg type    */JOptionPane.WARNING_MESSAGE);

            // Yes or ok
            if (answer == JOptionPane.YES_OPTION) {

                // No or Cancel
            } else {
                // A declined overwrite looks to the caller exactly like a cancelled dialog.
                ret = null;
            }
        }

        return ret;
    }

    @Override
    public void setFileFilter(FileFilter filter) {
        // Takes effect at the next getSelectedFile, not on a dialog already showing.
        mFilter = filter;
    }

    @Override
    public FileFilter getFileFilter() {
        return mFilter;
    }

    /**
     * Repeated calls do nothing once mFileDialog is null, so the show methods can call this
     * unconditionally.
     */
    public void dispose() {
        if (mFileDialog == null) {
            return;
        }
        mFileDialog.dispose();
        mFileDialog = null;
    }

    /*
    // 以降の関数は未実装	//
    */

    @Override
    public boolean accept(File f) {
        // Each member from here through updateUI throws UnsupportedOperationException. Code
        // holding this class as a KFileChooser must stay with the title, type, filter, show and
        // getSelectedFile members.
        throw new UnsupportedOperationException();
    }

    @Override
    public void addActionListener(ActionListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addChoosableFileFilter(FileFilter filter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void approveSelection() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancelSelection() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void changeToParentDirectory() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void ensureFileIsVisible(File f) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FileFilter getAcceptAllFileFilter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public AccessibleContext getAccessibleContext() {
        throw new UnsupportedOperationException();
    }

    @Override
    public JComponent getAccessory() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ActionListener[] getActionListeners() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getApproveButtonMnemonic() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getApproveButtonText() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getApproveButtonToolTipText() {
        throw new UnsupportedOperationException();
    }

    @Override
    public FileFilter[] getChoosableFileFilters() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getControlButtonsAreShown() {
        throw new UnsupportedOperationException();
    }

    @Override
    public File getCurrentDirectory() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getDescription(File f) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getDragEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getFileSelectionMode() {
        throw new UnsupportedOperationException();
    }

    @Override
    public FileSystemView getFileSystemView() {
        throw new UnsupportedOperationException();
    }

    @Override
    public FileView getFileView() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Icon getIcon(File f) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName(File f) {
        throw new UnsupportedOperationException();
    }

    /**
     * Only one file can be chosen; use getSelectedFile.
     */
    @Override
    public File[] getSelectedFiles() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTypeDescription(File f) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FileChooserUI getUI() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getUIClassID() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAcceptAllFileFilterUsed() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDirectorySelectionEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFileHidingEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFileSelectionEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isMultiSelectionEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isTraversable(File f) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeActionListener(ActionListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeChoosableFileFilter(FileFilter f) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void rescanCurrentDirectory() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void resetChoosableFileFilters() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAcceptAllFileFilterUsed(boolean b) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAccessory(JComponent newAccessory) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setApproveButtonMnemonic(char mnemonic) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setApproveButtonMnemonic(int mnemonic) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setApproveButtonText(String approveButtonText) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setApproveButtonToolTipText(String toolTipText) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setControlButtonsAreShown(boolean b) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setCurrentDirectory(File dir) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDragEnabled(boolean b) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setFileHidingEnabled(boolean b) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setFileSelectionMode(int mode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setFileSystemView(FileSystemView fsv) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setFileView(FileView fileView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setMultiSelectionEnabled(boolean b) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSelectedFile(File file) {
        // No file can be preselected. The name field is set only from the extension filter.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSelectedFiles(File[] selectedFiles) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int showDialog(Component parent, String approveButtonText) {
        // Only showOpenDialog and showSaveDialog build a dialog.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateUI() {
        throw new UnsupportedOperationException();
    }

    // 拡張子の設定用
    private static class ExtFilenameFilter implements FilenameFilter {
        /**
         * Null until setExtension is called.
         */
        private String mExt;

        public void setExtension(String ext) {
            mExt = ext;
        }

        @Override
        public boolean accept(File dir, String name) {
            // Case-sensitive, unlike the lower-cased check after selection. With ".xml", "a.xml"
            // is listed but "A.XML" is not.
            return name.endsWith(mExt);
        }
    }
}
