/*
 * Names are built as prefix, epoch, the MD5 hex of the seed, then suffix, and null parts are left
 * out. createUniqueNameInfo takes the current time and a numeric seed that differs per call. The
 * request name is the seed, a slash, then prefix, epoch and suffix.
 */
package jp.cynevex.lib.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jp.cynevex.lib.util.UniqueNameUtil.UniqueNameInfo;

class UniqueNameUtilTest {
	@Test
	void namesCarryEpochAndTheSeedsMd5() {
		// "p" + 123 + digest of "abc" + ".s"; with the other parts null, only the digest remains.
		assertEquals("p123900150983cd24fb0d6963f7d28e17f72.s", UniqueNameUtil.createUniqueName("p", 123L, "abc", ".s"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", UniqueNameUtil.createUniqueName(null, null, "abc", null));

		long before = System.currentTimeMillis();
		UniqueNameInfo info = UniqueNameUtil.createUniqueNameInfo("pre", ".txt");
		assertTrue(info.epoch >= before && info.epoch <= System.currentTimeMillis());
		// Throws, failing the test, unless the seed parses as a decimal long.
		Long.parseLong(info.seed);
		assertEquals("pre" + info.epoch + DigestUtil.md5(info.seed) + ".txt", UniqueNameUtil.createUniqueName(info));
		assertEquals(info.seed + "/pre" + info.epoch + ".txt", UniqueNameUtil.createRequestName(info));
		assertNotEquals(info.seed, UniqueNameUtil.createUniqueNameInfo("pre", ".txt").seed);
		assertEquals("/a/b", UniqueNameUtil.createUniqueNameInfo("/a/b").path);
	}
}
