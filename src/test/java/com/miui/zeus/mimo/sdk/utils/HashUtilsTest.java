/*
 * Pins HashUtils outputs to fixed values under Robolectric. It covers a seeded MurmurHash3 over a
 * byte prefix, hex of single bytes and arrays, and MD5, SHA-1 and SHA-256 digests of strings,
 * bytes and files. It also checks the null each one gives for absent input. Files live in a JUnit
 * temporary folder that is removed after each test.
 */
package com.miui.zeus.mimo.sdk.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

// Expected digests were computed from the same inputs with Python's hashlib and a separate
// MurmurHash3 x86_32 implementation.
@RunWith(RobolectricTestRunner.class)
public class HashUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the content as UTF-8 into a new file and closes it before any test hashes it.
     */
    private File file(String content) throws IOException {
        File f = folder.newFile();
        FileOutputStream out = new FileOutputStream(f);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return f;
    }

    /**
     * Lengths 4 to 7 leave tails of 0 to 3 bytes after the single four-byte block, so each tail
     * branch runs.
     */
    @Test
    public void murmurHash3CoversEachTailLengthAndClearsTheSignBit() {
        // "zeus" and "zeus!!" hash to 0xcdb32b8c and 0xdcb674d7: the top bit is cleared
        assertEquals(0x4db32b8c, HashUtils.murmurHash3("zeus".getBytes(), 4, HashUtils.SEED));
        assertEquals(980467332, HashUtils.murmurHash3("zeus!".getBytes(), 5, HashUtils.SEED));
        assertEquals(0x5cb674d7, HashUtils.murmurHash3("zeus!!".getBytes(), 6, HashUtils.SEED));
        assertEquals(1984757024, HashUtils.murmurHash3("zeus!!!".getBytes(), 7, HashUtils.SEED));
        // only data[0..length-1] is read
        assertEquals(980467332, HashUtils.murmurHash3("zeus!!!".getBytes(), 5, HashUtils.SEED));
    }

    @Test
    public void toHexWritesTwoLowerCaseDigitsAndMapsNegativeBytes() {
        // A negative byte must not sign-extend, and 10 keeps its leading zero.
        assertEquals("ff", HashUtils.toHex((byte) -1));
        assertEquals("0a", HashUtils.toHex((byte) 10));
        assertEquals("0080ff", HashUtils.toHexString(new byte[]{0, (byte) 0x80, (byte) 0xff}));
    }

    @Test
    public void getMd5IsUpperCaseAndNullForAMissingFile() throws IOException {
        // This is the same MD5 of abc that md5 returns in lower case, here in upper case; a file
        // that doesn't exist gives null rather than an exception.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", HashUtils.getMd5(file("abc")));
        assertNull(HashUtils.getMd5(new File(folder.getRoot(), "missing")));
    }

    @Test
    public void fileDigestsAreLowerCaseHexAndNullForAMissingFile() throws IOException {
        File f = file("zeus");
        assertEquals("098ef03a15eaf14dfe66a596cf0eb510", HashUtils.md5File(f));
        assertEquals("fc58d173ddb3c6636e00ec1f54b83e9467c2ffbe", HashUtils.sha1File(f));
        // An algorithm name the platform does not know gives null, not an exception.
        assertNull(HashUtils.digestFile(f, "NO-SUCH-DIGEST"));
        assertNull(HashUtils.md5File(new File(folder.getRoot(), "missing")));
    }

    @Test
    public void md5IsLowerCaseAndHashesNullAsEmpty() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.md5("abc"));
        // A null string hashes like the empty string; md5OrNull below maps empty input to null
        // instead.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", HashUtils.md5((String) null));
        assertEquals("098ef03a15eaf14dfe66a596cf0eb510", HashUtils.md5("zeus".getBytes()));
    }

    @Test
    public void md5OrNullIsNullForEmptyInput() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.md5OrNull("abc"));
        assertNull(HashUtils.md5OrNull(""));
        assertNull(HashUtils.md5OrNull(null));
    }

    @Test
    public void sha256Base64IsUrlSafeWithoutPaddingAndNullForNull() {
        // flag 9 has no NO_WRAP, so Base64 ends the line
        assertEquals("ungWv48Bz-pBQUDeXa4iI7ADYaOWF3qctBD_YfIAFa0\n", HashUtils.sha256Base64("abc"));
        // Null input gives null here, while md5 hashes it as empty.
        assertNull(HashUtils.sha256Base64(null));
    }
}
