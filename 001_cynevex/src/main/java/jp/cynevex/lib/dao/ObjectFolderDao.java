/*
 * Reads an XML document into an ObjectFolder tree and writes a tree back out as XML. Every input
 * setter ends in setInput(AbstFile): a path becomes a File, a File is opened as gzip or else as
 * plain bytes, and a stream is read into a new AbstFile kept in mInputAbstFile, which load then
 * parses with XMLManager. setOutput(OutputStream) stores the destination in mOutputStream and
 * pairs it with a new AbstFile. save prints the XML through that AbstFile's output stream and then
 * passes mOutputStream to the AbstFile's write method. An input or output setter must be called
 * before load or save, since both fields start as null.
 */
package jp.cynevex.lib.dao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jp.cynevex.lib.io.AbstFile;
import jp.cynevex.lib.io.FileIOUtil;
import jp.cynevex.lib.util.tree.ObjectFolder;
import jp.cynevex.lib.util.xml.XMLManager;
import jp.cynevex.lib.util.xml.XMLWriter;

/**
 * 働き：XMLファイルとObjectFolderの読込み・出力
 */
public class ObjectFolderDao {

    /** ヘッダ行へ記述するエンコード */
    protected final static String DEFAULT_HEADER_ENCODING = "Shift_JIS";
    
    /** 出力用エンコード */
    protected final static String DEFAULT_OUTPUT_ENCODING = "MS932";

    /** 読込み用 */
    protected AbstFile mInputAbstFile = null;

    /** 出力用 */
    protected OutputStream mOutputStream = null;
    /**
     * Replaced by a new AbstFile on each setOutput(OutputStream) call. save writes the XML into it
     * and then hands it mOutputStream.
     */
    protected AbstFile mOutputAbstFile = null;

    public ObjectFolderDao() {
    }

    //////////////////////////////////////////////////////
    //
    // 読込み
    //
    //////////////////////////////////////////////////////

    public ObjectFolder load() {
        // Passes no encoding, so the choice is left to XMLManager.load.
        return load(null);
    }

    /**
     * XMLファイル毎に文字コードが違う場合、文字コードを指定
     * @param encoding 読込み対象 XMLの文字コード
     * @return
     */
    public ObjectFolder load(String encoding) {
        // A new manager on each call, so no parse state carries over between loads. It reads
        // whatever setInput last stored.
        XMLManager manager = new XMLManager();
        manager.load(mInputAbstFile, encoding);

        return manager.getTree();
    }

    //////////////////////////////////////////////////////
    //
    // 出力
    //
    //////////////////////////////////////////////////////

    public void save(ObjectFolder folder) {
        // By default the header declares Shift_JIS while the bytes are encoded as MS932, so header
        // and body encodings differ.
        save(folder, DEFAULT_HEADER_ENCODING, DEFAULT_OUTPUT_ENCODING);
    }

    public void save(ObjectFolder folder, String encoding) {
        // 出力とヘッダのエンコードを同じに
        save(folder, encoding, encoding);
    }

    /**
     * The steps run in order: header line, tree body, close the print stream, then copy to
     * mOutputStream. mOutputStream is closed in finally, so each setOutput call serves a single
     * save.
     */
    public void save(ObjectFolder folder, String headerEncoding, String outputEncoding) {
        PrintStream ps = null;
        try {
            // 出力ファイルの文字コード指定
            ps = new PrintStream(mOutputAbstFile.openOutputStream(""), false, outputEncoding);
        } catch (UnsupportedEncodingException e) {
            // ここは駄目
            throw new RuntimeException(e);
        }
        // The declared encoding is headerEncoding, which need not match outputEncoding. For
        // example, save(folder) declares Shift_JIS but PrintStream encodes with MS932.
        ps.println("<?xml version='1.0' encoding='" + headerEncoding + "'?>");

        try {
            // データのエンコードと同じでOKっぽい！
            XMLWriter.write(folder, "", ps);

            // Closing flushes everything printed into the AbstFile's stream before the AbstFile is
            // copied out. Without it, buffered text could be missing from the output.
            ps.close();
            mOutputAbstFile.write(mOutputStream);

        } catch (IOException e) {
            // IOException is rethrown unchecked, so save declares no checked exceptions.
            throw new RuntimeException(e);
        } finally {
            // ps was already closed on success, so this close matters only when writing fails part
            // way. mOutputStream is closed in both cases.
            FileIOUtil.close(ps);
            FileIOUtil.close(mOutputStream);
        }
    }

    //////////////////////////////////////////////////////
    //
    // ストリーム制御（Input）
    //
    //////////////////////////////////////////////////////

    public void setInput(File file) {

        // The GZIPInputStream constructor reads the gzip header at once and throws when the file
        // is not gzip. That failure is what selects the plain-file branch.
        InputStream is = null;
        FileInputStream fis = null;
        try {
            is = new GZIPInputStream(fis = new FileInputStream(file));
        } catch (Exception e) {
            // 圧縮されていない場合はそのまま読込む
            FileIOUtil.close(fis);
            try {
                is = new FileInputStream(file);
            } catch (Exception e2) {
                // If the plain open also fails, the first (gzip) exception e is wrapped, not e2.
                throw new RuntimeException(e);
            }
        }
        // is is either a decompressing stream or the raw file stream; callers of load cannot tell
        // which.
        setInput(is);
    }

    public void setInput(InputStream stream) {

        AbstFile abstFile = new AbstFile();
        // The stream's contents go into a new AbstFile, which becomes the source for the next
        // load.
        abstFile.read(stream, "");

        setInput(abstFile);
    }

    public void setInput(String path) {
        setInput(new File(path));
    }

    public void setInput(AbstFile abstFile) {
        // Overwrites any earlier input. Only the last setter call counts.
        mInputAbstFile = abstFile;
    }

    //////////////////////////////////////////////////////
    //
    // ストリーム制御（Output）
    //
    //////////////////////////////////////////////////////

    public void setOutput(File file) {
        // Uncompressed unless a caller asks otherwise.
        setOutput(file, false);
    }

    public void setOutput(File file, boolean compress) {
        OutputStream os = null;
        try {
            // FileOutputStream creates or truncates the file here, before save is ever called.
            os = new FileOutputStream(file);

            if (compress) {
                // 出力Streamのファイル作成
                os = new GZIPOutputStream(os);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        setOutput(os);
    }

    public void setOutput(OutputStream stream) {
        mOutputStream = stream;
        // Each call pairs the new stream with a fresh AbstFile.
        setOutput(new AbstFile());
    }

    public void setOutput(String path) {
        setOutput(new File(path));
    }

    /**
     * Protected, so public callers go through setOutput(OutputStream), which sets mOutputStream at
     * the same time.
     */
    protected void setOutput(AbstFile abstFile) {
        mOutputAbstFile = abstFile;
    }
}
