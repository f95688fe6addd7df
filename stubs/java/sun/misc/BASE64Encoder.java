/*
 * Stand-in written for this project for sun.misc.BASE64Encoder, a JDK-internal class that JDK 9
 * and later no longer ship and that no registry serves. Utils.encrypt calls it; only the member
 * it uses is here, and it hands the work on to java.util.Base64 (MIME style: a line break "\n"
 * after every 76 characters).
 */
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] bytes) {
        return Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(bytes);
    }
}
