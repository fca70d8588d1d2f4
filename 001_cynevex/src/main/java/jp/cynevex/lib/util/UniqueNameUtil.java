/*
 * Builds names from a prefix, a millisecond timestamp, a random seed and a suffix, held together
 * in a UniqueNameInfo. One factory fills in the timestamp and seed, and the info then feeds two
 * formats: a file name with the seed appended in MD5 form, and a request name that puts the raw
 * seed first as a directory.
 */
package jp.cynevex.lib.util;

import org.apache.commons.lang.math.RandomUtils;

public class UniqueNameUtil {

    /**
     * Protected, so outside the package and subclasses the class is used only through its static
     * members.
     */
    protected UniqueNameUtil() {
    }

    /**
     * 接尾辞用キー文字列。
     */
    public static final String KEY_SUFFIX = "suffix";

    /**
     * シード用キー文字列。
     */
    public static final String KEY_SEED = "seed";

    public static final String KEY_COMPRESS = "_compress";

    /**
     * 指定されたパスを保持する情報を生成する。
     * @param path パス
     * @return パスを設定した情報
     */
    public static UniqueNameInfo createUniqueNameInfo(String path) {
        UniqueNameInfo uniqueNameInfo = new UniqueNameInfo();

        uniqueNameInfo.path = path;

        return uniqueNameInfo;
    }

    /**
     * 独自フォーマットのファイル名の情報を生成する。
     * @param prefix 接頭辞
     * @param suffix 接尾辞
     * @return 独自のファイル名フォーマットに準拠した情報
     */
    public static UniqueNameInfo createUniqueNameInfo(String prefix, String suffix) {
        UniqueNameInfo uniqueNameInfo = new UniqueNameInfo();

        uniqueNameInfo.prefix = prefix;
        uniqueNameInfo.epoch = System.currentTimeMillis();
        // Any long value, so the seed text may begin with a minus sign.
        uniqueNameInfo.seed = Long.toString(RandomUtils.nextLong());
        uniqueNameInfo.suffix = suffix;

        return uniqueNameInfo;
    }

    /**
     * 独自フォーマットのファイル名を生成する。
     *   {prefix}{epoch}{MD5(seed)}{suffix}
     * @param uniqueNameInfo {@link UniqueNameInfo}
     * @return 独自フォーマットのファイル名
     */
    public static String createUniqueName(UniqueNameInfo uniqueNameInfo) {
        return createUniqueName(uniqueNameInfo.prefix, uniqueNameInfo.epoch, uniqueNameInfo.seed, uniqueNameInfo.suffix);
    }

    /**
     * 独自フォーマットのファイル名を生成する。
     *   {prefix}{epoch}{MD5(seed)}{suffix}
     * @param prefix 接頭辞
     * @param epoch エポック
     * @param seed シード（MD5 ハッシュにして付加する）
     * @param suffix 接尾辞
     * @return 独自フォーマットのファイル名
     */
    public static String createUniqueName(String prefix, Long epoch, String seed, String suffix) {
        // Null parts are skipped: prefix "a", epoch 123, a null seed and suffix ".png" give
        // "a123.png".
        StringBuilder buf = new StringBuilder();
        if (null != prefix) {
            buf.append(prefix);
        }
        if (null != epoch) {
            buf.append(epoch);
        }
        if (null != seed) {
            buf.append(DigestUtil.md5(seed));
        }
        if (null != suffix) {
            buf.append(suffix);
        }
        return buf.toString();
    }

    /**
     * リクエスト名を生成する。
     *   {seed}/{prefix}{epoch}{suffix}
     * @param uniqueNameInfo 情報
     * @return リクエスト名
     */
    public static String createRequestName(UniqueNameInfo uniqueNameInfo) {
        // Unlike createUniqueName, nulls are not skipped and appear as the text null, and the seed
        // is used unhashed; an info from the path-only factory yields "null/nullnullnull".
        return uniqueNameInfo.seed + "/" + uniqueNameInfo.prefix + uniqueNameInfo.epoch + uniqueNameInfo.suffix;
    }

    /**
     * 独自フォーマットのファイル名の情報。
     */
    static public class UniqueNameInfo {
        public String prefix;
        public Long epoch;
        public String seed;
        public String suffix;
        /**
         * Set only by the path-only factory; neither name builder reads it.
         */
        public String path;
    }
}
