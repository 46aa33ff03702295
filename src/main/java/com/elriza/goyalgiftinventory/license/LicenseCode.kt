package com.elriza.goyalgiftinventory.license

import java.security.Key
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Derives an unlock code from a device ID + a secret baked into the app.
 *
 * The code is an 8-character string; the user types it into the app to unlock.
 */
object LicenseCode {

    private const val SECRET = "LICENSE_SECRET_PLACEHOLDER"

    fun generate(deviceId: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(SECRET.toByteArray(Charsets.UTF_8), "HmacSHA256") as Key)
        val digest = mac.doFinal(deviceId.toByteArray(Charsets.UTF_8))

        // Map first 5 bytes (40 bits) to 8 chars of a 32-char alphabet
        // (no 0/1/I/O to avoid visual confusion).
        val alphabet = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ"
        val sb = StringBuilder()
        for (i in 0 until 8) {
            // Character i takes bits from bit i*5 onward, e.g. i=3 gives bit 15, so byteIndex 1
            // and bitOffset 7.
            val byteIndex = ((i * 5) / 8)
            val bitOffset = (i * 5) % 8
            val hi = (digest[byteIndex].toInt() and 0xFF).toLong() shl 8
            // The HmacSHA256 digest is 32 bytes and byteIndex+1 peaks at 5, so the fallback 0 is
            // never used here.
            val lo = (digest.getOrElse(byteIndex + 1) { 0 }.toInt() and 0xFF).toLong()
            val window = hi or lo
            val shifted = (window shr (8 - bitOffset)) and 0x1F
            // shifted is already masked to 0..31, so the modulo by the 32-char alphabet leaves it
            // unchanged.
            sb.append(alphabet[(shifted % alphabet.length).toInt()])
        }
        return sb.toString()
    }

    fun verify(deviceId: String, enteredCode: String): Boolean {
        val expected = generate(deviceId)
        // Trimmed and case-insensitive, so pasted spaces or lowercase letters still match.
        return expected.equals(enteredCode.trim(), ignoreCase = true)
    }
}
