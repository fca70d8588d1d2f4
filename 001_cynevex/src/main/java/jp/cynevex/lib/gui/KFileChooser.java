/*
 * Declares the public JFileChooser API as an interface, so a Swing JFileChooser and an AWT
 * FileDialog can be used through one type. Every constant is copied from JFileChooser, so results
 * and property names compare equal whichever implementation runs.
 * KFileChooserImplementedByJFileChooser satisfies the methods by extending JFileChooser.
 * KFileChooserImplementedByFileDialog implements only the title, type, filter, show and
 * getSelectedFile members and throws UnsupportedOperationException for the rest.
 */
package jp.cynevex.lib.gui;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;
import javax.swing.plaf.FileChooserUI;

/**
 * KFileChooserインタフェース
 */
public interface KFileChooser {

    /**
     * Dialog kinds passed to setDialogType and returned by getDialogType.
     */
    public int OPEN_DIALOG = JFileChooser.OPEN_DIALOG;
    public int SAVE_DIALOG = JFileChooser.SAVE_DIALOG;
    public int CUSTOM_DIALOG = JFileChooser.CUSTOM_DIALOG;

    /**
     * Results of the show methods. The FileDialog-based class returns ERROR_OPTION from
     * showOpenDialog and showSaveDialog whenever they do not throw, so callers using it must check
     * getSelectedFile instead.
     */
    public int CANCEL_OPTION = JFileChooser.CANCEL_OPTION;
    public int APPROVE_OPTION = JFileChooser.APPROVE_OPTION;
    public int ERROR_OPTION = JFileChooser.ERROR_OPTION;

    /**
     * Values for setFileSelectionMode.
     */
    public int FILES_ONLY = JFileChooser.FILES_ONLY;
    public int DIRECTORIES_ONLY = JFileChooser.DIRECTORIES_ONLY;
    public int FILES_AND_DIRECTORIES = JFileChooser.FILES_AND_DIRECTORIES;

    /**
     * Action command strings that JFileChooser sends to ActionListeners on approve or cancel.
     */
    public String CANCEL_SELECTION = JFileChooser.CANCEL_SELECTION;
    public String APPROVE_SELECTION = JFileChooser.APPROVE_SELECTION;
    /**
     * Property names used in the PropertyChangeEvents that JFileChooser fires when the matching
     * setting changes.
     */
    public String APPROVE_BUTTON_TEXT_CHANGED_PROPERTY = JFileChooser.APPROVE_BUTTON_TEXT_CHANGED_PROPERTY;
    public String APPROVE_BUTTON_TOOL_TIP_TEXT_CHANGED_PROPERTY = JFileChooser.APPROVE_BUTTON_TOOL_TIP_TEXT_CHANGED_PROPERTY;
    public String APPROVE_BUTTON_MNEMONIC_CHANGED_PROPERTY = JFileChooser.APPROVE_BUTTON_MNEMONIC_CHANGED_PROPERTY;
    public String CONTROL_BUTTONS_ARE_SHOWN_CHANGED_PROPERTY = JFileChooser.CONTROL_BUTTONS_ARE_SHOWN_CHANGED_PROPERTY;
    public String DIRECTORY_CHANGED_PROPERTY = JFileChooser.DIRECTORY_CHANGED_PROPERTY;
    public String SELECTED_FILE_CHANGED_PROPERTY = JFileChooser.SELECTED_FILE_CHANGED_PROPERTY;
    public String SELECTED_FILES_CHANGED_PROPERTY = JFileChooser.SELECTED_FILES_CHANGED_PROPERTY;
    public String MULTI_SELECTION_ENABLED_CHANGED_PROPERTY = JFileChooser.MULTI_SELECTION_ENABLED_CHANGED_PROPERTY;
    public String FILE_SYSTEM_VIEW_CHANGED_PROPERTY = JFileChooser.FILE_SYSTEM_VIEW_CHANGED_PROPERTY;
    public String FILE_VIEW_CHANGED_PROPERTY = JFileChooser.FILE_VIEW_CHANGED_PROPERTY;
    public String FILE_HIDING_CHANGED_PROPERTY = JFileChooser.FILE_HIDING_CHANGED_PROPERTY;
    public String FILE_FILTER_CHANGED_PROPERTY = JFileChooser.FILE_FILTER_CHANGED_PROPERTY;
    public String FILE_SELECTION_MODE_CHANGED_PROPERTY = JFileChooser.FILE_SELECTION_MODE_CHANGED_PROPERTY;
    public String ACCESSORY_CHANGED_PROPERTY = JFileChooser.ACCESSORY_CHANGED_PROPERTY;
    public String ACCEPT_ALL_FILE_FILTER_USED_CHANGED_PROPERTY = JFileChooser.ACCEPT_ALL_FILE_FILTER_USED_CHANGED_PROPERTY;
    public String DIALOG_TITLE_CHANGED_PROPERTY = JFileChooser.DIALOG_TITLE_CHANGED_PROPERTY;
    public String DIALOG_TYPE_CHANGED_PROPERTY = JFileChooser.DIALOG_TYPE_CHANGED_PROPERTY;
    public String CHOOSABLE_FILE_FILTER_CHANGED_PROPERTY = JFileChooser.CHOOSABLE_FILE_FILTER_CHANGED_PROPERTY;


    /**
     * True when f passes the current file filter.
     */
    boolean accept(File f);

    void addActionListener(ActionListener l);

    void addChoosableFileFilter(FileFilter filter);

    /**
     * In the JFileChooser-based class this appends the filter's extension and confirms an
     * overwrite before accepting.
     */
    void approveSelection();

    void cancelSelection();

    void changeToParentDirectory();

    void ensureFileIsVisible(File f);

    /**
     * The filter that shows every file.
     */
    public FileFilter getAcceptAllFileFilter();

    javax.accessibility.AccessibleContext getAccessibleContext();

    JComponent getAccessory();

    ActionListener[] getActionListeners();

    // Returns the approve (yes, ok) button's keyboard mnemonic.
    int getApproveButtonMnemonic();

    String getApproveButtonText();

    String getApproveButtonToolTipText();

    /**
     * Filters the user can choose from in the dialog.
     */
    FileFilter[] getChoosableFileFilters();

    boolean getControlButtonsAreShown();

    File getCurrentDirectory();

    String getDescription(File f);

    String getDialogTitle();

    int getDialogType();

    boolean getDragEnabled();

    /**
     * An ExtFileFilter here drives the extension handling in both implementations.
     */
    FileFilter getFileFilter();

    int getFileSelectionMode();

    FileSystemView getFileSystemView();

    FileView getFileView();

    Icon getIcon(File f);

    String getName(File f);

    /**
     * In the FileDialog-based class this call is what shows the dialog, and it returns null when
     * nothing is chosen or an overwrite is declined.
     */
    File getSelectedFile();

    /**
     * Only meaningful when multi-selection is enabled.
     */
    File[] getSelectedFiles();

    String getTypeDescription(File f);

    FileChooserUI getUI();

    String getUIClassID();

    boolean isAcceptAllFileFilterUsed();

    // Returns true if directories can be selected.
    boolean isDirectorySelectionEnabled();

    boolean isFileHidingEnabled();

    // Returns true if files can be selected.
    boolean isFileSelectionEnabled();

    boolean isMultiSelectionEnabled();

    boolean isTraversable(File f);

    void removeActionListener(ActionListener l);

    boolean removeChoosableFileFilter(FileFilter f);

    void rescanCurrentDirectory();

    void resetChoosableFileFilters();

    void setAcceptAllFileFilterUsed(boolean b);

    void setAccessory(JComponent newAccessory);

    // Sets the approve (yes, ok) button's keyboard mnemonic.
    void setApproveButtonMnemonic(char mnemonic);

    // Sets the approve (yes, ok) button's keyboard mnemonic.
    void setApproveButtonMnemonic(int mnemonic);
    
    void setApproveButtonText(String approveButtonText);

    void setApproveButtonToolTipText(String toolTipText);

    // Sets whether the approve (yes, ok) and cancel buttons are shown in the file chooser.
    void setControlButtonsAreShown(boolean b);

    /**
     * Directory shown when the dialog opens.
     */
    public void setCurrentDirectory(File dir);

    // Sets the drag-and-drop enabled state to allow drag-and-drop of selected files out of the file chooser.
    void setDragEnabled(boolean b);

    public void setDialogTitle(String dialogTitle);

    void setDialogType(int dialogType);

    void setFileFilter(FileFilter filter);

    void setFileHidingEnabled(boolean b);

    public void setFileSelectionMode(int mode);

    void setFileSystemView(FileSystemView fsv);

    void setFileView(FileView fileView);

    void setMultiSelectionEnabled(boolean b);

    /**
     * Preselects a file. The JFileChooser-based class also uses it to replace the selection with
     * the extended name.
     */
    void setSelectedFile(File file);

    void setSelectedFiles(File[] selectedFiles);

    // Pops up a custom file chooser dialog with a custom text for the approve button.
    int showDialog(Component parent, String approveButtonText);

    /**
     * The parent is the dialog's owner. The FileDialog-based class requires a Frame or Dialog
     * here.
     */
    int showOpenDialog(Component parent);

    /**
     * Same as showOpenDialog but in save mode, which enables the overwrite confirmation.
     */
    int showSaveDialog(Component parent);

    void updateUI();

}
