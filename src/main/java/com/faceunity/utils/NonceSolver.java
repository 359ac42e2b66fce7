/*
 * Rebuilds a fixed 1152-byte array at run time by filling a zeroed buffer one position at a time,
 * in index order. After each trial write, sha1Prefix hashes the whole buffer with SHA-1 and cuts
 * the digest to its first four bytes, and solveNonce compares that int with a constant. A position
 * keeps the first candidate whose check matches. Every later check therefore depends on all
 * earlier positions holding their final values and on all later positions still being zero. The
 * class keeps no state, so each call to solveNonce starts from a new array and repeats the whole
 * search.
 */
package com.faceunity.utils;

import java.security.MessageDigest;

/**
 * Holds only static methods and no fields. Separate calls share nothing: each solveNonce call
 * allocates its own buffer, and each sha1Prefix call fetches its own digest object.
 */
public class NonceSolver
{
    /**
     * Returns the first four bytes of the SHA-1 digest of {@code data} as a big-endian int,
     * or 0 if the digest cannot be computed.
     */
    public static int sha1Prefix(byte[] data)
    {
        // Stays 0 when the digest cannot be built or computed, so a failure reads the same as a
        // real prefix of 0.
        int result = 0;

        // Any exception is swallowed here, including a missing SHA1 algorithm. A caller cannot
        // tell a failure from a genuine prefix of 0. If every call failed, each loop in solveNonce
        // could stop early only where its target is 0; everywhere else the position would end on
        // its last candidate.
        try
        {
            // A new MessageDigest is fetched on every call, so no digest state carries from one
            // call to the next. The name SHA1 must resolve to a SHA-1 implementation in the
            // installed providers; otherwise getInstance throws and the result stays 0.
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            // Hashes all of data in one step and returns the 20-byte SHA-1 value. Only bytes 0 to
            // 3 are used below, so two buffers are treated as equal here whenever their digests
            // share those four bytes.
            byte[] hash = sha1.digest(data);
            // Packs digest bytes 0 to 3 big-endian. Each byte is masked with 0xFF so that a
            // negative byte does not sign-extend into the higher bits. For example, bytes 0x80,
            // 0x00, 0x00, 0x01 give 0x80000001, which as a Java int is -2147483647. The masked
            // parts occupy separate bits, so + gives the same result as | would.
            result = ((hash[0] & 0xFF) << 24) + ((hash[1] & 0xFF) << 16) + ((hash[2] & 0xFF) << 8) + ((hash[3] & 0xFF) << 0);
        } catch (Exception e)
        {
        }

        // The sign of the result follows the top bit of digest byte 0. That is why solveNonce
        // compares against negative as well as positive constants.
        return result;
    }

    /**
     * Rebuilds a 1152-byte table position by position: each byte is tried over a small range
     * until the SHA-1 prefix of the whole buffer matches the expected value. If no value
     * matches, the last one tried stays in place.
     */
    public static byte[] solveNonce()
    {
        // Java zero-fills a new array, so every position not yet reached is 0 while earlier
        // positions are being tried. Every check hashes the entire array, including that zero
        // tail. Reordering the loops or changing the length would change every hash compared
        // below.
        byte[] nonce = new byte[1152];

        // Position 0 tries 20 candidates, 15 through 34. The int loop variable is narrowed by the
        // cast at the write. For every range in this method that cast keeps the value unchanged,
        // because all candidates lie between -128 and 127.
        for (int i = 15; i < 35; i++)
        {
            // The candidate is written into the shared buffer before hashing, so a rejected
            // candidate is simply overwritten by the next one and nothing has to be undone.
            nonce[0] = (byte) i;
            // Only the 32-bit prefix is compared, not the full 20-byte digest, and the first
            // candidate that matches wins. A wrong candidate with the same four leading digest
            // bytes would be kept just the same.
            if (sha1Prefix(nonce) == -101028908)
            {
                // Leaving the loop keeps the matching value in nonce[0], and every later hash
                // includes it. Without the break, the loop would go on and end on its last
                // candidate, 34.
                break;
            }
        }
        // Position 1 tries 18 candidates, 2 through 19. Its hashes already include whatever
        // position 0 ended with, so a different value there would make this check fail for every
        // candidate.
        for (int i = 2; i < 20; i++)
        {
            nonce[1] = (byte) i;
            if (sha1Prefix(nonce) == -35866107)
            {
                break;
            }
        }
        // Position 2 tries 13 negative candidates, -73 through -61. As unsigned bytes, found by
        // adding 256, they are 183 through 195.
        for (int i = -73; i < -59; i++)
        {
            nonce[2] = (byte) i;
            if (sha1Prefix(nonce) == -1540709881)
            {
                break;
            }
        }
        // Position 3 tries seven candidates, -8 through -2 (unsigned 248 through 254). The bound
        // stops before -1, so the byte 255 is never tried here.
        for (int i = -8; i < -1; i++)
        {
            nonce[3] = (byte) i;
            if (sha1Prefix(nonce) == -2136234302)
            {
                break;
            }
        }
        // Position 4 tries 10 candidates, 67 through 76. None is 0, so this position ends nonzero
        // whether or not a match is found.
        for (int i = 67; i < 77; i++)
        {
            nonce[4] = (byte) i;
            if (sha1Prefix(nonce) == 1797464269)
            {
                break;
            }
        }
        // Position 5 has one of the wider ranges, 28 candidates from 40 through 67. Each failed
        // try costs one full SHA-1 pass over all 1152 bytes.
        for (int i = 40; i < 68; i++)
        {
            nonce[5] = (byte) i;
            if (sha1Prefix(nonce) == -1584168012)
            {
                break;
            }
        }
        // Position 6 tries 11 candidates, -119 through -109, stored as the unsigned bytes 137
        // through 147.
        for (int i = -119; i < -108; i++)
        {
            nonce[6] = (byte) i;
            if (sha1Prefix(nonce) == -405012639)
            {
                break;
            }
        }
        // Position 7 tries 12 candidates, 94 through 105. If none matches, 105 remains.
        for (int i = 94; i < 106; i++)
        {
            nonce[7] = (byte) i;
            if (sha1Prefix(nonce) == 1514542007)
            {
                break;
            }
        }
        // Position 8 tries 14 candidates, -28 through -15 (unsigned 228 through 241).
        for (int i = -28; i < -14; i++)
        {
            nonce[8] = (byte) i;
            if (sha1Prefix(nonce) == -1526199659)
            {
                break;
            }
        }
        // Position 9 tries 10 candidates, 30 through 39. Positions 10 to 1151 are still 0 while
        // these are hashed.
        for (int i = 30; i < 40; i++)
        {
            nonce[9] = (byte) i;
            if (sha1Prefix(nonce) == 706685190)
            {
                break;
            }
        }
        // Position 10 tries 13 candidates, 35 through 47.
        for (int i = 35; i < 48; i++)
        {
            nonce[10] = (byte) i;
            if (sha1Prefix(nonce) == -1548998729)
            {
                break;
            }
        }
        // Position 11 tries 13 candidates, -67 through -55 (unsigned 189 through 201).
        for (int i = -67; i < -54; i++)
        {
            nonce[11] = (byte) i;
            if (sha1Prefix(nonce) == -1894011280)
            {
                break;
            }
        }
        // Position 12 tries 25 candidates, 15 through 39. The fallback, used only if none matches,
        // is 39.
        for (int i = 15; i < 40; i++)
        {
            nonce[12] = (byte) i;
            if (sha1Prefix(nonce) == -1293668489)
            {
                break;
            }
        }
        // Position 13 tries 23 candidates, -53 through -31 (unsigned 203 through 225).
        for (int i = -53; i < -30; i++)
        {
            nonce[13] = (byte) i;
            if (sha1Prefix(nonce) == 297581395)
            {
                break;
            }
        }
        // Position 14 tries 13 candidates, 107 through 119.
        for (int i = 107; i < 120; i++)
        {
            nonce[14] = (byte) i;
            if (sha1Prefix(nonce) == 2063077520)
            {
                break;
            }
        }
        // Position 15 tries nine candidates, -15 through -7 (unsigned 241 through 249).
        for (int i = -15; i < -6; i++)
        {
            nonce[15] = (byte) i;
            if (sha1Prefix(nonce) == 972907991)
            {
                break;
            }
        }
        // Position 16 tries 16 candidates, 112 through 127. The exclusive bound 128 means the
        // largest value a byte can hold, 127, is the last one tried, and the cast never wraps.
        for (int i = 112; i < 128; i++)
        {
            nonce[16] = (byte) i;
            if (sha1Prefix(nonce) == 1047645209)
            {
                break;
            }
        }
        // Position 17 tries 17 candidates, -28 through -12 (unsigned 228 through 244).
        for (int i = -28; i < -11; i++)
        {
            nonce[17] = (byte) i;
            if (sha1Prefix(nonce) == -1495591866)
            {
                break;
            }
        }
        // Position 18 tries only five candidates, 123 through 127, ending at the top of the byte
        // range.
        for (int i = 123; i < 128; i++)
        {
            nonce[18] = (byte) i;
            if (sha1Prefix(nonce) == -1434480852)
            {
                break;
            }
        }
        // Position 19 tries 17 candidates, -78 through -62 (unsigned 178 through 194).
        for (int i = -78; i < -61; i++)
        {
            nonce[19] = (byte) i;
            if (sha1Prefix(nonce) == -1803745975)
            {
                break;
            }
        }
        // Position 20 tries 13 candidates, -65 through -53 (unsigned 191 through 203).
        for (int i = -65; i < -52; i++)
        {
            nonce[20] = (byte) i;
            if (sha1Prefix(nonce) == -501956015)
            {
                break;
            }
        }
        // Position 21 tries 17 candidates, 89 through 105.
        for (int i = 89; i < 106; i++)
        {
            nonce[21] = (byte) i;
            if (sha1Prefix(nonce) == 2035508843)
            {
                break;
            }
        }
        // Position 22 tries seven candidates, -13 through -7 (unsigned 243 through 249).
        for (int i = -13; i < -6; i++)
        {
            nonce[22] = (byte) i;
            if (sha1Prefix(nonce) == -723870545)
            {
                break;
            }
        }
        // Position 23 tries 12 candidates, 18 through 29.
        for (int i = 18; i < 30; i++)
        {
            nonce[23] = (byte) i;
            if (sha1Prefix(nonce) == 958873223)
            {
                break;
            }
        }
        // Position 24 tries 20 candidates, -100 through -81 (unsigned 156 through 175).
        for (int i = -100; i < -80; i++)
        {
            nonce[24] = (byte) i;
            if (sha1Prefix(nonce) == 725143416)
            {
                break;
            }
        }
        // Position 25 has 31 candidates, -58 through -28 (unsigned 198 through 228), among the
        // widest ranges in this method. Its worst case is 31 full hashes of the buffer.
        for (int i = -58; i < -27; i++)
        {
            nonce[25] = (byte) i;
            if (sha1Prefix(nonce) == -64901960)
            {
                break;
            }
        }
        // Position 26 tries 17 candidates, -54 through -38 (unsigned 202 through 218).
        for (int i = -54; i < -37; i++)
        {
            nonce[26] = (byte) i;
            if (sha1Prefix(nonce) == -1409679885)
            {
                break;
            }
        }
        // Position 27 tries 22 candidates, 37 through 58.
        for (int i = 37; i < 59; i++)
        {
            nonce[27] = (byte) i;
            if (sha1Prefix(nonce) == -1739723938)
            {
                break;
            }
        }
        // Position 28 tries 23 candidates, 19 through 41.
        for (int i = 19; i < 42; i++)
        {
            nonce[28] = (byte) i;
            if (sha1Prefix(nonce) == 1768716775)
            {
                break;
            }
        }
        // Position 29 tries 12 candidates, 85 through 96.
        for (int i = 85; i < 97; i++)
        {
            nonce[29] = (byte) i;
            if (sha1Prefix(nonce) == 458031741)
            {
                break;
            }
        }
        // Position 30 tries six candidates, -82 through -77 (unsigned 174 through 179).
        for (int i = -82; i < -76; i++)
        {
            nonce[30] = (byte) i;
            if (sha1Prefix(nonce) == 1000825786)
            {
                break;
            }
        }
        // Position 31 tries 23 candidates, -35 through -13 (unsigned 221 through 243).
        for (int i = -35; i < -12; i++)
        {
            nonce[31] = (byte) i;
            if (sha1Prefix(nonce) == -1537196648)
            {
                break;
            }
        }
        // Position 32 tries five candidates, 42 through 46.
        for (int i = 42; i < 47; i++)
        {
            nonce[32] = (byte) i;
            if (sha1Prefix(nonce) == -523228529)
            {
                break;
            }
        }
        // Position 33 tries 11 candidates, 17 through 27.
        for (int i = 17; i < 28; i++)
        {
            nonce[33] = (byte) i;
            if (sha1Prefix(nonce) == -1150232401)
            {
                break;
            }
        }
        // Position 34 tries 15 candidates, 6 through 20.
        for (int i = 6; i < 21; i++)
        {
            nonce[34] = (byte) i;
            if (sha1Prefix(nonce) == -1775446984)
            {
                break;
            }
        }
        // Position 35 tries 21 candidates, -72 through -52 (unsigned 184 through 204).
        for (int i = -72; i < -51; i++)
        {
            nonce[35] = (byte) i;
            if (sha1Prefix(nonce) == -1389171722)
            {
                break;
            }
        }
        // Position 36 tries 23 candidates, -96 through -74 (unsigned 160 through 182).
        for (int i = -96; i < -73; i++)
        {
            nonce[36] = (byte) i;
            if (sha1Prefix(nonce) == -1524799579)
            {
                break;
            }
        }
        // Position 37 tries six candidates, 40 through 45.
        for (int i = 40; i < 46; i++)
        {
            nonce[37] = (byte) i;
            if (sha1Prefix(nonce) == 233071420)
            {
                break;
            }
        }
        // Position 38 tries seven candidates, -123 through -117 (unsigned 133 through 139).
        for (int i = -123; i < -116; i++)
        {
            nonce[38] = (byte) i;
            if (sha1Prefix(nonce) == -213938614)
            {
                break;
            }
        }
        for (int i = -76; i < -63; i++)
        {
            nonce[39] = (byte) i;
            if (sha1Prefix(nonce) == -2075347055)
            {
                break;
            }
        }
        for (int i = 45; i < 52; i++)
        {
            nonce[40] = (byte) i;
            if (sha1Prefix(nonce) == 1002873739)
            {
                break;
            }
        }
        for (int i = -69; i < -51; i++)
        {
            nonce[41] = (byte) i;
            if (sha1Prefix(nonce) == -611581032)
            {
                break;
            }
        }
        for (int i = 102; i < 120; i++)
        {
            nonce[42] = (byte) i;
            if (sha1Prefix(nonce) == 2092763714)
            {
                break;
            }
        }
        for (int i = -107; i < -101; i++)
        {
            nonce[43] = (byte) i;
            if (sha1Prefix(nonce) == -2037564771)
            {
                break;
            }
        }
        for (int i = -62; i < -48; i++)
        {
            nonce[44] = (byte) i;
            if (sha1Prefix(nonce) == -570821135)
            {
                break;
            }
        }
        for (int i = -89; i < -65; i++)
        {
            nonce[45] = (byte) i;
            if (sha1Prefix(nonce) == 1015503053)
            {
                break;
            }
        }
        for (int i = -122; i < -104; i++)
        {
            nonce[46] = (byte) i;
            if (sha1Prefix(nonce) == -1185912210)
            {
                break;
            }
        }
        for (int i = -76; i < -53; i++)
        {
            nonce[47] = (byte) i;
            if (sha1Prefix(nonce) == 1973489549)
            {
                break;
            }
        }
        for (int i = 96; i < 106; i++)
        {
            nonce[48] = (byte) i;
            if (sha1Prefix(nonce) == -1373108943)
            {
                break;
            }
        }
        for (int i = 21; i < 43; i++)
        {
            nonce[49] = (byte) i;
            if (sha1Prefix(nonce) == 1371993487)
            {
                break;
            }
        }
        for (int i = -72; i < -65; i++)
        {
            nonce[50] = (byte) i;
            if (sha1Prefix(nonce) == -1335013441)
            {
                break;
            }
        }
        // The range for position 51 holds a single value, -20 (unsigned 236). nonce[51] ends as
        // -20 whether or not the check matches; the hash is still computed, but it only decides
        // whether break runs.
        for (int i = -20; i < -19; i++)
        {
            nonce[51] = (byte) i;
            // With one candidate, a match and a mismatch leave the same byte behind, so this
            // comparison cannot change the result.
            if (sha1Prefix(nonce) == 1097581700)
            {
                break;
            }
        }
        // Position 52 tries 28 candidates, 3 through 30.
        for (int i = 3; i < 31; i++)
        {
            nonce[52] = (byte) i;
            if (sha1Prefix(nonce) == 1153368739)
            {
                break;
            }
        }
        for (int i = -66; i < -60; i++)
        {
            nonce[53] = (byte) i;
            if (sha1Prefix(nonce) == -868335223)
            {
                break;
            }
        }
        for (int i = -44; i < -33; i++)
        {
            nonce[54] = (byte) i;
            if (sha1Prefix(nonce) == 451123367)
            {
                break;
            }
        }
        // Position 55 starts at -128, the smallest byte value, and tries 16 candidates through
        // -113 (unsigned 128 through 143).
        for (int i = -128; i < -112; i++)
        {
            nonce[55] = (byte) i;
            if (sha1Prefix(nonce) == -560805705)
            {
                break;
            }
        }
        for (int i = -64; i < -46; i++)
        {
            nonce[56] = (byte) i;
            if (sha1Prefix(nonce) == 1028668261)
            {
                break;
            }
        }
        for (int i = 45; i < 63; i++)
        {
            nonce[57] = (byte) i;
            if (sha1Prefix(nonce) == -1656429380)
            {
                break;
            }
        }
        for (int i = -74; i < -55; i++)
        {
            nonce[58] = (byte) i;
            if (sha1Prefix(nonce) == 805836113)
            {
                break;
            }
        }
        for (int i = -119; i < -106; i++)
        {
            nonce[59] = (byte) i;
            if (sha1Prefix(nonce) == -388061705)
            {
                break;
            }
        }
        // Position 60 tries 10 candidates, -128 through -119 (unsigned 128 through 137).
        for (int i = -128; i < -118; i++)
        {
            nonce[60] = (byte) i;
            if (sha1Prefix(nonce) == 835179372)
            {
                break;
            }
        }
        for (int i = -128; i < -111; i++)
        {
            nonce[61] = (byte) i;
            if (sha1Prefix(nonce) == -889820915)
            {
                break;
            }
        }
        for (int i = 27; i < 36; i++)
        {
            nonce[62] = (byte) i;
            if (sha1Prefix(nonce) == 808316287)
            {
                break;
            }
        }
        for (int i = 81; i < 98; i++)
        {
            nonce[63] = (byte) i;
            if (sha1Prefix(nonce) == -625956639)
            {
                break;
            }
        }
        // Position 64's 29 candidates, -12 through 16, include 0. If position 63 stopped on a
        // match, trying 0 rebuilds exactly the buffer that matched there and yields position 63's
        // target. That differs from this loop's target, so 0 cannot be accepted here.
        for (int i = -12; i < 17; i++)
        {
            nonce[64] = (byte) i;
            if (sha1Prefix(nonce) == -1956651090)
            {
                break;
            }
        }
        // Position 65 has two candidates, 126 and 127. If 126 does not match, 127 stays whether or
        // not it matches.
        for (int i = 126; i < 128; i++)
        {
            nonce[65] = (byte) i;
            if (sha1Prefix(nonce) == -404659534)
            {
                break;
            }
        }
        for (int i = 25; i < 43; i++)
        {
            nonce[66] = (byte) i;
            if (sha1Prefix(nonce) == 2037436099)
            {
                break;
            }
        }
        // Position 67 tries four candidates, -122 through -119 (unsigned 134 through 137).
        for (int i = -122; i < -118; i++)
        {
            nonce[67] = (byte) i;
            if (sha1Prefix(nonce) == -1402239244)
            {
                break;
            }
        }
        for (int i = -128; i < -110; i++)
        {
            nonce[68] = (byte) i;
            if (sha1Prefix(nonce) == -191396790)
            {
                break;
            }
        }
        for (int i = 7; i < 32; i++)
        {
            nonce[69] = (byte) i;
            if (sha1Prefix(nonce) == -221411825)
            {
                break;
            }
        }
        for (int i = 5; i < 27; i++)
        {
            nonce[70] = (byte) i;
            if (sha1Prefix(nonce) == -209303568)
            {
                break;
            }
        }
        for (int i = 63; i < 85; i++)
        {
            nonce[71] = (byte) i;
            if (sha1Prefix(nonce) == 1340533200)
            {
                break;
            }
        }
        for (int i = 1; i < 21; i++)
        {
            nonce[72] = (byte) i;
            if (sha1Prefix(nonce) == -1957473259)
            {
                break;
            }
        }
        for (int i = -64; i < -56; i++)
        {
            nonce[73] = (byte) i;
            if (sha1Prefix(nonce) == -1324091775)
            {
                break;
            }
        }
        // Position 74 tries 14 candidates, -9 through 4, so 0 is tried in the middle of the range.
        for (int i = -9; i < 5; i++)
        {
            nonce[74] = (byte) i;
            if (sha1Prefix(nonce) == 1490304421)
            {
                break;
            }
        }
        // Position 75 tries five candidates from the bottom of the byte range, -128 through -124
        // (unsigned 128 through 132).
        for (int i = -128; i < -123; i++)
        {
            nonce[75] = (byte) i;
            if (sha1Prefix(nonce) == 536877539)
            {
                break;
            }
        }
        for (int i = -65; i < -54; i++)
        {
            nonce[76] = (byte) i;
            if (sha1Prefix(nonce) == 1618693259)
            {
                break;
            }
        }
        for (int i = 18; i < 30; i++)
        {
            nonce[77] = (byte) i;
            if (sha1Prefix(nonce) == 1141590627)
            {
                break;
            }
        }
        for (int i = -73; i < -52; i++)
        {
            nonce[78] = (byte) i;
            if (sha1Prefix(nonce) == -680025902)
            {
                break;
            }
        }
        for (int i = -120; i < -106; i++)
        {
            nonce[79] = (byte) i;
            if (sha1Prefix(nonce) == -400019919)
            {
                break;
            }
        }
        for (int i = 64; i < 90; i++)
        {
            nonce[80] = (byte) i;
            if (sha1Prefix(nonce) == -671855495)
            {
                break;
            }
        }
        for (int i = -33; i < -15; i++)
        {
            nonce[81] = (byte) i;
            if (sha1Prefix(nonce) == -1966934612)
            {
                break;
            }
        }
        for (int i = 53; i < 79; i++)
        {
            nonce[82] = (byte) i;
            if (sha1Prefix(nonce) == -252759812)
            {
                break;
            }
        }
        for (int i = 8; i < 25; i++)
        {
            nonce[83] = (byte) i;
            if (sha1Prefix(nonce) == 478501254)
            {
                break;
            }
        }
        for (int i = -74; i < -66; i++)
        {
            nonce[84] = (byte) i;
            if (sha1Prefix(nonce) == 1423652017)
            {
                break;
            }
        }
        for (int i = -128; i < -116; i++)
        {
            nonce[85] = (byte) i;
            if (sha1Prefix(nonce) == 1750603610)
            {
                break;
            }
        }
        for (int i = 77; i < 91; i++)
        {
            nonce[86] = (byte) i;
            if (sha1Prefix(nonce) == -1023175167)
            {
                break;
            }
        }
        for (int i = 61; i < 79; i++)
        {
            nonce[87] = (byte) i;
            if (sha1Prefix(nonce) == 1729608993)
            {
                break;
            }
        }
        for (int i = 73; i < 91; i++)
        {
            nonce[88] = (byte) i;
            if (sha1Prefix(nonce) == -245045139)
            {
                break;
            }
        }
        for (int i = -69; i < -64; i++)
        {
            nonce[89] = (byte) i;
            if (sha1Prefix(nonce) == -100665563)
            {
                break;
            }
        }
        for (int i = 17; i < 32; i++)
        {
            nonce[90] = (byte) i;
            if (sha1Prefix(nonce) == -895738941)
            {
                break;
            }
        }
        for (int i = 42; i < 47; i++)
        {
            nonce[91] = (byte) i;
            if (sha1Prefix(nonce) == 1419722118)
            {
                break;
            }
        }
        for (int i = -128; i < -107; i++)
        {
            nonce[92] = (byte) i;
            if (sha1Prefix(nonce) == 71960832)
            {
                break;
            }
        }
        for (int i = 101; i < 120; i++)
        {
            nonce[93] = (byte) i;
            if (sha1Prefix(nonce) == 2048369345)
            {
                break;
            }
        }
        for (int i = 67; i < 88; i++)
        {
            nonce[94] = (byte) i;
            if (sha1Prefix(nonce) == -476912627)
            {
                break;
            }
        }
        for (int i = -36; i < -23; i++)
        {
            nonce[95] = (byte) i;
            if (sha1Prefix(nonce) == -1156294608)
            {
                break;
            }
        }
        for (int i = 18; i < 34; i++)
        {
            nonce[96] = (byte) i;
            if (sha1Prefix(nonce) == -41276331)
            {
                break;
            }
        }
        for (int i = -126; i < -103; i++)
        {
            nonce[97] = (byte) i;
            if (sha1Prefix(nonce) == -1398092127)
            {
                break;
            }
        }
        for (int i = -35; i < -24; i++)
        {
            nonce[98] = (byte) i;
            if (sha1Prefix(nonce) == 981167807)
            {
                break;
            }
        }
        for (int i = 46; i < 66; i++)
        {
            nonce[99] = (byte) i;
            if (sha1Prefix(nonce) == 2842872)
            {
                break;
            }
        }
        // Position 100 tries six candidates, 25 through 30. About a twelfth of the buffer is
        // settled by this point; positions 101 to 1151 are still 0.
        for (int i = 25; i < 31; i++)
        {
            nonce[100] = (byte) i;
            if (sha1Prefix(nonce) == 739363665)
            {
                break;
            }
        }
        for (int i = 55; i < 71; i++)
        {
            nonce[101] = (byte) i;
            if (sha1Prefix(nonce) == 484863872)
            {
                break;
            }
        }
        for (int i = 89; i < 101; i++)
        {
            nonce[102] = (byte) i;
            if (sha1Prefix(nonce) == 889903335)
            {
                break;
            }
        }
        for (int i = -36; i < -14; i++)
        {
            nonce[103] = (byte) i;
            if (sha1Prefix(nonce) == -226876966)
            {
                break;
            }
        }
        for (int i = -13; i < -9; i++)
        {
            nonce[104] = (byte) i;
            if (sha1Prefix(nonce) == -1206857316)
            {
                break;
            }
        }
        for (int i = -22; i < -5; i++)
        {
            nonce[105] = (byte) i;
            if (sha1Prefix(nonce) == 759820983)
            {
                break;
            }
        }
        for (int i = 46; i < 64; i++)
        {
            nonce[106] = (byte) i;
            if (sha1Prefix(nonce) == 1757650842)
            {
                break;
            }
        }
        for (int i = 93; i < 112; i++)
        {
            nonce[107] = (byte) i;
            if (sha1Prefix(nonce) == -419240820)
            {
                break;
            }
        }
        for (int i = -68; i < -48; i++)
        {
            nonce[108] = (byte) i;
            if (sha1Prefix(nonce) == -1366580901)
            {
                break;
            }
        }
        for (int i = -120; i < -109; i++)
        {
            nonce[109] = (byte) i;
            if (sha1Prefix(nonce) == -78677193)
            {
                break;
            }
        }
        for (int i = -58; i < -35; i++)
        {
            nonce[110] = (byte) i;
            if (sha1Prefix(nonce) == -286258190)
            {
                break;
            }
        }
        for (int i = 112; i < 128; i++)
        {
            nonce[111] = (byte) i;
            if (sha1Prefix(nonce) == 80552627)
            {
                break;
            }
        }
        for (int i = 26; i < 42; i++)
        {
            nonce[112] = (byte) i;
            if (sha1Prefix(nonce) == 180395121)
            {
                break;
            }
        }
        for (int i = -40; i < -16; i++)
        {
            nonce[113] = (byte) i;
            if (sha1Prefix(nonce) == -1937339620)
            {
                break;
            }
        }
        for (int i = 92; i < 116; i++)
        {
            nonce[114] = (byte) i;
            if (sha1Prefix(nonce) == -423316234)
            {
                break;
            }
        }
        for (int i = 38; i < 45; i++)
        {
            nonce[115] = (byte) i;
            if (sha1Prefix(nonce) == 397851944)
            {
                break;
            }
        }
        for (int i = -107; i < -96; i++)
        {
            nonce[116] = (byte) i;
            if (sha1Prefix(nonce) == 1215686658)
            {
                break;
            }
        }
        for (int i = -98; i < -80; i++)
        {
            nonce[117] = (byte) i;
            if (sha1Prefix(nonce) == -954164855)
            {
                break;
            }
        }
        for (int i = -63; i < -51; i++)
        {
            nonce[118] = (byte) i;
            if (sha1Prefix(nonce) == -1476917583)
            {
                break;
            }
        }
        for (int i = 17; i < 30; i++)
        {
            nonce[119] = (byte) i;
            if (sha1Prefix(nonce) == 940259185)
            {
                break;
            }
        }
        for (int i = 55; i < 66; i++)
        {
            nonce[120] = (byte) i;
            if (sha1Prefix(nonce) == -742511237)
            {
                break;
            }
        }
        for (int i = 41; i < 56; i++)
        {
            nonce[121] = (byte) i;
            if (sha1Prefix(nonce) == -540040549)
            {
                break;
            }
        }
        for (int i = -77; i < -65; i++)
        {
            nonce[122] = (byte) i;
            if (sha1Prefix(nonce) == -989035002)
            {
                break;
            }
        }
        for (int i = 23; i < 38; i++)
        {
            nonce[123] = (byte) i;
            if (sha1Prefix(nonce) == -195851580)
            {
                break;
            }
        }
        for (int i = -62; i < -42; i++)
        {
            nonce[124] = (byte) i;
            if (sha1Prefix(nonce) == 2011951009)
            {
                break;
            }
        }
        for (int i = -128; i < -118; i++)
        {
            nonce[125] = (byte) i;
            if (sha1Prefix(nonce) == 786196993)
            {
                break;
            }
        }
        // Position 126 tries 23 candidates, -18 through 4. The try at 0 hashes the buffer exactly
        // as position 125's loop left it.
        for (int i = -18; i < 5; i++)
        {
            nonce[126] = (byte) i;
            if (sha1Prefix(nonce) == -2061365939)
            {
                break;
            }
        }
        for (int i = -123; i < -102; i++)
        {
            nonce[127] = (byte) i;
            if (sha1Prefix(nonce) == 1361762898)
            {
                break;
            }
        }
        for (int i = -112; i < -88; i++)
        {
            nonce[128] = (byte) i;
            if (sha1Prefix(nonce) == -2058982824)
            {
                break;
            }
        }
        for (int i = -94; i < -84; i++)
        {
            nonce[129] = (byte) i;
            if (sha1Prefix(nonce) == -647159301)
            {
                break;
            }
        }
        for (int i = -119; i < -96; i++)
        {
            nonce[130] = (byte) i;
            if (sha1Prefix(nonce) == 1361473223)
            {
                break;
            }
        }
        for (int i = -39; i < -21; i++)
        {
            nonce[131] = (byte) i;
            if (sha1Prefix(nonce) == 1030176004)
            {
                break;
            }
        }
        for (int i = 86; i < 101; i++)
        {
            nonce[132] = (byte) i;
            if (sha1Prefix(nonce) == 268044775)
            {
                break;
            }
        }
        for (int i = 52; i < 68; i++)
        {
            nonce[133] = (byte) i;
            if (sha1Prefix(nonce) == 362093464)
            {
                break;
            }
        }
        for (int i = 88; i < 92; i++)
        {
            nonce[134] = (byte) i;
            if (sha1Prefix(nonce) == -1189123381)
            {
                break;
            }
        }
        // Position 135 tries nine candidates, -2 through 6.
        for (int i = -2; i < 7; i++)
        {
            nonce[135] = (byte) i;
            if (sha1Prefix(nonce) == 666064805)
            {
                break;
            }
        }
        for (int i = -25; i < -4; i++)
        {
            nonce[136] = (byte) i;
            if (sha1Prefix(nonce) == -793520602)
            {
                break;
            }
        }
        for (int i = 106; i < 127; i++)
        {
            nonce[137] = (byte) i;
            if (sha1Prefix(nonce) == 232636115)
            {
                break;
            }
        }
        for (int i = 98; i < 118; i++)
        {
            nonce[138] = (byte) i;
            if (sha1Prefix(nonce) == 1967014369)
            {
                break;
            }
        }
        for (int i = -19; i < -4; i++)
        {
            nonce[139] = (byte) i;
            if (sha1Prefix(nonce) == 1192218587)
            {
                break;
            }
        }
        for (int i = -128; i < -117; i++)
        {
            nonce[140] = (byte) i;
            if (sha1Prefix(nonce) == 129358602)
            {
                break;
            }
        }
        for (int i = -102; i < -88; i++)
        {
            nonce[141] = (byte) i;
            if (sha1Prefix(nonce) == 1947490378)
            {
                break;
            }
        }
        for (int i = -88; i < -84; i++)
        {
            nonce[142] = (byte) i;
            if (sha1Prefix(nonce) == 1592194302)
            {
                break;
            }
        }
        // Position 143 tries 0 first, then 1 through 16. A first try of 0 re-hashes the buffer as
        // position 142's loop left it. If that loop matched, this try returns position 142's
        // target, which differs from the one below, so the search always continues past 0.
        for (int i = 0; i < 17; i++)
        {
            nonce[143] = (byte) i;
            if (sha1Prefix(nonce) == -692618484)
            {
                break;
            }
        }
        for (int i = -42; i < -21; i++)
        {
            nonce[144] = (byte) i;
            if (sha1Prefix(nonce) == 1851194166)
            {
                break;
            }
        }
        for (int i = 101; i < 117; i++)
        {
            nonce[145] = (byte) i;
            if (sha1Prefix(nonce) == 2096527341)
            {
                break;
            }
        }
        for (int i = -66; i < -39; i++)
        {
            nonce[146] = (byte) i;
            if (sha1Prefix(nonce) == 1277409482)
            {
                break;
            }
        }
        for (int i = 20; i < 29; i++)
        {
            nonce[147] = (byte) i;
            if (sha1Prefix(nonce) == 1207436392)
            {
                break;
            }
        }
        for (int i = 62; i < 90; i++)
        {
            nonce[148] = (byte) i;
            if (sha1Prefix(nonce) == -508594130)
            {
                break;
            }
        }
        for (int i = 80; i < 85; i++)
        {
            nonce[149] = (byte) i;
            if (sha1Prefix(nonce) == 996542179)
            {
                break;
            }
        }
        // Position 150 tries 24 candidates, -14 through 9, spanning zero.
        for (int i = -14; i < 10; i++)
        {
            nonce[150] = (byte) i;
            if (sha1Prefix(nonce) == 1581110484)
            {
                break;
            }
        }
        for (int i = -101; i < -89; i++)
        {
            nonce[151] = (byte) i;
            if (sha1Prefix(nonce) == -2082048048)
            {
                break;
            }
        }
        for (int i = -124; i < -110; i++)
        {
            nonce[152] = (byte) i;
            if (sha1Prefix(nonce) == 568929953)
            {
                break;
            }
        }
        for (int i = 18; i < 26; i++)
        {
            nonce[153] = (byte) i;
            if (sha1Prefix(nonce) == -1564418606)
            {
                break;
            }
        }
        for (int i = 29; i < 36; i++)
        {
            nonce[154] = (byte) i;
            if (sha1Prefix(nonce) == -1719377917)
            {
                break;
            }
        }
        for (int i = -61; i < -38; i++)
        {
            nonce[155] = (byte) i;
            if (sha1Prefix(nonce) == 343782307)
            {
                break;
            }
        }
        for (int i = -128; i < -114; i++)
        {
            nonce[156] = (byte) i;
            if (sha1Prefix(nonce) == 1867550545)
            {
                break;
            }
        }
        for (int i = 29; i < 47; i++)
        {
            nonce[157] = (byte) i;
            if (sha1Prefix(nonce) == -250907616)
            {
                break;
            }
        }
        for (int i = 2; i < 17; i++)
        {
            nonce[158] = (byte) i;
            if (sha1Prefix(nonce) == 451826440)
            {
                break;
            }
        }
        for (int i = -36; i < -23; i++)
        {
            nonce[159] = (byte) i;
            if (sha1Prefix(nonce) == 183767841)
            {
                break;
            }
        }
        for (int i = -18; i < -10; i++)
        {
            nonce[160] = (byte) i;
            if (sha1Prefix(nonce) == -1297640010)
            {
                break;
            }
        }
        for (int i = -85; i < -63; i++)
        {
            nonce[161] = (byte) i;
            if (sha1Prefix(nonce) == 1399836674)
            {
                break;
            }
        }
        for (int i = 81; i < 90; i++)
        {
            nonce[162] = (byte) i;
            if (sha1Prefix(nonce) == 2091065563)
            {
                break;
            }
        }
        for (int i = 99; i < 112; i++)
        {
            nonce[163] = (byte) i;
            if (sha1Prefix(nonce) == 601377463)
            {
                break;
            }
        }
        for (int i = -51; i < -26; i++)
        {
            nonce[164] = (byte) i;
            if (sha1Prefix(nonce) == -1287793573)
            {
                break;
            }
        }
        for (int i = 102; i < 108; i++)
        {
            nonce[165] = (byte) i;
            if (sha1Prefix(nonce) == 1419943261)
            {
                break;
            }
        }
        for (int i = -48; i < -28; i++)
        {
            nonce[166] = (byte) i;
            if (sha1Prefix(nonce) == 223204257)
            {
                break;
            }
        }
        for (int i = -100; i < -90; i++)
        {
            nonce[167] = (byte) i;
            if (sha1Prefix(nonce) == 1477080333)
            {
                break;
            }
        }
        for (int i = -128; i < -113; i++)
        {
            nonce[168] = (byte) i;
            if (sha1Prefix(nonce) == -430274391)
            {
                break;
            }
        }
        for (int i = -128; i < -121; i++)
        {
            nonce[169] = (byte) i;
            if (sha1Prefix(nonce) == 1386134411)
            {
                break;
            }
        }
        for (int i = 71; i < 85; i++)
        {
            nonce[170] = (byte) i;
            if (sha1Prefix(nonce) == 126415573)
            {
                break;
            }
        }
        for (int i = 53; i < 70; i++)
        {
            nonce[171] = (byte) i;
            if (sha1Prefix(nonce) == 248999868)
            {
                break;
            }
        }
        for (int i = -54; i < -37; i++)
        {
            nonce[172] = (byte) i;
            if (sha1Prefix(nonce) == 1065803524)
            {
                break;
            }
        }
        for (int i = -68; i < -59; i++)
        {
            nonce[173] = (byte) i;
            if (sha1Prefix(nonce) == 1718909669)
            {
                break;
            }
        }
        // Position 174 has two candidates, 118 and 119. Reaching 119 means it stays, matched or
        // not.
        for (int i = 118; i < 120; i++)
        {
            nonce[174] = (byte) i;
            if (sha1Prefix(nonce) == 1996828753)
            {
                break;
            }
        }
        for (int i = -128; i < -113; i++)
        {
            nonce[175] = (byte) i;
            if (sha1Prefix(nonce) == -874366882)
            {
                break;
            }
        }
        for (int i = -102; i < -85; i++)
        {
            nonce[176] = (byte) i;
            if (sha1Prefix(nonce) == 202332669)
            {
                break;
            }
        }
        for (int i = -128; i < -109; i++)
        {
            nonce[177] = (byte) i;
            if (sha1Prefix(nonce) == -2011171890)
            {
                break;
            }
        }
        for (int i = 81; i < 96; i++)
        {
            nonce[178] = (byte) i;
            if (sha1Prefix(nonce) == 263618089)
            {
                break;
            }
        }
        for (int i = -41; i < -31; i++)
        {
            nonce[179] = (byte) i;
            if (sha1Prefix(nonce) == -2126494756)
            {
                break;
            }
        }
        // Position 180 starts at 0 and tries 17 candidates through 16. Position 179's target
        // differs from this one, so the try at 0 fails if position 179 matched.
        for (int i = 0; i < 17; i++)
        {
            nonce[180] = (byte) i;
            if (sha1Prefix(nonce) == -1650907943)
            {
                break;
            }
        }
        for (int i = 6; i < 23; i++)
        {
            nonce[181] = (byte) i;
            if (sha1Prefix(nonce) == -722927405)
            {
                break;
            }
        }
        for (int i = 78; i < 100; i++)
        {
            nonce[182] = (byte) i;
            if (sha1Prefix(nonce) == 2022372859)
            {
                break;
            }
        }
        for (int i = -78; i < -67; i++)
        {
            nonce[183] = (byte) i;
            if (sha1Prefix(nonce) == -1951714048)
            {
                break;
            }
        }
        for (int i = 12; i < 19; i++)
        {
            nonce[184] = (byte) i;
            if (sha1Prefix(nonce) == 306283496)
            {
                break;
            }
        }
        for (int i = 68; i < 84; i++)
        {
            nonce[185] = (byte) i;
            if (sha1Prefix(nonce) == 619852184)
            {
                break;
            }
        }
        for (int i = -5; i < 16; i++)
        {
            nonce[186] = (byte) i;
            if (sha1Prefix(nonce) == -2000563937)
            {
                break;
            }
        }
        for (int i = -83; i < -76; i++)
        {
            nonce[187] = (byte) i;
            if (sha1Prefix(nonce) == -147753854)
            {
                break;
            }
        }
        for (int i = -42; i < -24; i++)
        {
            nonce[188] = (byte) i;
            if (sha1Prefix(nonce) == 912221045)
            {
                break;
            }
        }
        // Position 189 starts at 0 and tries 11 candidates through 10. As at position 180, the
        // first try only repeats the hash the previous loop ended on.
        for (int i = 0; i < 11; i++)
        {
            nonce[189] = (byte) i;
            if (sha1Prefix(nonce) == -751092977)
            {
                break;
            }
        }
        // Position 190 tries 17 candidates, -7 through 9.
        for (int i = -7; i < 10; i++)
        {
            nonce[190] = (byte) i;
            if (sha1Prefix(nonce) == 368660881)
            {
                break;
            }
        }
        for (int i = 5; i < 22; i++)
        {
            nonce[191] = (byte) i;
            if (sha1Prefix(nonce) == -2063695367)
            {
                break;
            }
        }
        for (int i = -54; i < -32; i++)
        {
            nonce[192] = (byte) i;
            if (sha1Prefix(nonce) == -1533600360)
            {
                break;
            }
        }
        for (int i = -28; i < -9; i++)
        {
            nonce[193] = (byte) i;
            if (sha1Prefix(nonce) == 637553368)
            {
                break;
            }
        }
        for (int i = -77; i < -63; i++)
        {
            nonce[194] = (byte) i;
            if (sha1Prefix(nonce) == -505113582)
            {
                break;
            }
        }
        for (int i = 21; i < 45; i++)
        {
            nonce[195] = (byte) i;
            if (sha1Prefix(nonce) == 255622688)
            {
                break;
            }
        }
        for (int i = 30; i < 40; i++)
        {
            nonce[196] = (byte) i;
            if (sha1Prefix(nonce) == 1459749223)
            {
                break;
            }
        }
        for (int i = -44; i < -25; i++)
        {
            nonce[197] = (byte) i;
            if (sha1Prefix(nonce) == 1818961090)
            {
                break;
            }
        }
        for (int i = 99; i < 118; i++)
        {
            nonce[198] = (byte) i;
            if (sha1Prefix(nonce) == 479496067)
            {
                break;
            }
        }
        for (int i = 2; i < 17; i++)
        {
            nonce[199] = (byte) i;
            if (sha1Prefix(nonce) == 2131885151)
            {
                break;
            }
        }
        // Position 200 tries 17 candidates, -79 through -63 (unsigned 177 through 193).
        for (int i = -79; i < -62; i++)
        {
            nonce[200] = (byte) i;
            if (sha1Prefix(nonce) == 519441158)
            {
                break;
            }
        }
        for (int i = -82; i < -60; i++)
        {
            nonce[201] = (byte) i;
            if (sha1Prefix(nonce) == -973222755)
            {
                break;
            }
        }
        for (int i = 53; i < 73; i++)
        {
            nonce[202] = (byte) i;
            if (sha1Prefix(nonce) == -1972757721)
            {
                break;
            }
        }
        for (int i = 47; i < 57; i++)
        {
            nonce[203] = (byte) i;
            if (sha1Prefix(nonce) == -264975913)
            {
                break;
            }
        }
        // Position 204 tries 27 candidates, -16 through 10.
        for (int i = -16; i < 11; i++)
        {
            nonce[204] = (byte) i;
            if (sha1Prefix(nonce) == 284149059)
            {
                break;
            }
        }
        for (int i = -90; i < -65; i++)
        {
            nonce[205] = (byte) i;
            if (sha1Prefix(nonce) == 1297325226)
            {
                break;
            }
        }
        for (int i = -118; i < -100; i++)
        {
            nonce[206] = (byte) i;
            if (sha1Prefix(nonce) == -1661348523)
            {
                break;
            }
        }
        for (int i = 98; i < 110; i++)
        {
            nonce[207] = (byte) i;
            if (sha1Prefix(nonce) == 363239018)
            {
                break;
            }
        }
        for (int i = -52; i < -36; i++)
        {
            nonce[208] = (byte) i;
            if (sha1Prefix(nonce) == -1867022480)
            {
                break;
            }
        }
        for (int i = 30; i < 49; i++)
        {
            nonce[209] = (byte) i;
            if (sha1Prefix(nonce) == 1695968240)
            {
                break;
            }
        }
        for (int i = 33; i < 60; i++)
        {
            nonce[210] = (byte) i;
            if (sha1Prefix(nonce) == 760476698)
            {
                break;
            }
        }
        for (int i = 9; i < 23; i++)
        {
            nonce[211] = (byte) i;
            if (sha1Prefix(nonce) == 1775774635)
            {
                break;
            }
        }
        for (int i = 28; i < 45; i++)
        {
            nonce[212] = (byte) i;
            if (sha1Prefix(nonce) == 1162039498)
            {
                break;
            }
        }
        for (int i = 59; i < 73; i++)
        {
            nonce[213] = (byte) i;
            if (sha1Prefix(nonce) == 526634819)
            {
                break;
            }
        }
        for (int i = -108; i < -82; i++)
        {
            nonce[214] = (byte) i;
            if (sha1Prefix(nonce) == -1443088855)
            {
                break;
            }
        }
        for (int i = 46; i < 55; i++)
        {
            nonce[215] = (byte) i;
            if (sha1Prefix(nonce) == 1501421073)
            {
                break;
            }
        }
        // Position 216 tries 27 candidates, 45 through 71. The next loop checks against the same
        // target as this one.
        for (int i = 45; i < 72; i++)
        {
            nonce[216] = (byte) i;
            if (sha1Prefix(nonce) == -55929494)
            {
                break;
            }
        }
        // Position 217 compares against the same target as position 216. If position 216 matched,
        // the try at 0, which lies in -14 through 3, restores exactly the buffer that matched. The
        // loop therefore stops at 0 at the latest, and nonce[217] stays 0 unless an earlier
        // candidate also happens to match.
        for (int i = -14; i < 4; i++)
        {
            nonce[217] = (byte) i;
            // This is the same constant as position 216's check, so this check is met by the
            // buffer state that loop settled on.
            if (sha1Prefix(nonce) == -55929494)
            {
                break;
            }
        }
        for (int i = -53; i < -31; i++)
        {
            nonce[218] = (byte) i;
            if (sha1Prefix(nonce) == -290261945)
            {
                break;
            }
        }
        for (int i = 44; i < 57; i++)
        {
            nonce[219] = (byte) i;
            if (sha1Prefix(nonce) == 126105633)
            {
                break;
            }
        }
        for (int i = -44; i < -21; i++)
        {
            nonce[220] = (byte) i;
            if (sha1Prefix(nonce) == -393747490)
            {
                break;
            }
        }
        for (int i = 17; i < 28; i++)
        {
            nonce[221] = (byte) i;
            if (sha1Prefix(nonce) == 615732327)
            {
                break;
            }
        }
        for (int i = 72; i < 86; i++)
        {
            nonce[222] = (byte) i;
            if (sha1Prefix(nonce) == -1068392008)
            {
                break;
            }
        }
        for (int i = -23; i < -14; i++)
        {
            nonce[223] = (byte) i;
            if (sha1Prefix(nonce) == -1542636195)
            {
                break;
            }
        }
        for (int i = 64; i < 75; i++)
        {
            nonce[224] = (byte) i;
            if (sha1Prefix(nonce) == -457939157)
            {
                break;
            }
        }
        for (int i = -80; i < -63; i++)
        {
            nonce[225] = (byte) i;
            if (sha1Prefix(nonce) == -2128469832)
            {
                break;
            }
        }
        for (int i = 40; i < 56; i++)
        {
            nonce[226] = (byte) i;
            if (sha1Prefix(nonce) == 230663343)
            {
                break;
            }
        }
        for (int i = 28; i < 49; i++)
        {
            nonce[227] = (byte) i;
            if (sha1Prefix(nonce) == 1780857881)
            {
                break;
            }
        }
        for (int i = 85; i < 106; i++)
        {
            nonce[228] = (byte) i;
            if (sha1Prefix(nonce) == 1592659922)
            {
                break;
            }
        }
        // Position 229 tries 18 candidates, -1 through 16.
        for (int i = -1; i < 17; i++)
        {
            nonce[229] = (byte) i;
            if (sha1Prefix(nonce) == -265430883)
            {
                break;
            }
        }
        for (int i = 79; i < 91; i++)
        {
            nonce[230] = (byte) i;
            if (sha1Prefix(nonce) == -1399216458)
            {
                break;
            }
        }
        for (int i = 74; i < 95; i++)
        {
            nonce[231] = (byte) i;
            if (sha1Prefix(nonce) == 1672562911)
            {
                break;
            }
        }
        // Position 232 tries 17 candidates, -9 through 7.
        for (int i = -9; i < 8; i++)
        {
            nonce[232] = (byte) i;
            if (sha1Prefix(nonce) == 2125550942)
            {
                break;
            }
        }
        // Position 233 has two candidates, 10 and 11. If 10 fails, 11 remains regardless.
        for (int i = 10; i < 12; i++)
        {
            nonce[233] = (byte) i;
            if (sha1Prefix(nonce) == 1912941162)
            {
                break;
            }
        }
        for (int i = -102; i < -76; i++)
        {
            nonce[234] = (byte) i;
            if (sha1Prefix(nonce) == 180893152)
            {
                break;
            }
        }
        // Position 235 tries 22 candidates, 106 through 127, up to the largest byte value.
        for (int i = 106; i < 128; i++)
        {
            nonce[235] = (byte) i;
            if (sha1Prefix(nonce) == -631054496)
            {
                break;
            }
        }
        for (int i = -128; i < -112; i++)
        {
            nonce[236] = (byte) i;
            if (sha1Prefix(nonce) == -2008854590)
            {
                break;
            }
        }
        for (int i = 90; i < 118; i++)
        {
            nonce[237] = (byte) i;
            if (sha1Prefix(nonce) == -1251207700)
            {
                break;
            }
        }
        for (int i = -51; i < -25; i++)
        {
            nonce[238] = (byte) i;
            if (sha1Prefix(nonce) == -1122890009)
            {
                break;
            }
        }
        for (int i = -34; i < -26; i++)
        {
            nonce[239] = (byte) i;
            if (sha1Prefix(nonce) == -261955210)
            {
                break;
            }
        }
        for (int i = -118; i < -91; i++)
        {
            nonce[240] = (byte) i;
            if (sha1Prefix(nonce) == 839155956)
            {
                break;
            }
        }
        for (int i = 14; i < 34; i++)
        {
            nonce[241] = (byte) i;
            if (sha1Prefix(nonce) == -1244569111)
            {
                break;
            }
        }
        for (int i = -29; i < -6; i++)
        {
            nonce[242] = (byte) i;
            if (sha1Prefix(nonce) == 137874903)
            {
                break;
            }
        }
        for (int i = -102; i < -79; i++)
        {
            nonce[243] = (byte) i;
            if (sha1Prefix(nonce) == -424907894)
            {
                break;
            }
        }
        for (int i = -26; i < -18; i++)
        {
            nonce[244] = (byte) i;
            if (sha1Prefix(nonce) == -642725)
            {
                break;
            }
        }
        for (int i = -23; i < -6; i++)
        {
            nonce[245] = (byte) i;
            if (sha1Prefix(nonce) == 1672374471)
            {
                break;
            }
        }
        for (int i = -40; i < -18; i++)
        {
            nonce[246] = (byte) i;
            if (sha1Prefix(nonce) == 2009506785)
            {
                break;
            }
        }
        for (int i = -57; i < -50; i++)
        {
            nonce[247] = (byte) i;
            if (sha1Prefix(nonce) == 716746982)
            {
                break;
            }
        }
        // Position 248 tries nine candidates, 119 through 127.
        for (int i = 119; i < 128; i++)
        {
            nonce[248] = (byte) i;
            if (sha1Prefix(nonce) == -2055226952)
            {
                break;
            }
        }
        // Position 249 has 31 candidates, 87 through 117, among the widest ranges here.
        for (int i = 87; i < 118; i++)
        {
            nonce[249] = (byte) i;
            if (sha1Prefix(nonce) == 1694187322)
            {
                break;
            }
        }
        for (int i = 87; i < 97; i++)
        {
            nonce[250] = (byte) i;
            if (sha1Prefix(nonce) == -677367289)
            {
                break;
            }
        }
        for (int i = -84; i < -78; i++)
        {
            nonce[251] = (byte) i;
            if (sha1Prefix(nonce) == 317728682)
            {
                break;
            }
        }
        // Position 252 tries 14 candidates, -12 through 1.
        for (int i = -12; i < 2; i++)
        {
            nonce[252] = (byte) i;
            if (sha1Prefix(nonce) == -1883039341)
            {
                break;
            }
        }
        for (int i = 118; i < 128; i++)
        {
            nonce[253] = (byte) i;
            if (sha1Prefix(nonce) == 1948426733)
            {
                break;
            }
        }
        for (int i = -39; i < -16; i++)
        {
            nonce[254] = (byte) i;
            if (sha1Prefix(nonce) == -197130717)
            {
                break;
            }
        }
        for (int i = -71; i < -43; i++)
        {
            nonce[255] = (byte) i;
            if (sha1Prefix(nonce) == 1530616610)
            {
                break;
            }
        }
        for (int i = 84; i < 90; i++)
        {
            nonce[256] = (byte) i;
            if (sha1Prefix(nonce) == -1130949243)
            {
                break;
            }
        }
        for (int i = -71; i < -64; i++)
        {
            nonce[257] = (byte) i;
            if (sha1Prefix(nonce) == 2146538803)
            {
                break;
            }
        }
        for (int i = 19; i < 37; i++)
        {
            nonce[258] = (byte) i;
            if (sha1Prefix(nonce) == 623729526)
            {
                break;
            }
        }
        for (int i = -23; i < -9; i++)
        {
            nonce[259] = (byte) i;
            if (sha1Prefix(nonce) == -1829854348)
            {
                break;
            }
        }
        // Position 260 tries 18 candidates, -7 through 10.
        for (int i = -7; i < 11; i++)
        {
            nonce[260] = (byte) i;
            if (sha1Prefix(nonce) == 1650740050)
            {
                break;
            }
        }
        for (int i = 57; i < 65; i++)
        {
            nonce[261] = (byte) i;
            if (sha1Prefix(nonce) == -2027363617)
            {
                break;
            }
        }
        for (int i = -128; i < -111; i++)
        {
            nonce[262] = (byte) i;
            if (sha1Prefix(nonce) == -1772274801)
            {
                break;
            }
        }
        for (int i = -61; i < -34; i++)
        {
            nonce[263] = (byte) i;
            if (sha1Prefix(nonce) == -1430261263)
            {
                break;
            }
        }
        for (int i = 75; i < 80; i++)
        {
            nonce[264] = (byte) i;
            if (sha1Prefix(nonce) == 2089074599)
            {
                break;
            }
        }
        // The range for position 265 holds a single value, -47 (unsigned 209). That byte is
        // written whatever the check returns.
        for (int i = -47; i < -46; i++)
        {
            nonce[265] = (byte) i;
            if (sha1Prefix(nonce) == -1280763223)
            {
                break;
            }
        }
        for (int i = 36; i < 49; i++)
        {
            nonce[266] = (byte) i;
            if (sha1Prefix(nonce) == 259250340)
            {
                break;
            }
        }
        for (int i = 71; i < 89; i++)
        {
            nonce[267] = (byte) i;
            if (sha1Prefix(nonce) == 256992000)
            {
                break;
            }
        }
        for (int i = -103; i < -87; i++)
        {
            nonce[268] = (byte) i;
            if (sha1Prefix(nonce) == -343051043)
            {
                break;
            }
        }
        for (int i = -51; i < -38; i++)
        {
            nonce[269] = (byte) i;
            if (sha1Prefix(nonce) == -1788782148)
            {
                break;
            }
        }
        // Position 270 tries three candidates, 28 through 30.
        for (int i = 28; i < 31; i++)
        {
            nonce[270] = (byte) i;
            if (sha1Prefix(nonce) == -442762918)
            {
                break;
            }
        }
        for (int i = 24; i < 38; i++)
        {
            nonce[271] = (byte) i;
            if (sha1Prefix(nonce) == 813420514)
            {
                break;
            }
        }
        for (int i = 67; i < 85; i++)
        {
            nonce[272] = (byte) i;
            if (sha1Prefix(nonce) == -1256491563)
            {
                break;
            }
        }
        for (int i = 11; i < 34; i++)
        {
            nonce[273] = (byte) i;
            if (sha1Prefix(nonce) == 1178597870)
            {
                break;
            }
        }
        for (int i = 16; i < 40; i++)
        {
            nonce[274] = (byte) i;
            if (sha1Prefix(nonce) == 1146655802)
            {
                break;
            }
        }
        for (int i = -13; i < -6; i++)
        {
            nonce[275] = (byte) i;
            if (sha1Prefix(nonce) == 198631715)
            {
                break;
            }
        }
        for (int i = 69; i < 85; i++)
        {
            nonce[276] = (byte) i;
            if (sha1Prefix(nonce) == 1398516399)
            {
                break;
            }
        }
        for (int i = -128; i < -114; i++)
        {
            nonce[277] = (byte) i;
            if (sha1Prefix(nonce) == 812881534)
            {
                break;
            }
        }
        for (int i = -32; i < -27; i++)
        {
            nonce[278] = (byte) i;
            if (sha1Prefix(nonce) == -1768172655)
            {
                break;
            }
        }
        for (int i = -84; i < -66; i++)
        {
            nonce[279] = (byte) i;
            if (sha1Prefix(nonce) == -1144433255)
            {
                break;
            }
        }
        for (int i = 66; i < 87; i++)
        {
            nonce[280] = (byte) i;
            if (sha1Prefix(nonce) == 2100573420)
            {
                break;
            }
        }
        for (int i = -115; i < -97; i++)
        {
            nonce[281] = (byte) i;
            if (sha1Prefix(nonce) == 263250959)
            {
                break;
            }
        }
        // Position 282 has two candidates, -125 and -124 (unsigned 131 and 132). The second stays
        // if the first fails, matched or not.
        for (int i = -125; i < -123; i++)
        {
            nonce[282] = (byte) i;
            if (sha1Prefix(nonce) == 1715064724)
            {
                break;
            }
        }
        for (int i = 52; i < 79; i++)
        {
            nonce[283] = (byte) i;
            if (sha1Prefix(nonce) == -1381244494)
            {
                break;
            }
        }
        // Position 284 has two candidates, -99 and -98 (unsigned 157 and 158).
        for (int i = -99; i < -97; i++)
        {
            nonce[284] = (byte) i;
            if (sha1Prefix(nonce) == -1680110792)
            {
                break;
            }
        }
        for (int i = -124; i < -103; i++)
        {
            nonce[285] = (byte) i;
            if (sha1Prefix(nonce) == 1822340571)
            {
                break;
            }
        }
        // Position 286 tries 20 candidates, -5 through 14.
        for (int i = -5; i < 15; i++)
        {
            nonce[286] = (byte) i;
            if (sha1Prefix(nonce) == -647357606)
            {
                break;
            }
        }
        for (int i = -125; i < -108; i++)
        {
            nonce[287] = (byte) i;
            if (sha1Prefix(nonce) == 236052910)
            {
                break;
            }
        }
        for (int i = 103; i < 116; i++)
        {
            nonce[288] = (byte) i;
            if (sha1Prefix(nonce) == 1271819720)
            {
                break;
            }
        }
        for (int i = -86; i < -74; i++)
        {
            nonce[289] = (byte) i;
            if (sha1Prefix(nonce) == -879319664)
            {
                break;
            }
        }
        for (int i = 108; i < 128; i++)
        {
            nonce[290] = (byte) i;
            if (sha1Prefix(nonce) == -1594961098)
            {
                break;
            }
        }
        for (int i = -15; i < -1; i++)
        {
            nonce[291] = (byte) i;
            if (sha1Prefix(nonce) == -1512891695)
            {
                break;
            }
        }
        for (int i = -43; i < -30; i++)
        {
            nonce[292] = (byte) i;
            if (sha1Prefix(nonce) == -317613520)
            {
                break;
            }
        }
        for (int i = 10; i < 24; i++)
        {
            nonce[293] = (byte) i;
            if (sha1Prefix(nonce) == 2135261878)
            {
                break;
            }
        }
        for (int i = -22; i < -9; i++)
        {
            nonce[294] = (byte) i;
            if (sha1Prefix(nonce) == 223593356)
            {
                break;
            }
        }
        for (int i = 73; i < 82; i++)
        {
            nonce[295] = (byte) i;
            if (sha1Prefix(nonce) == 243152244)
            {
                break;
            }
        }
        for (int i = 112; i < 128; i++)
        {
            nonce[296] = (byte) i;
            if (sha1Prefix(nonce) == -660445807)
            {
                break;
            }
        }
        for (int i = 86; i < 99; i++)
        {
            nonce[297] = (byte) i;
            if (sha1Prefix(nonce) == 1653035247)
            {
                break;
            }
        }
        for (int i = -65; i < -54; i++)
        {
            nonce[298] = (byte) i;
            if (sha1Prefix(nonce) == -610723841)
            {
                break;
            }
        }
        for (int i = -122; i < -103; i++)
        {
            nonce[299] = (byte) i;
            if (sha1Prefix(nonce) == 1211727655)
            {
                break;
            }
        }
        // Position 300 tries 20 candidates, 91 through 110.
        for (int i = 91; i < 111; i++)
        {
            nonce[300] = (byte) i;
            if (sha1Prefix(nonce) == -630946375)
            {
                break;
            }
        }
        for (int i = -94; i < -89; i++)
        {
            nonce[301] = (byte) i;
            if (sha1Prefix(nonce) == 1539982811)
            {
                break;
            }
        }
        for (int i = -128; i < -103; i++)
        {
            nonce[302] = (byte) i;
            if (sha1Prefix(nonce) == -650959797)
            {
                break;
            }
        }
        for (int i = 25; i < 38; i++)
        {
            nonce[303] = (byte) i;
            if (sha1Prefix(nonce) == -342975018)
            {
                break;
            }
        }
        for (int i = -119; i < -93; i++)
        {
            nonce[304] = (byte) i;
            if (sha1Prefix(nonce) == -1086234074)
            {
                break;
            }
        }
        for (int i = -127; i < -105; i++)
        {
            nonce[305] = (byte) i;
            if (sha1Prefix(nonce) == 183668027)
            {
                break;
            }
        }
        for (int i = -124; i < -114; i++)
        {
            nonce[306] = (byte) i;
            if (sha1Prefix(nonce) == -1933637525)
            {
                break;
            }
        }
        for (int i = 4; i < 16; i++)
        {
            nonce[307] = (byte) i;
            if (sha1Prefix(nonce) == -646480767)
            {
                break;
            }
        }
        for (int i = 15; i < 29; i++)
        {
            nonce[308] = (byte) i;
            if (sha1Prefix(nonce) == 993035744)
            {
                break;
            }
        }
        for (int i = 117; i < 128; i++)
        {
            nonce[309] = (byte) i;
            if (sha1Prefix(nonce) == 1026759351)
            {
                break;
            }
        }
        for (int i = 107; i < 125; i++)
        {
            nonce[310] = (byte) i;
            if (sha1Prefix(nonce) == 1233976939)
            {
                break;
            }
        }
        for (int i = -104; i < -83; i++)
        {
            nonce[311] = (byte) i;
            if (sha1Prefix(nonce) == -32267322)
            {
                break;
            }
        }
        for (int i = -75; i < -55; i++)
        {
            nonce[312] = (byte) i;
            if (sha1Prefix(nonce) == 482270717)
            {
                break;
            }
        }
        for (int i = -76; i < -56; i++)
        {
            nonce[313] = (byte) i;
            if (sha1Prefix(nonce) == -1111485041)
            {
                break;
            }
        }
        for (int i = 6; i < 25; i++)
        {
            nonce[314] = (byte) i;
            if (sha1Prefix(nonce) == -1786695548)
            {
                break;
            }
        }
        // Position 315 tries 25 candidates, -8 through 16.
        for (int i = -8; i < 17; i++)
        {
            nonce[315] = (byte) i;
            if (sha1Prefix(nonce) == -1522934391)
            {
                break;
            }
        }
        for (int i = 52; i < 68; i++)
        {
            nonce[316] = (byte) i;
            if (sha1Prefix(nonce) == -1583250650)
            {
                break;
            }
        }
        for (int i = -80; i < -75; i++)
        {
            nonce[317] = (byte) i;
            if (sha1Prefix(nonce) == -614565662)
            {
                break;
            }
        }
        for (int i = -90; i < -79; i++)
        {
            nonce[318] = (byte) i;
            if (sha1Prefix(nonce) == 1982343017)
            {
                break;
            }
        }
        for (int i = -107; i < -84; i++)
        {
            nonce[319] = (byte) i;
            if (sha1Prefix(nonce) == -173901494)
            {
                break;
            }
        }
        for (int i = -128; i < -113; i++)
        {
            nonce[320] = (byte) i;
            if (sha1Prefix(nonce) == 1714660034)
            {
                break;
            }
        }
        for (int i = -128; i < -114; i++)
        {
            nonce[321] = (byte) i;
            if (sha1Prefix(nonce) == -1773129299)
            {
                break;
            }
        }
        for (int i = -34; i < -7; i++)
        {
            nonce[322] = (byte) i;
            if (sha1Prefix(nonce) == -46827025)
            {
                break;
            }
        }
        for (int i = 95; i < 107; i++)
        {
            nonce[323] = (byte) i;
            if (sha1Prefix(nonce) == -1242561613)
            {
                break;
            }
        }
        for (int i = 19; i < 28; i++)
        {
            nonce[324] = (byte) i;
            if (sha1Prefix(nonce) == -1354462072)
            {
                break;
            }
        }
        for (int i = -99; i < -71; i++)
        {
            nonce[325] = (byte) i;
            if (sha1Prefix(nonce) == 1994464039)
            {
                break;
            }
        }
        // Position 326 tries five candidates, -4 through 0, and 0 comes last. Position 325's
        // target differs from this one, so if position 325 matched, the try at 0 fails. In that
        // case, after -4 through -1 also fail, the position is left at 0, as if never written.
        for (int i = -4; i < 1; i++)
        {
            nonce[326] = (byte) i;
            if (sha1Prefix(nonce) == -1434373255)
            {
                break;
            }
        }
        for (int i = 70; i < 88; i++)
        {
            nonce[327] = (byte) i;
            if (sha1Prefix(nonce) == 234390966)
            {
                break;
            }
        }
        for (int i = 99; i < 104; i++)
        {
            nonce[328] = (byte) i;
            if (sha1Prefix(nonce) == -464420407)
            {
                break;
            }
        }
        for (int i = -126; i < -109; i++)
        {
            nonce[329] = (byte) i;
            if (sha1Prefix(nonce) == -1435231857)
            {
                break;
            }
        }
        for (int i = 12; i < 22; i++)
        {
            nonce[330] = (byte) i;
            if (sha1Prefix(nonce) == 687042443)
            {
                break;
            }
        }
        for (int i = 41; i < 53; i++)
        {
            nonce[331] = (byte) i;
            if (sha1Prefix(nonce) == -1162579368)
            {
                break;
            }
        }
        for (int i = -53; i < -49; i++)
        {
            nonce[332] = (byte) i;
            if (sha1Prefix(nonce) == -950888868)
            {
                break;
            }
        }
        for (int i = 11; i < 19; i++)
        {
            nonce[333] = (byte) i;
            if (sha1Prefix(nonce) == -385545774)
            {
                break;
            }
        }
        for (int i = 88; i < 106; i++)
        {
            nonce[334] = (byte) i;
            if (sha1Prefix(nonce) == -34972549)
            {
                break;
            }
        }
        for (int i = -45; i < -35; i++)
        {
            nonce[335] = (byte) i;
            if (sha1Prefix(nonce) == -545658537)
            {
                break;
            }
        }
        // Position 336 tries 15 candidates, -8 through 6.
        for (int i = -8; i < 7; i++)
        {
            nonce[336] = (byte) i;
            if (sha1Prefix(nonce) == 134131517)
            {
                break;
            }
        }
        for (int i = -124; i < -101; i++)
        {
            nonce[337] = (byte) i;
            if (sha1Prefix(nonce) == 661818682)
            {
                break;
            }
        }
        for (int i = 53; i < 70; i++)
        {
            nonce[338] = (byte) i;
            if (sha1Prefix(nonce) == 2127097060)
            {
                break;
            }
        }
        for (int i = 83; i < 90; i++)
        {
            nonce[339] = (byte) i;
            if (sha1Prefix(nonce) == -908351457)
            {
                break;
            }
        }
        for (int i = -108; i < -96; i++)
        {
            nonce[340] = (byte) i;
            if (sha1Prefix(nonce) == -1968683226)
            {
                break;
            }
        }
        for (int i = 7; i < 32; i++)
        {
            nonce[341] = (byte) i;
            if (sha1Prefix(nonce) == 1460983835)
            {
                break;
            }
        }
        for (int i = 31; i < 49; i++)
        {
            nonce[342] = (byte) i;
            if (sha1Prefix(nonce) == 693292793)
            {
                break;
            }
        }
        for (int i = 104; i < 128; i++)
        {
            nonce[343] = (byte) i;
            if (sha1Prefix(nonce) == -182649618)
            {
                break;
            }
        }
        for (int i = 58; i < 78; i++)
        {
            nonce[344] = (byte) i;
            if (sha1Prefix(nonce) == 544186421)
            {
                break;
            }
        }
        // Position 345 tries 14 candidates, -6 through 7.
        for (int i = -6; i < 8; i++)
        {
            nonce[345] = (byte) i;
            if (sha1Prefix(nonce) == 100740458)
            {
                break;
            }
        }
        for (int i = -82; i < -77; i++)
        {
            nonce[346] = (byte) i;
            if (sha1Prefix(nonce) == 1008702184)
            {
                break;
            }
        }
        for (int i = -128; i < -113; i++)
        {
            nonce[347] = (byte) i;
            if (sha1Prefix(nonce) == -2129959181)
            {
                break;
            }
        }
        // Position 348 tries 30 candidates, 26 through 55.
        for (int i = 26; i < 56; i++)
        {
            nonce[348] = (byte) i;
            if (sha1Prefix(nonce) == 1493572117)
            {
                break;
            }
        }
        for (int i = -46; i < -28; i++)
        {
            nonce[349] = (byte) i;
            if (sha1Prefix(nonce) == -1201192399)
            {
                break;
            }
        }
        // The range for position 350 holds a single value, -122 (unsigned 134). The check only
        // controls whether break runs.
        for (int i = -122; i < -121; i++)
        {
            nonce[350] = (byte) i;
            if (sha1Prefix(nonce) == -888062797)
            {
                break;
            }
        }
        for (int i = 30; i < 47; i++)
        {
            nonce[351] = (byte) i;
            if (sha1Prefix(nonce) == -1575002956)
            {
                break;
            }
        }
        for (int i = -29; i < -17; i++)
        {
            nonce[352] = (byte) i;
            if (sha1Prefix(nonce) == -26456059)
            {
                break;
            }
        }
        for (int i = -24; i < -16; i++)
        {
            nonce[353] = (byte) i;
            if (sha1Prefix(nonce) == 759208658)
            {
                break;
            }
        }
        for (int i = 24; i < 40; i++)
        {
            nonce[354] = (byte) i;
            if (sha1Prefix(nonce) == 760220044)
            {
                break;
            }
        }
        for (int i = -105; i < -96; i++)
        {
            nonce[355] = (byte) i;
            if (sha1Prefix(nonce) == 439928886)
            {
                break;
            }
        }
        for (int i = 90; i < 98; i++)
        {
            nonce[356] = (byte) i;
            if (sha1Prefix(nonce) == 374372874)
            {
                break;
            }
        }
        for (int i = -89; i < -75; i++)
        {
            nonce[357] = (byte) i;
            if (sha1Prefix(nonce) == 1894980849)
            {
                break;
            }
        }
        for (int i = 103; i < 113; i++)
        {
            nonce[358] = (byte) i;
            if (sha1Prefix(nonce) == -1977794405)
            {
                break;
            }
        }
        for (int i = -65; i < -48; i++)
        {
            nonce[359] = (byte) i;
            if (sha1Prefix(nonce) == 6512396)
            {
                break;
            }
        }
        for (int i = -59; i < -44; i++)
        {
            nonce[360] = (byte) i;
            if (sha1Prefix(nonce) == 2087106639)
            {
                break;
            }
        }
        // Position 361 tries 20 candidates, -19 through 0, with 0 last. Position 360's target
        // differs from this one, so if position 360 matched, reaching 0 means no match, and the
        // position ends as 0.
        for (int i = -19; i < 1; i++)
        {
            nonce[361] = (byte) i;
            if (sha1Prefix(nonce) == -1229042828)
            {
                break;
            }
        }
        for (int i = -36; i < -13; i++)
        {
            nonce[362] = (byte) i;
            if (sha1Prefix(nonce) == 1981953391)
            {
                break;
            }
        }
        for (int i = 89; i < 99; i++)
        {
            nonce[363] = (byte) i;
            if (sha1Prefix(nonce) == -1606928506)
            {
                break;
            }
        }
        for (int i = -46; i < -36; i++)
        {
            nonce[364] = (byte) i;
            if (sha1Prefix(nonce) == -2141850792)
            {
                break;
            }
        }
        for (int i = 65; i < 89; i++)
        {
            nonce[365] = (byte) i;
            if (sha1Prefix(nonce) == 909689169)
            {
                break;
            }
        }
        for (int i = 101; i < 121; i++)
        {
            nonce[366] = (byte) i;
            if (sha1Prefix(nonce) == 1636600867)
            {
                break;
            }
        }
        for (int i = 43; i < 63; i++)
        {
            nonce[367] = (byte) i;
            if (sha1Prefix(nonce) == -903898804)
            {
                break;
            }
        }
        for (int i = 9; i < 20; i++)
        {
            nonce[368] = (byte) i;
            if (sha1Prefix(nonce) == 284365512)
            {
                break;
            }
        }
        for (int i = 33; i < 50; i++)
        {
            nonce[369] = (byte) i;
            if (sha1Prefix(nonce) == 1244119192)
            {
                break;
            }
        }
        for (int i = -106; i < -83; i++)
        {
            nonce[370] = (byte) i;
            if (sha1Prefix(nonce) == 1862812021)
            {
                break;
            }
        }
        for (int i = 86; i < 93; i++)
        {
            nonce[371] = (byte) i;
            if (sha1Prefix(nonce) == 306600551)
            {
                break;
            }
        }
        for (int i = 51; i < 73; i++)
        {
            nonce[372] = (byte) i;
            if (sha1Prefix(nonce) == 317276332)
            {
                break;
            }
        }
        for (int i = 32; i < 41; i++)
        {
            nonce[373] = (byte) i;
            if (sha1Prefix(nonce) == 1279088144)
            {
                break;
            }
        }
        for (int i = -64; i < -42; i++)
        {
            nonce[374] = (byte) i;
            if (sha1Prefix(nonce) == 825234894)
            {
                break;
            }
        }
        for (int i = 50; i < 76; i++)
        {
            nonce[375] = (byte) i;
            if (sha1Prefix(nonce) == -1108961505)
            {
                break;
            }
        }
        for (int i = 35; i < 51; i++)
        {
            nonce[376] = (byte) i;
            if (sha1Prefix(nonce) == 473873963)
            {
                break;
            }
        }
        for (int i = -128; i < -114; i++)
        {
            nonce[377] = (byte) i;
            if (sha1Prefix(nonce) == 1505873094)
            {
                break;
            }
        }
        // Position 378 tries 18 candidates, -11 through 6.
        for (int i = -11; i < 7; i++)
        {
            nonce[378] = (byte) i;
            if (sha1Prefix(nonce) == -249771169)
            {
                break;
            }
        }
        for (int i = -60; i < -40; i++)
        {
            nonce[379] = (byte) i;
            if (sha1Prefix(nonce) == -674255040)
            {
                break;
            }
        }
        // Position 380 tries 14 candidates, -126 through -113 (unsigned 130 through 143). The next
        // loop reuses this target.
        for (int i = -126; i < -112; i++)
        {
            nonce[380] = (byte) i;
            if (sha1Prefix(nonce) == 959951445)
            {
                break;
            }
        }
        // Position 381 checks the same target as position 380. If position 380 matched, the try at
        // 0 in -8 through 5 reproduces the matched buffer. The loop then stops at 0 at the latest,
        // leaving nonce[381] at 0 unless an earlier candidate also happens to match.
        for (int i = -8; i < 6; i++)
        {
            nonce[381] = (byte) i;
            if (sha1Prefix(nonce) == 959951445)
            {
                break;
            }
        }
        for (int i = 4; i < 13; i++)
        {
            nonce[382] = (byte) i;
            if (sha1Prefix(nonce) == -2115099282)
            {
                break;
            }
        }
        for (int i = 83; i < 100; i++)
        {
            nonce[383] = (byte) i;
            if (sha1Prefix(nonce) == 793400680)
            {
                break;
            }
        }
        for (int i = -32; i < -22; i++)
        {
            nonce[384] = (byte) i;
            if (sha1Prefix(nonce) == -1520104481)
            {
                break;
            }
        }
        for (int i = -23; i < -17; i++)
        {
            nonce[385] = (byte) i;
            if (sha1Prefix(nonce) == -1192675079)
            {
                break;
            }
        }
        for (int i = 78; i < 86; i++)
        {
            nonce[386] = (byte) i;
            if (sha1Prefix(nonce) == -161645456)
            {
                break;
            }
        }
        for (int i = -128; i < -113; i++)
        {
            nonce[387] = (byte) i;
            if (sha1Prefix(nonce) == 767805475)
            {
                break;
            }
        }
        for (int i = 66; i < 80; i++)
        {
            nonce[388] = (byte) i;
            if (sha1Prefix(nonce) == -1991112580)
            {
                break;
            }
        }
        for (int i = 44; i < 63; i++)
        {
            nonce[389] = (byte) i;
            if (sha1Prefix(nonce) == 517071967)
            {
                break;
            }
        }
        for (int i = -114; i < -96; i++)
        {
            nonce[390] = (byte) i;
            if (sha1Prefix(nonce) == 1381385307)
            {
                break;
            }
        }
        // Position 391 tries 18 candidates, -10 through 7.
        for (int i = -10; i < 8; i++)
        {
            nonce[391] = (byte) i;
            if (sha1Prefix(nonce) == -1100478259)
            {
                break;
            }
        }
        for (int i = 63; i < 67; i++)
        {
            nonce[392] = (byte) i;
            if (sha1Prefix(nonce) == 1291699740)
            {
                break;
            }
        }
        for (int i = 29; i < 39; i++)
        {
            nonce[393] = (byte) i;
            if (sha1Prefix(nonce) == 467119865)
            {
                break;
            }
        }
        for (int i = 22; i < 52; i++)
        {
            nonce[394] = (byte) i;
            if (sha1Prefix(nonce) == -737008974)
            {
                break;
            }
        }
        for (int i = -80; i < -68; i++)
        {
            nonce[395] = (byte) i;
            if (sha1Prefix(nonce) == -1756269955)
            {
                break;
            }
        }
        for (int i = -37; i < -19; i++)
        {
            nonce[396] = (byte) i;
            if (sha1Prefix(nonce) == -2025821992)
            {
                break;
            }
        }
        for (int i = -124; i < -100; i++)
        {
            nonce[397] = (byte) i;
            if (sha1Prefix(nonce) == 1009958476)
            {
                break;
            }
        }
        for (int i = -110; i < -95; i++)
        {
            nonce[398] = (byte) i;
            if (sha1Prefix(nonce) == 61375718)
            {
                break;
            }
        }
        // Position 399 tries four candidates, -4 through -1 (unsigned 252 through 255). The bound
        // excludes 0, so even without a match the position ends as -1, never 0.
        for (int i = -4; i < 0; i++)
        {
            nonce[399] = (byte) i;
            if (sha1Prefix(nonce) == 1860542902)
            {
                break;
            }
        }
        // Position 400 tries 15 candidates, -31 through -17 (unsigned 225 through 239).
        for (int i = -31; i < -16; i++)
        {
            nonce[400] = (byte) i;
            if (sha1Prefix(nonce) == -118722064)
            {
                break;
            }
        }
        for (int i = 105; i < 124; i++)
        {
            nonce[401] = (byte) i;
            if (sha1Prefix(nonce) == -1477640341)
            {
                break;
            }
        }
        for (int i = 9; i < 32; i++)
        {
            nonce[402] = (byte) i;
            if (sha1Prefix(nonce) == -221831371)
            {
                break;
            }
        }
        for (int i = 19; i < 39; i++)
        {
            nonce[403] = (byte) i;
            if (sha1Prefix(nonce) == 1595008817)
            {
                break;
            }
        }
        for (int i = 55; i < 71; i++)
        {
            nonce[404] = (byte) i;
            if (sha1Prefix(nonce) == 561980036)
            {
                break;
            }
        }
        for (int i = 80; i < 94; i++)
        {
            nonce[405] = (byte) i;
            if (sha1Prefix(nonce) == -1376373859)
            {
                break;
            }
        }
        for (int i = 75; i < 97; i++)
        {
            nonce[406] = (byte) i;
            if (sha1Prefix(nonce) == -559782412)
            {
                break;
            }
        }
        for (int i = 106; i < 128; i++)
        {
            nonce[407] = (byte) i;
            if (sha1Prefix(nonce) == 898515560)
            {
                break;
            }
        }
        for (int i = -120; i < -97; i++)
        {
            nonce[408] = (byte) i;
            if (sha1Prefix(nonce) == -343775679)
            {
                break;
            }
        }
        for (int i = 36; i < 45; i++)
        {
            nonce[409] = (byte) i;
            if (sha1Prefix(nonce) == 167770427)
            {
                break;
            }
        }
        for (int i = -34; i < -28; i++)
        {
            nonce[410] = (byte) i;
            if (sha1Prefix(nonce) == 1301562662)
            {
                break;
            }
        }
        for (int i = 105; i < 128; i++)
        {
            nonce[411] = (byte) i;
            if (sha1Prefix(nonce) == -1654518480)
            {
                break;
            }
        }
        for (int i = -66; i < -54; i++)
        {
            nonce[412] = (byte) i;
            if (sha1Prefix(nonce) == 442482536)
            {
                break;
            }
        }
        for (int i = 10; i < 32; i++)
        {
            nonce[413] = (byte) i;
            if (sha1Prefix(nonce) == -759875644)
            {
                break;
            }
        }
        for (int i = 90; i < 111; i++)
        {
            nonce[414] = (byte) i;
            if (sha1Prefix(nonce) == 1050685820)
            {
                break;
            }
        }
        for (int i = -23; i < -4; i++)
        {
            nonce[415] = (byte) i;
            if (sha1Prefix(nonce) == -1888573649)
            {
                break;
            }
        }
        for (int i = -93; i < -88; i++)
        {
            nonce[416] = (byte) i;
            if (sha1Prefix(nonce) == -1785252193)
            {
                break;
            }
        }
        for (int i = -89; i < -83; i++)
        {
            nonce[417] = (byte) i;
            if (sha1Prefix(nonce) == 1103191981)
            {
                break;
            }
        }
        for (int i = -17; i < -4; i++)
        {
            nonce[418] = (byte) i;
            if (sha1Prefix(nonce) == -994829025)
            {
                break;
            }
        }
        for (int i = 68; i < 82; i++)
        {
            nonce[419] = (byte) i;
            if (sha1Prefix(nonce) == -1489105704)
            {
                break;
            }
        }
        for (int i = -32; i < -26; i++)
        {
            nonce[420] = (byte) i;
            if (sha1Prefix(nonce) == 173659682)
            {
                break;
            }
        }
        for (int i = 78; i < 96; i++)
        {
            nonce[421] = (byte) i;
            if (sha1Prefix(nonce) == 554549574)
            {
                break;
            }
        }
        for (int i = 80; i < 98; i++)
        {
            nonce[422] = (byte) i;
            if (sha1Prefix(nonce) == 2048927184)
            {
                break;
            }
        }
        for (int i = 16; i < 43; i++)
        {
            nonce[423] = (byte) i;
            if (sha1Prefix(nonce) == 1397432358)
            {
                break;
            }
        }
        for (int i = -48; i < -29; i++)
        {
            nonce[424] = (byte) i;
            if (sha1Prefix(nonce) == -156787193)
            {
                break;
            }
        }
        for (int i = 63; i < 69; i++)
        {
            nonce[425] = (byte) i;
            if (sha1Prefix(nonce) == 836291206)
            {
                break;
            }
        }
        for (int i = -59; i < -41; i++)
        {
            nonce[426] = (byte) i;
            if (sha1Prefix(nonce) == -917532760)
            {
                break;
            }
        }
        for (int i = 74; i < 81; i++)
        {
            nonce[427] = (byte) i;
            if (sha1Prefix(nonce) == -444688681)
            {
                break;
            }
        }
        for (int i = -128; i < -113; i++)
        {
            nonce[428] = (byte) i;
            if (sha1Prefix(nonce) == -1001778024)
            {
                break;
            }
        }
        for (int i = 62; i < 84; i++)
        {
            nonce[429] = (byte) i;
            if (sha1Prefix(nonce) == 2020153492)
            {
                break;
            }
        }
        for (int i = -23; i < -9; i++)
        {
            nonce[430] = (byte) i;
            if (sha1Prefix(nonce) == -374998545)
            {
                break;
            }
        }
        for (int i = -128; i < -115; i++)
        {
            nonce[431] = (byte) i;
            if (sha1Prefix(nonce) == -2165149)
            {
                break;
            }
        }
        for (int i = -58; i < -43; i++)
        {
            nonce[432] = (byte) i;
            if (sha1Prefix(nonce) == -859098075)
            {
                break;
            }
        }
        for (int i = 71; i < 86; i++)
        {
            nonce[433] = (byte) i;
            if (sha1Prefix(nonce) == 1389341604)
            {
                break;
            }
        }
        for (int i = 22; i < 49; i++)
        {
            nonce[434] = (byte) i;
            if (sha1Prefix(nonce) == -600011935)
            {
                break;
            }
        }
        for (int i = 115; i < 128; i++)
        {
            nonce[435] = (byte) i;
            if (sha1Prefix(nonce) == 1056343434)
            {
                break;
            }
        }
        for (int i = -75; i < -63; i++)
        {
            nonce[436] = (byte) i;
            if (sha1Prefix(nonce) == 807364111)
            {
                break;
            }
        }
        for (int i = -50; i < -37; i++)
        {
            nonce[437] = (byte) i;
            if (sha1Prefix(nonce) == 1733876020)
            {
                break;
            }
        }
        for (int i = -99; i < -78; i++)
        {
            nonce[438] = (byte) i;
            if (sha1Prefix(nonce) == -1116953798)
            {
                break;
            }
        }
        for (int i = 96; i < 120; i++)
        {
            nonce[439] = (byte) i;
            if (sha1Prefix(nonce) == 1130676202)
            {
                break;
            }
        }
        for (int i = -70; i < -47; i++)
        {
            nonce[440] = (byte) i;
            if (sha1Prefix(nonce) == -1431160771)
            {
                break;
            }
        }
        for (int i = 103; i < 119; i++)
        {
            nonce[441] = (byte) i;
            if (sha1Prefix(nonce) == 1896736747)
            {
                break;
            }
        }
        // Position 442 tries four candidates, -128 through -125 (unsigned 128 through 131).
        for (int i = -128; i < -124; i++)
        {
            nonce[442] = (byte) i;
            if (sha1Prefix(nonce) == -1775707293)
            {
                break;
            }
        }
        for (int i = 11; i < 16; i++)
        {
            nonce[443] = (byte) i;
            if (sha1Prefix(nonce) == -1479479566)
            {
                break;
            }
        }
        for (int i = -56; i < -37; i++)
        {
            nonce[444] = (byte) i;
            if (sha1Prefix(nonce) == -290137876)
            {
                break;
            }
        }
        for (int i = -95; i < -82; i++)
        {
            nonce[445] = (byte) i;
            if (sha1Prefix(nonce) == 386922259)
            {
                break;
            }
        }
        // Position 446 tries three candidates, -128 through -126 (unsigned 128 through 130).
        for (int i = -128; i < -125; i++)
        {
            nonce[446] = (byte) i;
            if (sha1Prefix(nonce) == -1677511343)
            {
                break;
            }
        }
        for (int i = -97; i < -80; i++)
        {
            nonce[447] = (byte) i;
            if (sha1Prefix(nonce) == -226765180)
            {
                break;
            }
        }
        for (int i = 89; i < 105; i++)
        {
            nonce[448] = (byte) i;
            if (sha1Prefix(nonce) == 1362965373)
            {
                break;
            }
        }
        for (int i = 81; i < 100; i++)
        {
            nonce[449] = (byte) i;
            if (sha1Prefix(nonce) == 783863594)
            {
                break;
            }
        }
        for (int i = -89; i < -83; i++)
        {
            nonce[450] = (byte) i;
            if (sha1Prefix(nonce) == -466371571)
            {
                break;
            }
        }
        for (int i = 6; i < 16; i++)
        {
            nonce[451] = (byte) i;
            if (sha1Prefix(nonce) == -1621292899)
            {
                break;
            }
        }
        for (int i = 22; i < 36; i++)
        {
            nonce[452] = (byte) i;
            if (sha1Prefix(nonce) == -80738206)
            {
                break;
            }
        }
        for (int i = -112; i < -107; i++)
        {
            nonce[453] = (byte) i;
            if (sha1Prefix(nonce) == 388076375)
            {
                break;
            }
        }
        for (int i = -120; i < -108; i++)
        {
            nonce[454] = (byte) i;
            if (sha1Prefix(nonce) == 1178249991)
            {
                break;
            }
        }
        for (int i = -55; i < -39; i++)
        {
            nonce[455] = (byte) i;
            if (sha1Prefix(nonce) == 403258314)
            {
                break;
            }
        }
        for (int i = -13; i < -1; i++)
        {
            nonce[456] = (byte) i;
            if (sha1Prefix(nonce) == -286853588)
            {
                break;
            }
        }
        for (int i = -104; i < -77; i++)
        {
            nonce[457] = (byte) i;
            if (sha1Prefix(nonce) == 597615698)
            {
                break;
            }
        }
        for (int i = -97; i < -88; i++)
        {
            nonce[458] = (byte) i;
            if (sha1Prefix(nonce) == 936592603)
            {
                break;
            }
        }
        for (int i = -26; i < -10; i++)
        {
            nonce[459] = (byte) i;
            if (sha1Prefix(nonce) == -1989236323)
            {
                break;
            }
        }
        for (int i = -31; i < -14; i++)
        {
            nonce[460] = (byte) i;
            if (sha1Prefix(nonce) == 2065192361)
            {
                break;
            }
        }
        for (int i = 70; i < 86; i++)
        {
            nonce[461] = (byte) i;
            if (sha1Prefix(nonce) == -472489522)
            {
                break;
            }
        }
        for (int i = -78; i < -62; i++)
        {
            nonce[462] = (byte) i;
            if (sha1Prefix(nonce) == 1102417893)
            {
                break;
            }
        }
        for (int i = 88; i < 110; i++)
        {
            nonce[463] = (byte) i;
            if (sha1Prefix(nonce) == -1673917458)
            {
                break;
            }
        }
        for (int i = 47; i < 54; i++)
        {
            nonce[464] = (byte) i;
            if (sha1Prefix(nonce) == 660265076)
            {
                break;
            }
        }
        for (int i = -128; i < -118; i++)
        {
            nonce[465] = (byte) i;
            if (sha1Prefix(nonce) == 997040595)
            {
                break;
            }
        }
        // Position 466 tries three candidates, 84 through 86.
        for (int i = 84; i < 87; i++)
        {
            nonce[466] = (byte) i;
            if (sha1Prefix(nonce) == 1474470379)
            {
                break;
            }
        }
        for (int i = -32; i < -4; i++)
        {
            nonce[467] = (byte) i;
            if (sha1Prefix(nonce) == -1380399631)
            {
                break;
            }
        }
        // Position 468 tries five candidates, -5 through -1. 0 is excluded, so the fallback is -1.
        for (int i = -5; i < 0; i++)
        {
            nonce[468] = (byte) i;
            if (sha1Prefix(nonce) == -1301921410)
            {
                break;
            }
        }
        for (int i = -88; i < -77; i++)
        {
            nonce[469] = (byte) i;
            if (sha1Prefix(nonce) == 629898387)
            {
                break;
            }
        }
        for (int i = -106; i < -90; i++)
        {
            nonce[470] = (byte) i;
            if (sha1Prefix(nonce) == -569567445)
            {
                break;
            }
        }
        for (int i = -127; i < -118; i++)
        {
            nonce[471] = (byte) i;
            if (sha1Prefix(nonce) == -1004230483)
            {
                break;
            }
        }
        for (int i = -40; i < -26; i++)
        {
            nonce[472] = (byte) i;
            if (sha1Prefix(nonce) == -1008608696)
            {
                break;
            }
        }
        for (int i = -93; i < -88; i++)
        {
            nonce[473] = (byte) i;
            if (sha1Prefix(nonce) == -186681188)
            {
                break;
            }
        }
        for (int i = -110; i < -91; i++)
        {
            nonce[474] = (byte) i;
            if (sha1Prefix(nonce) == -1592175150)
            {
                break;
            }
        }
        for (int i = -27; i < -12; i++)
        {
            nonce[475] = (byte) i;
            if (sha1Prefix(nonce) == 1155959622)
            {
                break;
            }
        }
        for (int i = -48; i < -37; i++)
        {
            nonce[476] = (byte) i;
            if (sha1Prefix(nonce) == -53307739)
            {
                break;
            }
        }
        for (int i = 48; i < 59; i++)
        {
            nonce[477] = (byte) i;
            if (sha1Prefix(nonce) == -459180475)
            {
                break;
            }
        }
        for (int i = -33; i < -22; i++)
        {
            nonce[478] = (byte) i;
            if (sha1Prefix(nonce) == -2109199175)
            {
                break;
            }
        }
        for (int i = -14; i < -6; i++)
        {
            nonce[479] = (byte) i;
            if (sha1Prefix(nonce) == -460258459)
            {
                break;
            }
        }
        // Position 480 tries 15 candidates, -13 through 1.
        for (int i = -13; i < 2; i++)
        {
            nonce[480] = (byte) i;
            if (sha1Prefix(nonce) == -2090913355)
            {
                break;
            }
        }
        for (int i = -52; i < -42; i++)
        {
            nonce[481] = (byte) i;
            if (sha1Prefix(nonce) == -1635279550)
            {
                break;
            }
        }
        for (int i = -92; i < -79; i++)
        {
            nonce[482] = (byte) i;
            if (sha1Prefix(nonce) == 1700076990)
            {
                break;
            }
        }
        for (int i = -128; i < -121; i++)
        {
            nonce[483] = (byte) i;
            if (sha1Prefix(nonce) == 1422691356)
            {
                break;
            }
        }
        for (int i = 13; i < 32; i++)
        {
            nonce[484] = (byte) i;
            if (sha1Prefix(nonce) == 164936582)
            {
                break;
            }
        }
        for (int i = 25; i < 45; i++)
        {
            nonce[485] = (byte) i;
            if (sha1Prefix(nonce) == -1391214664)
            {
                break;
            }
        }
        for (int i = 79; i < 96; i++)
        {
            nonce[486] = (byte) i;
            if (sha1Prefix(nonce) == -10953590)
            {
                break;
            }
        }
        for (int i = 81; i < 99; i++)
        {
            nonce[487] = (byte) i;
            if (sha1Prefix(nonce) == -1345612904)
            {
                break;
            }
        }
        for (int i = 86; i < 103; i++)
        {
            nonce[488] = (byte) i;
            if (sha1Prefix(nonce) == 1957964983)
            {
                break;
            }
        }
        for (int i = -127; i < -106; i++)
        {
            nonce[489] = (byte) i;
            if (sha1Prefix(nonce) == 1372367168)
            {
                break;
            }
        }
        for (int i = -82; i < -74; i++)
        {
            nonce[490] = (byte) i;
            if (sha1Prefix(nonce) == 273513354)
            {
                break;
            }
        }
        for (int i = 28; i < 48; i++)
        {
            nonce[491] = (byte) i;
            if (sha1Prefix(nonce) == 2011397977)
            {
                break;
            }
        }
        for (int i = -74; i < -61; i++)
        {
            nonce[492] = (byte) i;
            if (sha1Prefix(nonce) == -1145117017)
            {
                break;
            }
        }
        for (int i = 113; i < 128; i++)
        {
            nonce[493] = (byte) i;
            if (sha1Prefix(nonce) == 1282097701)
            {
                break;
            }
        }
        for (int i = -128; i < -102; i++)
        {
            nonce[494] = (byte) i;
            if (sha1Prefix(nonce) == 662192611)
            {
                break;
            }
        }
        for (int i = -11; i < -3; i++)
        {
            nonce[495] = (byte) i;
            if (sha1Prefix(nonce) == 99390805)
            {
                break;
            }
        }
        for (int i = 111; i < 125; i++)
        {
            nonce[496] = (byte) i;
            if (sha1Prefix(nonce) == 1658030580)
            {
                break;
            }
        }
        // Position 497 tries 12 candidates, -9 through 2.
        for (int i = -9; i < 3; i++)
        {
            nonce[497] = (byte) i;
            if (sha1Prefix(nonce) == 1386699976)
            {
                break;
            }
        }
        for (int i = 19; i < 39; i++)
        {
            nonce[498] = (byte) i;
            if (sha1Prefix(nonce) == 549153596)
            {
                break;
            }
        }
        for (int i = 110; i < 128; i++)
        {
            nonce[499] = (byte) i;
            if (sha1Prefix(nonce) == 1176449133)
            {
                break;
            }
        }
        // Position 500 tries 21 candidates, -94 through -74 (unsigned 162 through 182).
        for (int i = -94; i < -73; i++)
        {
            nonce[500] = (byte) i;
            if (sha1Prefix(nonce) == 1674416298)
            {
                break;
            }
        }
        // Position 501 tries 19 candidates, -4 through 14.
        for (int i = -4; i < 15; i++)
        {
            nonce[501] = (byte) i;
            if (sha1Prefix(nonce) == 1042502193)
            {
                break;
            }
        }
        for (int i = -33; i < -13; i++)
        {
            nonce[502] = (byte) i;
            if (sha1Prefix(nonce) == -937345414)
            {
                break;
            }
        }
        for (int i = -108; i < -87; i++)
        {
            nonce[503] = (byte) i;
            if (sha1Prefix(nonce) == -927538514)
            {
                break;
            }
        }
        for (int i = -56; i < -28; i++)
        {
            nonce[504] = (byte) i;
            if (sha1Prefix(nonce) == 392437164)
            {
                break;
            }
        }
        // Position 505 tries 14 candidates, -1 through 12.
        for (int i = -1; i < 13; i++)
        {
            nonce[505] = (byte) i;
            if (sha1Prefix(nonce) == 1836754802)
            {
                break;
            }
        }
        for (int i = -65; i < -43; i++)
        {
            nonce[506] = (byte) i;
            if (sha1Prefix(nonce) == -1353675715)
            {
                break;
            }
        }
        for (int i = 90; i < 115; i++)
        {
            nonce[507] = (byte) i;
            if (sha1Prefix(nonce) == -738536540)
            {
                break;
            }
        }
        for (int i = -124; i < -96; i++)
        {
            nonce[508] = (byte) i;
            if (sha1Prefix(nonce) == -1158041597)
            {
                break;
            }
        }
        for (int i = 55; i < 74; i++)
        {
            nonce[509] = (byte) i;
            if (sha1Prefix(nonce) == 931181321)
            {
                break;
            }
        }
        for (int i = -25; i < -6; i++)
        {
            nonce[510] = (byte) i;
            if (sha1Prefix(nonce) == -573249707)
            {
                break;
            }
        }
        for (int i = 49; i < 60; i++)
        {
            nonce[511] = (byte) i;
            if (sha1Prefix(nonce) == 1582326041)
            {
                break;
            }
        }
        for (int i = 88; i < 96; i++)
        {
            nonce[512] = (byte) i;
            if (sha1Prefix(nonce) == 640793935)
            {
                break;
            }
        }
        for (int i = -65; i < -52; i++)
        {
            nonce[513] = (byte) i;
            if (sha1Prefix(nonce) == 137028754)
            {
                break;
            }
        }
        for (int i = -58; i < -31; i++)
        {
            nonce[514] = (byte) i;
            if (sha1Prefix(nonce) == 391537039)
            {
                break;
            }
        }
        for (int i = -59; i < -44; i++)
        {
            nonce[515] = (byte) i;
            if (sha1Prefix(nonce) == 2008284677)
            {
                break;
            }
        }
        for (int i = -70; i < -57; i++)
        {
            nonce[516] = (byte) i;
            if (sha1Prefix(nonce) == 239507064)
            {
                break;
            }
        }
        for (int i = 61; i < 78; i++)
        {
            nonce[517] = (byte) i;
            if (sha1Prefix(nonce) == -1961262434)
            {
                break;
            }
        }
        for (int i = 13; i < 21; i++)
        {
            nonce[518] = (byte) i;
            if (sha1Prefix(nonce) == -659844548)
            {
                break;
            }
        }
        for (int i = 42; i < 49; i++)
        {
            nonce[519] = (byte) i;
            if (sha1Prefix(nonce) == 1564058342)
            {
                break;
            }
        }
        for (int i = -115; i < -94; i++)
        {
            nonce[520] = (byte) i;
            if (sha1Prefix(nonce) == 876640616)
            {
                break;
            }
        }
        for (int i = -60; i < -46; i++)
        {
            nonce[521] = (byte) i;
            if (sha1Prefix(nonce) == -1451168773)
            {
                break;
            }
        }
        for (int i = 59; i < 76; i++)
        {
            nonce[522] = (byte) i;
            if (sha1Prefix(nonce) == 1706963968)
            {
                break;
            }
        }
        for (int i = -89; i < -77; i++)
        {
            nonce[523] = (byte) i;
            if (sha1Prefix(nonce) == 322162115)
            {
                break;
            }
        }
        for (int i = -54; i < -44; i++)
        {
            nonce[524] = (byte) i;
            if (sha1Prefix(nonce) == 120564896)
            {
                break;
            }
        }
        for (int i = -46; i < -21; i++)
        {
            nonce[525] = (byte) i;
            if (sha1Prefix(nonce) == 163653603)
            {
                break;
            }
        }
        for (int i = -95; i < -78; i++)
        {
            nonce[526] = (byte) i;
            if (sha1Prefix(nonce) == 1461247288)
            {
                break;
            }
        }
        for (int i = -53; i < -39; i++)
        {
            nonce[527] = (byte) i;
            if (sha1Prefix(nonce) == -1269806903)
            {
                break;
            }
        }
        for (int i = -43; i < -31; i++)
        {
            nonce[528] = (byte) i;
            if (sha1Prefix(nonce) == 1982820505)
            {
                break;
            }
        }
        for (int i = 108; i < 121; i++)
        {
            nonce[529] = (byte) i;
            if (sha1Prefix(nonce) == 1189236231)
            {
                break;
            }
        }
        for (int i = 119; i < 126; i++)
        {
            nonce[530] = (byte) i;
            if (sha1Prefix(nonce) == -520962471)
            {
                break;
            }
        }
        for (int i = 1; i < 16; i++)
        {
            nonce[531] = (byte) i;
            if (sha1Prefix(nonce) == 783040129)
            {
                break;
            }
        }
        for (int i = 80; i < 100; i++)
        {
            nonce[532] = (byte) i;
            if (sha1Prefix(nonce) == -1272359461)
            {
                break;
            }
        }
        // Position 533 tries 25 candidates, 103 through 127.
        for (int i = 103; i < 128; i++)
        {
            nonce[533] = (byte) i;
            if (sha1Prefix(nonce) == -322802658)
            {
                break;
            }
        }
        for (int i = -57; i < -31; i++)
        {
            nonce[534] = (byte) i;
            if (sha1Prefix(nonce) == 1372337464)
            {
                break;
            }
        }
        for (int i = -93; i < -73; i++)
        {
            nonce[535] = (byte) i;
            if (sha1Prefix(nonce) == 1413365477)
            {
                break;
            }
        }
        for (int i = 34; i < 64; i++)
        {
            nonce[536] = (byte) i;
            if (sha1Prefix(nonce) == -317770915)
            {
                break;
            }
        }
        for (int i = -114; i < -103; i++)
        {
            nonce[537] = (byte) i;
            if (sha1Prefix(nonce) == 240336201)
            {
                break;
            }
        }
        for (int i = -101; i < -90; i++)
        {
            nonce[538] = (byte) i;
            if (sha1Prefix(nonce) == -1857499098)
            {
                break;
            }
        }
        for (int i = 102; i < 121; i++)
        {
            nonce[539] = (byte) i;
            if (sha1Prefix(nonce) == -1624034386)
            {
                break;
            }
        }
        // Position 540 tries 16 candidates, -4 through 11.
        for (int i = -4; i < 12; i++)
        {
            nonce[540] = (byte) i;
            if (sha1Prefix(nonce) == 1509482531)
            {
                break;
            }
        }
        for (int i = -128; i < -117; i++)
        {
            nonce[541] = (byte) i;
            if (sha1Prefix(nonce) == -774256523)
            {
                break;
            }
        }
        for (int i = -78; i < -51; i++)
        {
            nonce[542] = (byte) i;
            if (sha1Prefix(nonce) == -1231519604)
            {
                break;
            }
        }
        for (int i = 44; i < 52; i++)
        {
            nonce[543] = (byte) i;
            if (sha1Prefix(nonce) == -563994590)
            {
                break;
            }
        }
        for (int i = 80; i < 94; i++)
        {
            nonce[544] = (byte) i;
            if (sha1Prefix(nonce) == 1826776688)
            {
                break;
            }
        }
        for (int i = -94; i < -77; i++)
        {
            nonce[545] = (byte) i;
            if (sha1Prefix(nonce) == 703209584)
            {
                break;
            }
        }
        // Position 546 has 31 candidates, -124 through -94 (unsigned 132 through 162), among the
        // widest here.
        for (int i = -124; i < -93; i++)
        {
            nonce[546] = (byte) i;
            if (sha1Prefix(nonce) == 1379247848)
            {
                break;
            }
        }
        for (int i = -28; i < -1; i++)
        {
            nonce[547] = (byte) i;
            if (sha1Prefix(nonce) == 1282359315)
            {
                break;
            }
        }
        for (int i = 64; i < 82; i++)
        {
            nonce[548] = (byte) i;
            if (sha1Prefix(nonce) == 1570394727)
            {
                break;
            }
        }
        for (int i = -91; i < -65; i++)
        {
            nonce[549] = (byte) i;
            if (sha1Prefix(nonce) == -1738265633)
            {
                break;
            }
        }
        for (int i = -84; i < -70; i++)
        {
            nonce[550] = (byte) i;
            if (sha1Prefix(nonce) == 337809249)
            {
                break;
            }
        }
        for (int i = 73; i < 92; i++)
        {
            nonce[551] = (byte) i;
            if (sha1Prefix(nonce) == 1941216477)
            {
                break;
            }
        }
        for (int i = -14; i < -1; i++)
        {
            nonce[552] = (byte) i;
            if (sha1Prefix(nonce) == 1486920167)
            {
                break;
            }
        }
        for (int i = 119; i < 123; i++)
        {
            nonce[553] = (byte) i;
            if (sha1Prefix(nonce) == -119244440)
            {
                break;
            }
        }
        for (int i = 91; i < 107; i++)
        {
            nonce[554] = (byte) i;
            if (sha1Prefix(nonce) == -2007269914)
            {
                break;
            }
        }
        for (int i = -108; i < -95; i++)
        {
            nonce[555] = (byte) i;
            if (sha1Prefix(nonce) == -860959000)
            {
                break;
            }
        }
        for (int i = -23; i < -13; i++)
        {
            nonce[556] = (byte) i;
            if (sha1Prefix(nonce) == -2136493729)
            {
                break;
            }
        }
        for (int i = -38; i < -12; i++)
        {
            nonce[557] = (byte) i;
            if (sha1Prefix(nonce) == 1719284250)
            {
                break;
            }
        }
        for (int i = -104; i < -99; i++)
        {
            nonce[558] = (byte) i;
            if (sha1Prefix(nonce) == 1205691117)
            {
                break;
            }
        }
        for (int i = -116; i < -96; i++)
        {
            nonce[559] = (byte) i;
            if (sha1Prefix(nonce) == -112577763)
            {
                break;
            }
        }
        for (int i = 65; i < 79; i++)
        {
            nonce[560] = (byte) i;
            if (sha1Prefix(nonce) == -1799579963)
            {
                break;
            }
        }
        for (int i = 52; i < 72; i++)
        {
            nonce[561] = (byte) i;
            if (sha1Prefix(nonce) == 67601062)
            {
                break;
            }
        }
        for (int i = 89; i < 106; i++)
        {
            nonce[562] = (byte) i;
            if (sha1Prefix(nonce) == 421245317)
            {
                break;
            }
        }
        for (int i = -103; i < -79; i++)
        {
            nonce[563] = (byte) i;
            if (sha1Prefix(nonce) == -1728756394)
            {
                break;
            }
        }
        for (int i = -112; i < -83; i++)
        {
            nonce[564] = (byte) i;
            if (sha1Prefix(nonce) == -579798274)
            {
                break;
            }
        }
        for (int i = -79; i < -53; i++)
        {
            nonce[565] = (byte) i;
            if (sha1Prefix(nonce) == -585309729)
            {
                break;
            }
        }
        for (int i = 42; i < 47; i++)
        {
            nonce[566] = (byte) i;
            if (sha1Prefix(nonce) == -1378357444)
            {
                break;
            }
        }
        for (int i = 11; i < 32; i++)
        {
            nonce[567] = (byte) i;
            if (sha1Prefix(nonce) == 1295873601)
            {
                break;
            }
        }
        for (int i = -63; i < -42; i++)
        {
            nonce[568] = (byte) i;
            if (sha1Prefix(nonce) == -677700356)
            {
                break;
            }
        }
        for (int i = 49; i < 65; i++)
        {
            nonce[569] = (byte) i;
            if (sha1Prefix(nonce) == -31098292)
            {
                break;
            }
        }
        for (int i = 101; i < 120; i++)
        {
            nonce[570] = (byte) i;
            if (sha1Prefix(nonce) == 1638178559)
            {
                break;
            }
        }
        for (int i = 47; i < 61; i++)
        {
            nonce[571] = (byte) i;
            if (sha1Prefix(nonce) == -1633231042)
            {
                break;
            }
        }
        for (int i = -68; i < -57; i++)
        {
            nonce[572] = (byte) i;
            if (sha1Prefix(nonce) == 1313441175)
            {
                break;
            }
        }
        for (int i = -123; i < -107; i++)
        {
            nonce[573] = (byte) i;
            if (sha1Prefix(nonce) == 1934151569)
            {
                break;
            }
        }
        for (int i = -66; i < -55; i++)
        {
            nonce[574] = (byte) i;
            if (sha1Prefix(nonce) == 1218538070)
            {
                break;
            }
        }
        for (int i = -123; i < -110; i++)
        {
            nonce[575] = (byte) i;
            if (sha1Prefix(nonce) == -346839695)
            {
                break;
            }
        }
        // Position 576 begins the second half of the 1152 bytes; positions 577 to 1151 are still 0
        // while its nine candidates, 119 through 127, are hashed.
        for (int i = 119; i < 128; i++)
        {
            nonce[576] = (byte) i;
            if (sha1Prefix(nonce) == -1951249989)
            {
                break;
            }
        }
        for (int i = 20; i < 25; i++)
        {
            nonce[577] = (byte) i;
            if (sha1Prefix(nonce) == 1925680050)
            {
                break;
            }
        }
        for (int i = -77; i < -52; i++)
        {
            nonce[578] = (byte) i;
            if (sha1Prefix(nonce) == -177938451)
            {
                break;
            }
        }
        for (int i = 90; i < 103; i++)
        {
            nonce[579] = (byte) i;
            if (sha1Prefix(nonce) == 1189989056)
            {
                break;
            }
        }
        for (int i = 30; i < 50; i++)
        {
            nonce[580] = (byte) i;
            if (sha1Prefix(nonce) == -1489953803)
            {
                break;
            }
        }
        for (int i = -28; i < -13; i++)
        {
            nonce[581] = (byte) i;
            if (sha1Prefix(nonce) == 1353696856)
            {
                break;
            }
        }
        for (int i = -78; i < -49; i++)
        {
            nonce[582] = (byte) i;
            if (sha1Prefix(nonce) == 1836766746)
            {
                break;
            }
        }
        for (int i = -61; i < -40; i++)
        {
            nonce[583] = (byte) i;
            if (sha1Prefix(nonce) == 911692210)
            {
                break;
            }
        }
        for (int i = 97; i < 118; i++)
        {
            nonce[584] = (byte) i;
            if (sha1Prefix(nonce) == 390563067)
            {
                break;
            }
        }
        for (int i = -111; i < -87; i++)
        {
            nonce[585] = (byte) i;
            if (sha1Prefix(nonce) == -1383496366)
            {
                break;
            }
        }
        for (int i = -43; i < -27; i++)
        {
            nonce[586] = (byte) i;
            if (sha1Prefix(nonce) == 946129326)
            {
                break;
            }
        }
        for (int i = -37; i < -26; i++)
        {
            nonce[587] = (byte) i;
            if (sha1Prefix(nonce) == -948453982)
            {
                break;
            }
        }
        for (int i = -81; i < -56; i++)
        {
            nonce[588] = (byte) i;
            if (sha1Prefix(nonce) == -179022837)
            {
                break;
            }
        }
        for (int i = 6; i < 13; i++)
        {
            nonce[589] = (byte) i;
            if (sha1Prefix(nonce) == -431368104)
            {
                break;
            }
        }
        for (int i = 83; i < 88; i++)
        {
            nonce[590] = (byte) i;
            if (sha1Prefix(nonce) == -1391062730)
            {
                break;
            }
        }
        // Position 591 tries 14 candidates, -14 through -1. 0 is excluded, so the fallback is -1.
        for (int i = -14; i < 0; i++)
        {
            nonce[591] = (byte) i;
            if (sha1Prefix(nonce) == 2034761781)
            {
                break;
            }
        }
        for (int i = 77; i < 106; i++)
        {
            nonce[592] = (byte) i;
            if (sha1Prefix(nonce) == 1581832071)
            {
                break;
            }
        }
        for (int i = 119; i < 128; i++)
        {
            nonce[593] = (byte) i;
            if (sha1Prefix(nonce) == 1803738914)
            {
                break;
            }
        }
        for (int i = 17; i < 24; i++)
        {
            nonce[594] = (byte) i;
            if (sha1Prefix(nonce) == -386103873)
            {
                break;
            }
        }
        for (int i = 58; i < 77; i++)
        {
            nonce[595] = (byte) i;
            if (sha1Prefix(nonce) == -126481568)
            {
                break;
            }
        }
        for (int i = -80; i < -58; i++)
        {
            nonce[596] = (byte) i;
            if (sha1Prefix(nonce) == -709755031)
            {
                break;
            }
        }
        for (int i = 38; i < 57; i++)
        {
            nonce[597] = (byte) i;
            if (sha1Prefix(nonce) == 779947826)
            {
                break;
            }
        }
        for (int i = 60; i < 75; i++)
        {
            nonce[598] = (byte) i;
            if (sha1Prefix(nonce) == -286668994)
            {
                break;
            }
        }
        for (int i = -92; i < -77; i++)
        {
            nonce[599] = (byte) i;
            if (sha1Prefix(nonce) == 1927051775)
            {
                break;
            }
        }
        // Position 600 tries 13 candidates, 53 through 65.
        for (int i = 53; i < 66; i++)
        {
            nonce[600] = (byte) i;
            if (sha1Prefix(nonce) == 504717245)
            {
                break;
            }
        }
        // Position 601 has two candidates, -76 and -75 (unsigned 180 and 181).
        for (int i = -76; i < -74; i++)
        {
            nonce[601] = (byte) i;
            if (sha1Prefix(nonce) == 2073826602)
            {
                break;
            }
        }
        for (int i = 83; i < 103; i++)
        {
            nonce[602] = (byte) i;
            if (sha1Prefix(nonce) == 191958246)
            {
                break;
            }
        }
        for (int i = -93; i < -86; i++)
        {
            nonce[603] = (byte) i;
            if (sha1Prefix(nonce) == 1084706648)
            {
                break;
            }
        }
        for (int i = 114; i < 128; i++)
        {
            nonce[604] = (byte) i;
            if (sha1Prefix(nonce) == -1218117631)
            {
                break;
            }
        }
        for (int i = 45; i < 74; i++)
        {
            nonce[605] = (byte) i;
            if (sha1Prefix(nonce) == 908907073)
            {
                break;
            }
        }
        // Position 606 tries 18 candidates, -2 through 15.
        for (int i = -2; i < 16; i++)
        {
            nonce[606] = (byte) i;
            if (sha1Prefix(nonce) == 1947810314)
            {
                break;
            }
        }
        for (int i = -33; i < -22; i++)
        {
            nonce[607] = (byte) i;
            if (sha1Prefix(nonce) == 1107431535)
            {
                break;
            }
        }
        for (int i = -32; i < -8; i++)
        {
            nonce[608] = (byte) i;
            if (sha1Prefix(nonce) == 1102169081)
            {
                break;
            }
        }
        for (int i = 23; i < 44; i++)
        {
            nonce[609] = (byte) i;
            if (sha1Prefix(nonce) == -1969593323)
            {
                break;
            }
        }
        for (int i = -115; i < -88; i++)
        {
            nonce[610] = (byte) i;
            if (sha1Prefix(nonce) == -752830412)
            {
                break;
            }
        }
        for (int i = 105; i < 122; i++)
        {
            nonce[611] = (byte) i;
            if (sha1Prefix(nonce) == 545508438)
            {
                break;
            }
        }
        // Position 612 tries three candidates, 62 through 64.
        for (int i = 62; i < 65; i++)
        {
            nonce[612] = (byte) i;
            if (sha1Prefix(nonce) == 1263037896)
            {
                break;
            }
        }
        // Position 613 tries 18 candidates, -10 through 7.
        for (int i = -10; i < 8; i++)
        {
            nonce[613] = (byte) i;
            if (sha1Prefix(nonce) == 1295096744)
            {
                break;
            }
        }
        for (int i = 13; i < 40; i++)
        {
            nonce[614] = (byte) i;
            if (sha1Prefix(nonce) == -425617271)
            {
                break;
            }
        }
        for (int i = -115; i < -100; i++)
        {
            nonce[615] = (byte) i;
            if (sha1Prefix(nonce) == -373179771)
            {
                break;
            }
        }
        for (int i = 93; i < 106; i++)
        {
            nonce[616] = (byte) i;
            if (sha1Prefix(nonce) == -1084733958)
            {
                break;
            }
        }
        for (int i = 85; i < 106; i++)
        {
            nonce[617] = (byte) i;
            if (sha1Prefix(nonce) == -1033263302)
            {
                break;
            }
        }
        for (int i = 29; i < 45; i++)
        {
            nonce[618] = (byte) i;
            if (sha1Prefix(nonce) == 816744554)
            {
                break;
            }
        }
        for (int i = 35; i < 56; i++)
        {
            nonce[619] = (byte) i;
            if (sha1Prefix(nonce) == -1114093884)
            {
                break;
            }
        }
        for (int i = -63; i < -39; i++)
        {
            nonce[620] = (byte) i;
            if (sha1Prefix(nonce) == 909378097)
            {
                break;
            }
        }
        for (int i = 2; i < 15; i++)
        {
            nonce[621] = (byte) i;
            if (sha1Prefix(nonce) == 1840091886)
            {
                break;
            }
        }
        for (int i = -90; i < -82; i++)
        {
            nonce[622] = (byte) i;
            if (sha1Prefix(nonce) == -1149458624)
            {
                break;
            }
        }
        for (int i = -65; i < -59; i++)
        {
            nonce[623] = (byte) i;
            if (sha1Prefix(nonce) == 2055111588)
            {
                break;
            }
        }
        for (int i = 110; i < 124; i++)
        {
            nonce[624] = (byte) i;
            if (sha1Prefix(nonce) == -1009769068)
            {
                break;
            }
        }
        for (int i = -77; i < -59; i++)
        {
            nonce[625] = (byte) i;
            if (sha1Prefix(nonce) == -1220854224)
            {
                break;
            }
        }
        // Position 626 has two candidates, 38 and 39. 39 stays if 38 fails.
        for (int i = 38; i < 40; i++)
        {
            nonce[626] = (byte) i;
            if (sha1Prefix(nonce) == -1434440213)
            {
                break;
            }
        }
        for (int i = 52; i < 78; i++)
        {
            nonce[627] = (byte) i;
            if (sha1Prefix(nonce) == -972485801)
            {
                break;
            }
        }
        for (int i = -84; i < -80; i++)
        {
            nonce[628] = (byte) i;
            if (sha1Prefix(nonce) == 87603432)
            {
                break;
            }
        }
        for (int i = -86; i < -63; i++)
        {
            nonce[629] = (byte) i;
            if (sha1Prefix(nonce) == 1412678846)
            {
                break;
            }
        }
        for (int i = -83; i < -62; i++)
        {
            nonce[630] = (byte) i;
            if (sha1Prefix(nonce) == -1514358760)
            {
                break;
            }
        }
        // Position 631 starts at 0 and tries 17 candidates through 16. Position 630's target
        // differs from this one, so if that loop matched, the first try repeats its hash and
        // fails.
        for (int i = 0; i < 17; i++)
        {
            nonce[631] = (byte) i;
            if (sha1Prefix(nonce) == -824315530)
            {
                break;
            }
        }
        for (int i = -98; i < -76; i++)
        {
            nonce[632] = (byte) i;
            if (sha1Prefix(nonce) == -638109977)
            {
                break;
            }
        }
        for (int i = 109; i < 116; i++)
        {
            nonce[633] = (byte) i;
            if (sha1Prefix(nonce) == -466176133)
            {
                break;
            }
        }
        for (int i = 15; i < 36; i++)
        {
            nonce[634] = (byte) i;
            if (sha1Prefix(nonce) == 1108473763)
            {
                break;
            }
        }
        for (int i = 79; i < 88; i++)
        {
            nonce[635] = (byte) i;
            if (sha1Prefix(nonce) == 1182530251)
            {
                break;
            }
        }
        for (int i = 51; i < 69; i++)
        {
            nonce[636] = (byte) i;
            if (sha1Prefix(nonce) == -583522797)
            {
                break;
            }
        }
        // Position 637 tries 25 candidates, -22 through 2.
        for (int i = -22; i < 3; i++)
        {
            nonce[637] = (byte) i;
            if (sha1Prefix(nonce) == 382830746)
            {
                break;
            }
        }
        for (int i = -67; i < -54; i++)
        {
            nonce[638] = (byte) i;
            if (sha1Prefix(nonce) == -2118077703)
            {
                break;
            }
        }
        for (int i = 7; i < 32; i++)
        {
            nonce[639] = (byte) i;
            if (sha1Prefix(nonce) == -1535309200)
            {
                break;
            }
        }
        for (int i = 38; i < 54; i++)
        {
            nonce[640] = (byte) i;
            if (sha1Prefix(nonce) == -2098881835)
            {
                break;
            }
        }
        for (int i = -57; i < -27; i++)
        {
            nonce[641] = (byte) i;
            if (sha1Prefix(nonce) == 669225309)
            {
                break;
            }
        }
        for (int i = 84; i < 103; i++)
        {
            nonce[642] = (byte) i;
            if (sha1Prefix(nonce) == 326266446)
            {
                break;
            }
        }
        for (int i = -48; i < -34; i++)
        {
            nonce[643] = (byte) i;
            if (sha1Prefix(nonce) == -2135162829)
            {
                break;
            }
        }
        for (int i = -56; i < -48; i++)
        {
            nonce[644] = (byte) i;
            if (sha1Prefix(nonce) == -875370657)
            {
                break;
            }
        }
        for (int i = -128; i < -120; i++)
        {
            nonce[645] = (byte) i;
            if (sha1Prefix(nonce) == -507500393)
            {
                break;
            }
        }
        for (int i = 44; i < 59; i++)
        {
            nonce[646] = (byte) i;
            if (sha1Prefix(nonce) == -1590706012)
            {
                break;
            }
        }
        for (int i = -50; i < -34; i++)
        {
            nonce[647] = (byte) i;
            if (sha1Prefix(nonce) == -1311878575)
            {
                break;
            }
        }
        // Position 648 tries 18 candidates, -15 through 2.
        for (int i = -15; i < 3; i++)
        {
            nonce[648] = (byte) i;
            if (sha1Prefix(nonce) == 1436981866)
            {
                break;
            }
        }
        for (int i = -108; i < -92; i++)
        {
            nonce[649] = (byte) i;
            if (sha1Prefix(nonce) == -570630265)
            {
                break;
            }
        }
        for (int i = -105; i < -86; i++)
        {
            nonce[650] = (byte) i;
            if (sha1Prefix(nonce) == -68378532)
            {
                break;
            }
        }
        for (int i = -73; i < -51; i++)
        {
            nonce[651] = (byte) i;
            if (sha1Prefix(nonce) == 1595263319)
            {
                break;
            }
        }
        // Position 652 tries 16 candidates, -9 through 6.
        for (int i = -9; i < 7; i++)
        {
            nonce[652] = (byte) i;
            if (sha1Prefix(nonce) == -1429180471)
            {
                break;
            }
        }
        for (int i = 25; i < 46; i++)
        {
            nonce[653] = (byte) i;
            if (sha1Prefix(nonce) == -1784657964)
            {
                break;
            }
        }
        for (int i = 67; i < 83; i++)
        {
            nonce[654] = (byte) i;
            if (sha1Prefix(nonce) == 33360702)
            {
                break;
            }
        }
        // Position 655 tries 18 candidates, -17 through 0, with 0 last. Position 654's target
        // differs, so if position 654 matched, the try at 0 cannot match, and a position that
        // reaches it ends as 0.
        for (int i = -17; i < 1; i++)
        {
            nonce[655] = (byte) i;
            if (sha1Prefix(nonce) == -1676384371)
            {
                break;
            }
        }
        for (int i = -128; i < -105; i++)
        {
            nonce[656] = (byte) i;
            if (sha1Prefix(nonce) == 1657684786)
            {
                break;
            }
        }
        for (int i = -38; i < -24; i++)
        {
            nonce[657] = (byte) i;
            if (sha1Prefix(nonce) == 210527486)
            {
                break;
            }
        }
        for (int i = 56; i < 80; i++)
        {
            nonce[658] = (byte) i;
            if (sha1Prefix(nonce) == -1312563045)
            {
                break;
            }
        }
        for (int i = -94; i < -83; i++)
        {
            nonce[659] = (byte) i;
            if (sha1Prefix(nonce) == -663001172)
            {
                break;
            }
        }
        for (int i = -57; i < -39; i++)
        {
            nonce[660] = (byte) i;
            if (sha1Prefix(nonce) == -664261753)
            {
                break;
            }
        }
        for (int i = 62; i < 73; i++)
        {
            nonce[661] = (byte) i;
            if (sha1Prefix(nonce) == 1907632427)
            {
                break;
            }
        }
        for (int i = 53; i < 67; i++)
        {
            nonce[662] = (byte) i;
            if (sha1Prefix(nonce) == -64462307)
            {
                break;
            }
        }
        for (int i = 92; i < 101; i++)
        {
            nonce[663] = (byte) i;
            if (sha1Prefix(nonce) == 1253884173)
            {
                break;
            }
        }
        for (int i = -128; i < -113; i++)
        {
            nonce[664] = (byte) i;
            if (sha1Prefix(nonce) == 395091519)
            {
                break;
            }
        }
        for (int i = -13; i < -1; i++)
        {
            nonce[665] = (byte) i;
            if (sha1Prefix(nonce) == 1851910348)
            {
                break;
            }
        }
        // Position 666 has two candidates, 93 and 94.
        for (int i = 93; i < 95; i++)
        {
            nonce[666] = (byte) i;
            if (sha1Prefix(nonce) == -804023568)
            {
                break;
            }
        }
        for (int i = -70; i < -58; i++)
        {
            nonce[667] = (byte) i;
            if (sha1Prefix(nonce) == 1289078189)
            {
                break;
            }
        }
        for (int i = 120; i < 124; i++)
        {
            nonce[668] = (byte) i;
            if (sha1Prefix(nonce) == 2090432879)
            {
                break;
            }
        }
        for (int i = -42; i < -28; i++)
        {
            nonce[669] = (byte) i;
            if (sha1Prefix(nonce) == -609107739)
            {
                break;
            }
        }
        for (int i = 18; i < 27; i++)
        {
            nonce[670] = (byte) i;
            if (sha1Prefix(nonce) == 303509736)
            {
                break;
            }
        }
        for (int i = -104; i < -87; i++)
        {
            nonce[671] = (byte) i;
            if (sha1Prefix(nonce) == -1311849368)
            {
                break;
            }
        }
        for (int i = 24; i < 39; i++)
        {
            nonce[672] = (byte) i;
            if (sha1Prefix(nonce) == -839303215)
            {
                break;
            }
        }
        for (int i = -39; i < -27; i++)
        {
            nonce[673] = (byte) i;
            if (sha1Prefix(nonce) == 742950830)
            {
                break;
            }
        }
        for (int i = -125; i < -103; i++)
        {
            nonce[674] = (byte) i;
            if (sha1Prefix(nonce) == 743889523)
            {
                break;
            }
        }
        for (int i = -125; i < -111; i++)
        {
            nonce[675] = (byte) i;
            if (sha1Prefix(nonce) == -649325556)
            {
                break;
            }
        }
        for (int i = 75; i < 88; i++)
        {
            nonce[676] = (byte) i;
            if (sha1Prefix(nonce) == 1285014831)
            {
                break;
            }
        }
        for (int i = -95; i < -75; i++)
        {
            nonce[677] = (byte) i;
            if (sha1Prefix(nonce) == -899455229)
            {
                break;
            }
        }
        for (int i = -84; i < -65; i++)
        {
            nonce[678] = (byte) i;
            if (sha1Prefix(nonce) == -1879585968)
            {
                break;
            }
        }
        for (int i = -127; i < -110; i++)
        {
            nonce[679] = (byte) i;
            if (sha1Prefix(nonce) == 1978142045)
            {
                break;
            }
        }
        for (int i = 61; i < 76; i++)
        {
            nonce[680] = (byte) i;
            if (sha1Prefix(nonce) == -686199413)
            {
                break;
            }
        }
        for (int i = 110; i < 119; i++)
        {
            nonce[681] = (byte) i;
            if (sha1Prefix(nonce) == -527769240)
            {
                break;
            }
        }
        for (int i = -73; i < -48; i++)
        {
            nonce[682] = (byte) i;
            if (sha1Prefix(nonce) == 215078778)
            {
                break;
            }
        }
        for (int i = -49; i < -32; i++)
        {
            nonce[683] = (byte) i;
            if (sha1Prefix(nonce) == 980227374)
            {
                break;
            }
        }
        // Position 684 tries three candidates, 51 through 53.
        for (int i = 51; i < 54; i++)
        {
            nonce[684] = (byte) i;
            if (sha1Prefix(nonce) == -1730693940)
            {
                break;
            }
        }
        // Position 685 tries 22 candidates, -20 through 1.
        for (int i = -20; i < 2; i++)
        {
            nonce[685] = (byte) i;
            if (sha1Prefix(nonce) == 279558278)
            {
                break;
            }
        }
        for (int i = -85; i < -66; i++)
        {
            nonce[686] = (byte) i;
            if (sha1Prefix(nonce) == 571989664)
            {
                break;
            }
        }
        for (int i = -115; i < -108; i++)
        {
            nonce[687] = (byte) i;
            if (sha1Prefix(nonce) == -47824293)
            {
                break;
            }
        }
        for (int i = 28; i < 38; i++)
        {
            nonce[688] = (byte) i;
            if (sha1Prefix(nonce) == 1050548578)
            {
                break;
            }
        }
        for (int i = 82; i < 102; i++)
        {
            nonce[689] = (byte) i;
            if (sha1Prefix(nonce) == -280101756)
            {
                break;
            }
        }
        for (int i = 101; i < 126; i++)
        {
            nonce[690] = (byte) i;
            if (sha1Prefix(nonce) == -1985088404)
            {
                break;
            }
        }
        for (int i = 77; i < 96; i++)
        {
            nonce[691] = (byte) i;
            if (sha1Prefix(nonce) == -540048366)
            {
                break;
            }
        }
        for (int i = 61; i < 79; i++)
        {
            nonce[692] = (byte) i;
            if (sha1Prefix(nonce) == -623321292)
            {
                break;
            }
        }
        for (int i = 31; i < 46; i++)
        {
            nonce[693] = (byte) i;
            if (sha1Prefix(nonce) == 567613979)
            {
                break;
            }
        }
        for (int i = 35; i < 40; i++)
        {
            nonce[694] = (byte) i;
            if (sha1Prefix(nonce) == 1628768329)
            {
                break;
            }
        }
        for (int i = 7; i < 15; i++)
        {
            nonce[695] = (byte) i;
            if (sha1Prefix(nonce) == 1716141349)
            {
                break;
            }
        }
        for (int i = 49; i < 77; i++)
        {
            nonce[696] = (byte) i;
            if (sha1Prefix(nonce) == -344977883)
            {
                break;
            }
        }
        for (int i = 73; i < 98; i++)
        {
            nonce[697] = (byte) i;
            if (sha1Prefix(nonce) == 848735396)
            {
                break;
            }
        }
        // Position 698 tries 27 candidates, -24 through 2.
        for (int i = -24; i < 3; i++)
        {
            nonce[698] = (byte) i;
            if (sha1Prefix(nonce) == -1837220853)
            {
                break;
            }
        }
        for (int i = 18; i < 46; i++)
        {
            nonce[699] = (byte) i;
            if (sha1Prefix(nonce) == -1752550261)
            {
                break;
            }
        }
        // Position 700 tries 14 candidates, -63 through -50 (unsigned 193 through 206).
        for (int i = -63; i < -49; i++)
        {
            nonce[700] = (byte) i;
            if (sha1Prefix(nonce) == -904760262)
            {
                break;
            }
        }
        for (int i = -110; i < -87; i++)
        {
            nonce[701] = (byte) i;
            if (sha1Prefix(nonce) == 2130631893)
            {
                break;
            }
        }
        for (int i = -123; i < -104; i++)
        {
            nonce[702] = (byte) i;
            if (sha1Prefix(nonce) == 749633417)
            {
                break;
            }
        }
        for (int i = -123; i < -105; i++)
        {
            nonce[703] = (byte) i;
            if (sha1Prefix(nonce) == 260874957)
            {
                break;
            }
        }
        for (int i = -30; i < -17; i++)
        {
            nonce[704] = (byte) i;
            if (sha1Prefix(nonce) == -341353713)
            {
                break;
            }
        }
        for (int i = 90; i < 100; i++)
        {
            nonce[705] = (byte) i;
            if (sha1Prefix(nonce) == 371236861)
            {
                break;
            }
        }
        for (int i = -107; i < -98; i++)
        {
            nonce[706] = (byte) i;
            if (sha1Prefix(nonce) == -228781939)
            {
                break;
            }
        }
        for (int i = -26; i < -6; i++)
        {
            nonce[707] = (byte) i;
            if (sha1Prefix(nonce) == 2028113595)
            {
                break;
            }
        }
        for (int i = -100; i < -79; i++)
        {
            nonce[708] = (byte) i;
            if (sha1Prefix(nonce) == -1178545791)
            {
                break;
            }
        }
        for (int i = 111; i < 128; i++)
        {
            nonce[709] = (byte) i;
            if (sha1Prefix(nonce) == 1198980581)
            {
                break;
            }
        }
        for (int i = -22; i < -4; i++)
        {
            nonce[710] = (byte) i;
            if (sha1Prefix(nonce) == -1927025317)
            {
                break;
            }
        }
        // Position 711 tries 21 candidates, -11 through 9.
        for (int i = -11; i < 10; i++)
        {
            nonce[711] = (byte) i;
            if (sha1Prefix(nonce) == 1725687451)
            {
                break;
            }
        }
        for (int i = -127; i < -108; i++)
        {
            nonce[712] = (byte) i;
            if (sha1Prefix(nonce) == -64140883)
            {
                break;
            }
        }
        for (int i = 103; i < 111; i++)
        {
            nonce[713] = (byte) i;
            if (sha1Prefix(nonce) == 1013572382)
            {
                break;
            }
        }
        for (int i = 79; i < 90; i++)
        {
            nonce[714] = (byte) i;
            if (sha1Prefix(nonce) == 255548069)
            {
                break;
            }
        }
        for (int i = -34; i < -11; i++)
        {
            nonce[715] = (byte) i;
            if (sha1Prefix(nonce) == -623885181)
            {
                break;
            }
        }
        for (int i = -118; i < -105; i++)
        {
            nonce[716] = (byte) i;
            if (sha1Prefix(nonce) == 2008696916)
            {
                break;
            }
        }
        for (int i = 94; i < 110; i++)
        {
            nonce[717] = (byte) i;
            if (sha1Prefix(nonce) == -1388591550)
            {
                break;
            }
        }
        for (int i = 55; i < 85; i++)
        {
            nonce[718] = (byte) i;
            if (sha1Prefix(nonce) == -1057311278)
            {
                break;
            }
        }
        for (int i = -77; i < -53; i++)
        {
            nonce[719] = (byte) i;
            if (sha1Prefix(nonce) == -931261613)
            {
                break;
            }
        }
        for (int i = 63; i < 87; i++)
        {
            nonce[720] = (byte) i;
            if (sha1Prefix(nonce) == -599693796)
            {
                break;
            }
        }
        for (int i = 95; i < 120; i++)
        {
            nonce[721] = (byte) i;
            if (sha1Prefix(nonce) == 1253949588)
            {
                break;
            }
        }
        for (int i = -48; i < -31; i++)
        {
            nonce[722] = (byte) i;
            if (sha1Prefix(nonce) == -1370329573)
            {
                break;
            }
        }
        // Position 723 tries three candidates, -79 through -77 (unsigned 177 through 179).
        for (int i = -79; i < -76; i++)
        {
            nonce[723] = (byte) i;
            if (sha1Prefix(nonce) == -1205753691)
            {
                break;
            }
        }
        for (int i = -65; i < -50; i++)
        {
            nonce[724] = (byte) i;
            if (sha1Prefix(nonce) == -1742460143)
            {
                break;
            }
        }
        for (int i = -118; i < -106; i++)
        {
            nonce[725] = (byte) i;
            if (sha1Prefix(nonce) == 458307515)
            {
                break;
            }
        }
        for (int i = 14; i < 44; i++)
        {
            nonce[726] = (byte) i;
            if (sha1Prefix(nonce) == -2002610368)
            {
                break;
            }
        }
        // Position 727 tries 16 candidates, -6 through 9.
        for (int i = -6; i < 10; i++)
        {
            nonce[727] = (byte) i;
            if (sha1Prefix(nonce) == 2009341886)
            {
                break;
            }
        }
        for (int i = 28; i < 45; i++)
        {
            nonce[728] = (byte) i;
            if (sha1Prefix(nonce) == 394341156)
            {
                break;
            }
        }
        for (int i = -90; i < -70; i++)
        {
            nonce[729] = (byte) i;
            if (sha1Prefix(nonce) == -15667870)
            {
                break;
            }
        }
        // Position 730 tries three candidates, -92 through -90 (unsigned 164 through 166).
        for (int i = -92; i < -89; i++)
        {
            nonce[730] = (byte) i;
            if (sha1Prefix(nonce) == 1539115336)
            {
                break;
            }
        }
        for (int i = -87; i < -64; i++)
        {
            nonce[731] = (byte) i;
            if (sha1Prefix(nonce) == 1418844527)
            {
                break;
            }
        }
        for (int i = -31; i < -15; i++)
        {
            nonce[732] = (byte) i;
            if (sha1Prefix(nonce) == 1287693300)
            {
                break;
            }
        }
        for (int i = 123; i < 128; i++)
        {
            nonce[733] = (byte) i;
            if (sha1Prefix(nonce) == 792824872)
            {
                break;
            }
        }
        for (int i = -128; i < -122; i++)
        {
            nonce[734] = (byte) i;
            if (sha1Prefix(nonce) == -89910217)
            {
                break;
            }
        }
        // Position 735 tries 19 candidates, -6 through 12.
        for (int i = -6; i < 13; i++)
        {
            nonce[735] = (byte) i;
            if (sha1Prefix(nonce) == -360039213)
            {
                break;
            }
        }
        for (int i = -43; i < -17; i++)
        {
            nonce[736] = (byte) i;
            if (sha1Prefix(nonce) == 947159643)
            {
                break;
            }
        }
        for (int i = 22; i < 33; i++)
        {
            nonce[737] = (byte) i;
            if (sha1Prefix(nonce) == -745582659)
            {
                break;
            }
        }
        for (int i = 96; i < 113; i++)
        {
            nonce[738] = (byte) i;
            if (sha1Prefix(nonce) == -1209649202)
            {
                break;
            }
        }
        for (int i = -47; i < -32; i++)
        {
            nonce[739] = (byte) i;
            if (sha1Prefix(nonce) == 795238651)
            {
                break;
            }
        }
        for (int i = -109; i < -98; i++)
        {
            nonce[740] = (byte) i;
            if (sha1Prefix(nonce) == 1825712699)
            {
                break;
            }
        }
        for (int i = -128; i < -118; i++)
        {
            nonce[741] = (byte) i;
            if (sha1Prefix(nonce) == 361020231)
            {
                break;
            }
        }
        for (int i = -123; i < -99; i++)
        {
            nonce[742] = (byte) i;
            if (sha1Prefix(nonce) == 1258012141)
            {
                break;
            }
        }
        for (int i = 77; i < 96; i++)
        {
            nonce[743] = (byte) i;
            if (sha1Prefix(nonce) == -2050293548)
            {
                break;
            }
        }
        // The range for position 744 holds a single value, 48. It is written and kept whatever the
        // check returns.
        for (int i = 48; i < 49; i++)
        {
            nonce[744] = (byte) i;
            if (sha1Prefix(nonce) == -501684356)
            {
                break;
            }
        }
        for (int i = -128; i < -116; i++)
        {
            nonce[745] = (byte) i;
            if (sha1Prefix(nonce) == -450001835)
            {
                break;
            }
        }
        // Position 746 tries 18 candidates, -1 through 16.
        for (int i = -1; i < 17; i++)
        {
            nonce[746] = (byte) i;
            if (sha1Prefix(nonce) == -1190704150)
            {
                break;
            }
        }
        for (int i = -88; i < -72; i++)
        {
            nonce[747] = (byte) i;
            if (sha1Prefix(nonce) == 1680351695)
            {
                break;
            }
        }
        for (int i = 115; i < 128; i++)
        {
            nonce[748] = (byte) i;
            if (sha1Prefix(nonce) == -1676667750)
            {
                break;
            }
        }
        for (int i = -52; i < -40; i++)
        {
            nonce[749] = (byte) i;
            if (sha1Prefix(nonce) == 552204999)
            {
                break;
            }
        }
        for (int i = 68; i < 89; i++)
        {
            nonce[750] = (byte) i;
            if (sha1Prefix(nonce) == -461737977)
            {
                break;
            }
        }
        for (int i = -128; i < -111; i++)
        {
            nonce[751] = (byte) i;
            if (sha1Prefix(nonce) == -1361163862)
            {
                break;
            }
        }
        for (int i = -94; i < -70; i++)
        {
            nonce[752] = (byte) i;
            if (sha1Prefix(nonce) == 906877705)
            {
                break;
            }
        }
        for (int i = 34; i < 53; i++)
        {
            nonce[753] = (byte) i;
            if (sha1Prefix(nonce) == 1509593381)
            {
                break;
            }
        }
        for (int i = -18; i < -3; i++)
        {
            nonce[754] = (byte) i;
            if (sha1Prefix(nonce) == 1749709528)
            {
                break;
            }
        }
        // Position 755 has 31 candidates, -90 through -60 (unsigned 166 through 196).
        for (int i = -90; i < -59; i++)
        {
            nonce[755] = (byte) i;
            if (sha1Prefix(nonce) == -869116814)
            {
                break;
            }
        }
        for (int i = 46; i < 61; i++)
        {
            nonce[756] = (byte) i;
            if (sha1Prefix(nonce) == -1345428392)
            {
                break;
            }
        }
        for (int i = -125; i < -111; i++)
        {
            nonce[757] = (byte) i;
            if (sha1Prefix(nonce) == 716607522)
            {
                break;
            }
        }
        for (int i = -58; i < -31; i++)
        {
            nonce[758] = (byte) i;
            if (sha1Prefix(nonce) == -605066645)
            {
                break;
            }
        }
        for (int i = -29; i < -11; i++)
        {
            nonce[759] = (byte) i;
            if (sha1Prefix(nonce) == -578278763)
            {
                break;
            }
        }
        for (int i = -87; i < -67; i++)
        {
            nonce[760] = (byte) i;
            if (sha1Prefix(nonce) == -1253107994)
            {
                break;
            }
        }
        for (int i = 2; i < 9; i++)
        {
            nonce[761] = (byte) i;
            if (sha1Prefix(nonce) == -48378762)
            {
                break;
            }
        }
        for (int i = 108; i < 119; i++)
        {
            nonce[762] = (byte) i;
            if (sha1Prefix(nonce) == -1626616104)
            {
                break;
            }
        }
        for (int i = 25; i < 38; i++)
        {
            nonce[763] = (byte) i;
            if (sha1Prefix(nonce) == 738129309)
            {
                break;
            }
        }
        // Position 764 tries 17 candidates, -13 through 3.
        for (int i = -13; i < 4; i++)
        {
            nonce[764] = (byte) i;
            if (sha1Prefix(nonce) == -1207446846)
            {
                break;
            }
        }
        for (int i = 40; i < 47; i++)
        {
            nonce[765] = (byte) i;
            if (sha1Prefix(nonce) == -1554976791)
            {
                break;
            }
        }
        for (int i = -121; i < -104; i++)
        {
            nonce[766] = (byte) i;
            if (sha1Prefix(nonce) == 1669532624)
            {
                break;
            }
        }
        // Position 767 starts at 0 and tries nine candidates through 8. Position 766's target
        // differs, so if position 766 matched, the try at 0 fails.
        for (int i = 0; i < 9; i++)
        {
            nonce[767] = (byte) i;
            if (sha1Prefix(nonce) == -392013486)
            {
                break;
            }
        }
        for (int i = 40; i < 55; i++)
        {
            nonce[768] = (byte) i;
            if (sha1Prefix(nonce) == -1703502034)
            {
                break;
            }
        }
        for (int i = 78; i < 86; i++)
        {
            nonce[769] = (byte) i;
            if (sha1Prefix(nonce) == -1090042532)
            {
                break;
            }
        }
        for (int i = -60; i < -41; i++)
        {
            nonce[770] = (byte) i;
            if (sha1Prefix(nonce) == -1906158677)
            {
                break;
            }
        }
        // Position 771 starts at 0 and tries 14 candidates through 13. Position 770's target
        // differs, so if position 770 matched, the try at 0 fails.
        for (int i = 0; i < 14; i++)
        {
            nonce[771] = (byte) i;
            if (sha1Prefix(nonce) == -713879580)
            {
                break;
            }
        }
        for (int i = 118; i < 128; i++)
        {
            nonce[772] = (byte) i;
            if (sha1Prefix(nonce) == -1161092441)
            {
                break;
            }
        }
        for (int i = -39; i < -35; i++)
        {
            nonce[773] = (byte) i;
            if (sha1Prefix(nonce) == 1033305806)
            {
                break;
            }
        }
        for (int i = -105; i < -97; i++)
        {
            nonce[774] = (byte) i;
            if (sha1Prefix(nonce) == 890055432)
            {
                break;
            }
        }
        for (int i = -97; i < -87; i++)
        {
            nonce[775] = (byte) i;
            if (sha1Prefix(nonce) == 76282776)
            {
                break;
            }
        }
        for (int i = 8; i < 26; i++)
        {
            nonce[776] = (byte) i;
            if (sha1Prefix(nonce) == 1596199210)
            {
                break;
            }
        }
        for (int i = 86; i < 104; i++)
        {
            nonce[777] = (byte) i;
            if (sha1Prefix(nonce) == -1154365914)
            {
                break;
            }
        }
        for (int i = -126; i < -104; i++)
        {
            nonce[778] = (byte) i;
            if (sha1Prefix(nonce) == -487754885)
            {
                break;
            }
        }
        for (int i = -83; i < -55; i++)
        {
            nonce[779] = (byte) i;
            if (sha1Prefix(nonce) == 824191934)
            {
                break;
            }
        }
        for (int i = 19; i < 37; i++)
        {
            nonce[780] = (byte) i;
            if (sha1Prefix(nonce) == 1519861304)
            {
                break;
            }
        }
        for (int i = 40; i < 50; i++)
        {
            nonce[781] = (byte) i;
            if (sha1Prefix(nonce) == -1413094708)
            {
                break;
            }
        }
        for (int i = 35; i < 57; i++)
        {
            nonce[782] = (byte) i;
            if (sha1Prefix(nonce) == -1068801850)
            {
                break;
            }
        }
        // Position 783 tries 22 candidates, -18 through 3.
        for (int i = -18; i < 4; i++)
        {
            nonce[783] = (byte) i;
            if (sha1Prefix(nonce) == -365635440)
            {
                break;
            }
        }
        for (int i = -36; i < -29; i++)
        {
            nonce[784] = (byte) i;
            if (sha1Prefix(nonce) == 1988865910)
            {
                break;
            }
        }
        for (int i = 95; i < 109; i++)
        {
            nonce[785] = (byte) i;
            if (sha1Prefix(nonce) == 372476526)
            {
                break;
            }
        }
        for (int i = 77; i < 98; i++)
        {
            nonce[786] = (byte) i;
            if (sha1Prefix(nonce) == 2144158757)
            {
                break;
            }
        }
        for (int i = 11; i < 26; i++)
        {
            nonce[787] = (byte) i;
            if (sha1Prefix(nonce) == 1158242410)
            {
                break;
            }
        }
        for (int i = -72; i < -57; i++)
        {
            nonce[788] = (byte) i;
            if (sha1Prefix(nonce) == 763524337)
            {
                break;
            }
        }
        for (int i = 99; i < 109; i++)
        {
            nonce[789] = (byte) i;
            if (sha1Prefix(nonce) == 31383409)
            {
                break;
            }
        }
        for (int i = 107; i < 111; i++)
        {
            nonce[790] = (byte) i;
            if (sha1Prefix(nonce) == -1203782352)
            {
                break;
            }
        }
        for (int i = 53; i < 79; i++)
        {
            nonce[791] = (byte) i;
            if (sha1Prefix(nonce) == 424215313)
            {
                break;
            }
        }
        for (int i = 90; i < 101; i++)
        {
            nonce[792] = (byte) i;
            if (sha1Prefix(nonce) == -1084147212)
            {
                break;
            }
        }
        for (int i = 14; i < 29; i++)
        {
            nonce[793] = (byte) i;
            if (sha1Prefix(nonce) == 1691253259)
            {
                break;
            }
        }
        for (int i = 3; i < 13; i++)
        {
            nonce[794] = (byte) i;
            if (sha1Prefix(nonce) == -885018175)
            {
                break;
            }
        }
        for (int i = -43; i < -16; i++)
        {
            nonce[795] = (byte) i;
            if (sha1Prefix(nonce) == 1746565593)
            {
                break;
            }
        }
        for (int i = -61; i < -39; i++)
        {
            nonce[796] = (byte) i;
            if (sha1Prefix(nonce) == -808093126)
            {
                break;
            }
        }
        for (int i = 9; i < 33; i++)
        {
            nonce[797] = (byte) i;
            if (sha1Prefix(nonce) == 1602392615)
            {
                break;
            }
        }
        // Position 798 has two candidates, -128 and -127 (unsigned 128 and 129), at the bottom of
        // the byte range.
        for (int i = -128; i < -126; i++)
        {
            nonce[798] = (byte) i;
            if (sha1Prefix(nonce) == -581065934)
            {
                break;
            }
        }
        for (int i = 72; i < 98; i++)
        {
            nonce[799] = (byte) i;
            if (sha1Prefix(nonce) == 770829298)
            {
                break;
            }
        }
        // Position 800 tries 19 candidates, -17 through 1.
        for (int i = -17; i < 2; i++)
        {
            nonce[800] = (byte) i;
            if (sha1Prefix(nonce) == -218955321)
            {
                break;
            }
        }
        for (int i = -23; i < -17; i++)
        {
            nonce[801] = (byte) i;
            if (sha1Prefix(nonce) == -1920633071)
            {
                break;
            }
        }
        for (int i = -90; i < -84; i++)
        {
            nonce[802] = (byte) i;
            if (sha1Prefix(nonce) == 1556383054)
            {
                break;
            }
        }
        for (int i = -58; i < -32; i++)
        {
            nonce[803] = (byte) i;
            if (sha1Prefix(nonce) == -1807010093)
            {
                break;
            }
        }
        // Position 804 tries 24 candidates, -5 through 18.
        for (int i = -5; i < 19; i++)
        {
            nonce[804] = (byte) i;
            if (sha1Prefix(nonce) == -1119236761)
            {
                break;
            }
        }
        for (int i = -128; i < -101; i++)
        {
            nonce[805] = (byte) i;
            if (sha1Prefix(nonce) == 1471533377)
            {
                break;
            }
        }
        // Position 806 tries three candidates, 64 through 66.
        for (int i = 64; i < 67; i++)
        {
            nonce[806] = (byte) i;
            if (sha1Prefix(nonce) == 1646425195)
            {
                break;
            }
        }
        for (int i = 85; i < 103; i++)
        {
            nonce[807] = (byte) i;
            if (sha1Prefix(nonce) == -923311717)
            {
                break;
            }
        }
        for (int i = -123; i < -101; i++)
        {
            nonce[808] = (byte) i;
            if (sha1Prefix(nonce) == 1168206643)
            {
                break;
            }
        }
        for (int i = 101; i < 119; i++)
        {
            nonce[809] = (byte) i;
            if (sha1Prefix(nonce) == -1788691893)
            {
                break;
            }
        }
        for (int i = 89; i < 115; i++)
        {
            nonce[810] = (byte) i;
            if (sha1Prefix(nonce) == 465365219)
            {
                break;
            }
        }
        for (int i = -50; i < -30; i++)
        {
            nonce[811] = (byte) i;
            if (sha1Prefix(nonce) == -526157783)
            {
                break;
            }
        }
        for (int i = -79; i < -55; i++)
        {
            nonce[812] = (byte) i;
            if (sha1Prefix(nonce) == 657997964)
            {
                break;
            }
        }
        for (int i = 21; i < 28; i++)
        {
            nonce[813] = (byte) i;
            if (sha1Prefix(nonce) == -688583045)
            {
                break;
            }
        }
        for (int i = -86; i < -70; i++)
        {
            nonce[814] = (byte) i;
            if (sha1Prefix(nonce) == -183077815)
            {
                break;
            }
        }
        for (int i = 37; i < 47; i++)
        {
            nonce[815] = (byte) i;
            if (sha1Prefix(nonce) == -1679395170)
            {
                break;
            }
        }
        for (int i = -99; i < -88; i++)
        {
            nonce[816] = (byte) i;
            if (sha1Prefix(nonce) == -483792997)
            {
                break;
            }
        }
        for (int i = -28; i < -22; i++)
        {
            nonce[817] = (byte) i;
            if (sha1Prefix(nonce) == 524713556)
            {
                break;
            }
        }
        for (int i = 74; i < 80; i++)
        {
            nonce[818] = (byte) i;
            if (sha1Prefix(nonce) == 78000902)
            {
                break;
            }
        }
        for (int i = -82; i < -67; i++)
        {
            nonce[819] = (byte) i;
            if (sha1Prefix(nonce) == -1882638879)
            {
                break;
            }
        }
        // Position 820 tries seven candidates, -57 through -51 (unsigned 199 through 205). The
        // next loop checks the same target.
        for (int i = -57; i < -50; i++)
        {
            nonce[820] = (byte) i;
            if (sha1Prefix(nonce) == -1829570268)
            {
                break;
            }
        }
        // Position 821 uses the same target as position 820. If position 820 matched, the try at 0
        // in -7 through 13 restores the matched buffer. The loop stops at 0 at the latest, so
        // nonce[821] stays 0 unless an earlier candidate also happens to match.
        for (int i = -7; i < 14; i++)
        {
            nonce[821] = (byte) i;
            if (sha1Prefix(nonce) == -1829570268)
            {
                break;
            }
        }
        for (int i = -46; i < -39; i++)
        {
            nonce[822] = (byte) i;
            if (sha1Prefix(nonce) == 1394032835)
            {
                break;
            }
        }
        for (int i = -57; i < -52; i++)
        {
            nonce[823] = (byte) i;
            if (sha1Prefix(nonce) == 595572312)
            {
                break;
            }
        }
        for (int i = 114; i < 128; i++)
        {
            nonce[824] = (byte) i;
            if (sha1Prefix(nonce) == 3774533)
            {
                break;
            }
        }
        for (int i = -63; i < -49; i++)
        {
            nonce[825] = (byte) i;
            if (sha1Prefix(nonce) == -98140053)
            {
                break;
            }
        }
        for (int i = -32; i < -7; i++)
        {
            nonce[826] = (byte) i;
            if (sha1Prefix(nonce) == -1615319296)
            {
                break;
            }
        }
        for (int i = -95; i < -82; i++)
        {
            nonce[827] = (byte) i;
            if (sha1Prefix(nonce) == 297132099)
            {
                break;
            }
        }
        for (int i = -116; i < -106; i++)
        {
            nonce[828] = (byte) i;
            if (sha1Prefix(nonce) == 2029143144)
            {
                break;
            }
        }
        for (int i = 9; i < 18; i++)
        {
            nonce[829] = (byte) i;
            if (sha1Prefix(nonce) == 1808497494)
            {
                break;
            }
        }
        for (int i = -56; i < -29; i++)
        {
            nonce[830] = (byte) i;
            if (sha1Prefix(nonce) == -120379071)
            {
                break;
            }
        }
        for (int i = 21; i < 45; i++)
        {
            nonce[831] = (byte) i;
            if (sha1Prefix(nonce) == 468139353)
            {
                break;
            }
        }
        for (int i = -128; i < -117; i++)
        {
            nonce[832] = (byte) i;
            if (sha1Prefix(nonce) == 1908231513)
            {
                break;
            }
        }
        for (int i = -30; i < -10; i++)
        {
            nonce[833] = (byte) i;
            if (sha1Prefix(nonce) == 1672431213)
            {
                break;
            }
        }
        for (int i = -72; i < -49; i++)
        {
            nonce[834] = (byte) i;
            if (sha1Prefix(nonce) == -190089725)
            {
                break;
            }
        }
        for (int i = -15; i < -6; i++)
        {
            nonce[835] = (byte) i;
            if (sha1Prefix(nonce) == -390024921)
            {
                break;
            }
        }
        for (int i = -29; i < -17; i++)
        {
            nonce[836] = (byte) i;
            if (sha1Prefix(nonce) == -2098936102)
            {
                break;
            }
        }
        for (int i = 96; i < 110; i++)
        {
            nonce[837] = (byte) i;
            if (sha1Prefix(nonce) == -1888563080)
            {
                break;
            }
        }
        for (int i = 84; i < 93; i++)
        {
            nonce[838] = (byte) i;
            if (sha1Prefix(nonce) == 392750979)
            {
                break;
            }
        }
        for (int i = 58; i < 71; i++)
        {
            nonce[839] = (byte) i;
            if (sha1Prefix(nonce) == 864770239)
            {
                break;
            }
        }
        for (int i = -127; i < -108; i++)
        {
            nonce[840] = (byte) i;
            if (sha1Prefix(nonce) == 1341740153)
            {
                break;
            }
        }
        for (int i = -43; i < -14; i++)
        {
            nonce[841] = (byte) i;
            if (sha1Prefix(nonce) == 1965339414)
            {
                break;
            }
        }
        for (int i = 80; i < 94; i++)
        {
            nonce[842] = (byte) i;
            if (sha1Prefix(nonce) == -1966992712)
            {
                break;
            }
        }
        for (int i = -118; i < -92; i++)
        {
            nonce[843] = (byte) i;
            if (sha1Prefix(nonce) == 917334876)
            {
                break;
            }
        }
        for (int i = 64; i < 88; i++)
        {
            nonce[844] = (byte) i;
            if (sha1Prefix(nonce) == -833591118)
            {
                break;
            }
        }
        for (int i = -118; i < -107; i++)
        {
            nonce[845] = (byte) i;
            if (sha1Prefix(nonce) == -459462227)
            {
                break;
            }
        }
        for (int i = 11; i < 22; i++)
        {
            nonce[846] = (byte) i;
            if (sha1Prefix(nonce) == -1291996436)
            {
                break;
            }
        }
        for (int i = -82; i < -73; i++)
        {
            nonce[847] = (byte) i;
            if (sha1Prefix(nonce) == 290551585)
            {
                break;
            }
        }
        for (int i = -114; i < -86; i++)
        {
            nonce[848] = (byte) i;
            if (sha1Prefix(nonce) == -1110690703)
            {
                break;
            }
        }
        for (int i = 19; i < 36; i++)
        {
            nonce[849] = (byte) i;
            if (sha1Prefix(nonce) == 1930190833)
            {
                break;
            }
        }
        for (int i = 88; i < 102; i++)
        {
            nonce[850] = (byte) i;
            if (sha1Prefix(nonce) == 416229352)
            {
                break;
            }
        }
        for (int i = 78; i < 99; i++)
        {
            nonce[851] = (byte) i;
            if (sha1Prefix(nonce) == 206735661)
            {
                break;
            }
        }
        for (int i = 64; i < 82; i++)
        {
            nonce[852] = (byte) i;
            if (sha1Prefix(nonce) == 1276233700)
            {
                break;
            }
        }
        for (int i = -128; i < -113; i++)
        {
            nonce[853] = (byte) i;
            if (sha1Prefix(nonce) == 1579651040)
            {
                break;
            }
        }
        for (int i = -54; i < -39; i++)
        {
            nonce[854] = (byte) i;
            if (sha1Prefix(nonce) == -60409473)
            {
                break;
            }
        }
        for (int i = 74; i < 95; i++)
        {
            nonce[855] = (byte) i;
            if (sha1Prefix(nonce) == -773943887)
            {
                break;
            }
        }
        for (int i = 55; i < 59; i++)
        {
            nonce[856] = (byte) i;
            if (sha1Prefix(nonce) == -792606293)
            {
                break;
            }
        }
        for (int i = 42; i < 71; i++)
        {
            nonce[857] = (byte) i;
            if (sha1Prefix(nonce) == -570397645)
            {
                break;
            }
        }
        for (int i = -85; i < -69; i++)
        {
            nonce[858] = (byte) i;
            if (sha1Prefix(nonce) == -1436328980)
            {
                break;
            }
        }
        for (int i = -53; i < -30; i++)
        {
            nonce[859] = (byte) i;
            if (sha1Prefix(nonce) == -749528005)
            {
                break;
            }
        }
        for (int i = 86; i < 90; i++)
        {
            nonce[860] = (byte) i;
            if (sha1Prefix(nonce) == 1577070847)
            {
                break;
            }
        }
        for (int i = -31; i < -6; i++)
        {
            nonce[861] = (byte) i;
            if (sha1Prefix(nonce) == -1173932274)
            {
                break;
            }
        }
        for (int i = 75; i < 84; i++)
        {
            nonce[862] = (byte) i;
            if (sha1Prefix(nonce) == 2052930737)
            {
                break;
            }
        }
        for (int i = -119; i < -100; i++)
        {
            nonce[863] = (byte) i;
            if (sha1Prefix(nonce) == 370636681)
            {
                break;
            }
        }
        for (int i = 69; i < 79; i++)
        {
            nonce[864] = (byte) i;
            if (sha1Prefix(nonce) == 1375294554)
            {
                break;
            }
        }
        for (int i = 90; i < 98; i++)
        {
            nonce[865] = (byte) i;
            if (sha1Prefix(nonce) == 1117877717)
            {
                break;
            }
        }
        for (int i = -43; i < -19; i++)
        {
            nonce[866] = (byte) i;
            if (sha1Prefix(nonce) == 988616403)
            {
                break;
            }
        }
        for (int i = 28; i < 34; i++)
        {
            nonce[867] = (byte) i;
            if (sha1Prefix(nonce) == 383311043)
            {
                break;
            }
        }
        for (int i = 109; i < 119; i++)
        {
            nonce[868] = (byte) i;
            if (sha1Prefix(nonce) == -895630497)
            {
                break;
            }
        }
        for (int i = -34; i < -19; i++)
        {
            nonce[869] = (byte) i;
            if (sha1Prefix(nonce) == 972416898)
            {
                break;
            }
        }
        for (int i = 84; i < 95; i++)
        {
            nonce[870] = (byte) i;
            if (sha1Prefix(nonce) == -110271392)
            {
                break;
            }
        }
        for (int i = -80; i < -58; i++)
        {
            nonce[871] = (byte) i;
            if (sha1Prefix(nonce) == 1204046088)
            {
                break;
            }
        }
        for (int i = 72; i < 92; i++)
        {
            nonce[872] = (byte) i;
            if (sha1Prefix(nonce) == -242993739)
            {
                break;
            }
        }
        for (int i = 45; i < 66; i++)
        {
            nonce[873] = (byte) i;
            if (sha1Prefix(nonce) == -2033866548)
            {
                break;
            }
        }
        for (int i = 100; i < 109; i++)
        {
            nonce[874] = (byte) i;
            if (sha1Prefix(nonce) == -958947910)
            {
                break;
            }
        }
        for (int i = -27; i < -11; i++)
        {
            nonce[875] = (byte) i;
            if (sha1Prefix(nonce) == -239833893)
            {
                break;
            }
        }
        // Position 876 tries 15 candidates, -3 through 11.
        for (int i = -3; i < 12; i++)
        {
            nonce[876] = (byte) i;
            if (sha1Prefix(nonce) == -241090910)
            {
                break;
            }
        }
        for (int i = -24; i < -18; i++)
        {
            nonce[877] = (byte) i;
            if (sha1Prefix(nonce) == -1520838707)
            {
                break;
            }
        }
        for (int i = 112; i < 116; i++)
        {
            nonce[878] = (byte) i;
            if (sha1Prefix(nonce) == 1976081980)
            {
                break;
            }
        }
        // Position 879 tries 17 candidates, -15 through 1.
        for (int i = -15; i < 2; i++)
        {
            nonce[879] = (byte) i;
            if (sha1Prefix(nonce) == 694141340)
            {
                break;
            }
        }
        for (int i = -44; i < -26; i++)
        {
            nonce[880] = (byte) i;
            if (sha1Prefix(nonce) == 1223683479)
            {
                break;
            }
        }
        for (int i = 41; i < 54; i++)
        {
            nonce[881] = (byte) i;
            if (sha1Prefix(nonce) == 1853088831)
            {
                break;
            }
        }
        for (int i = -48; i < -19; i++)
        {
            nonce[882] = (byte) i;
            if (sha1Prefix(nonce) == 1465579462)
            {
                break;
            }
        }
        for (int i = 28; i < 43; i++)
        {
            nonce[883] = (byte) i;
            if (sha1Prefix(nonce) == 1276643575)
            {
                break;
            }
        }
        for (int i = -128; i < -114; i++)
        {
            nonce[884] = (byte) i;
            if (sha1Prefix(nonce) == 757767373)
            {
                break;
            }
        }
        // Position 885 tries 17 candidates, -17 through -1. 0 is excluded, so the fallback is -1.
        for (int i = -17; i < 0; i++)
        {
            nonce[885] = (byte) i;
            if (sha1Prefix(nonce) == 1365798597)
            {
                break;
            }
        }
        for (int i = 60; i < 72; i++)
        {
            nonce[886] = (byte) i;
            if (sha1Prefix(nonce) == -927393603)
            {
                break;
            }
        }
        for (int i = -90; i < -72; i++)
        {
            nonce[887] = (byte) i;
            if (sha1Prefix(nonce) == 1232548731)
            {
                break;
            }
        }
        for (int i = 101; i < 113; i++)
        {
            nonce[888] = (byte) i;
            if (sha1Prefix(nonce) == 1967353142)
            {
                break;
            }
        }
        for (int i = -110; i < -100; i++)
        {
            nonce[889] = (byte) i;
            if (sha1Prefix(nonce) == -1709695210)
            {
                break;
            }
        }
        for (int i = 110; i < 128; i++)
        {
            nonce[890] = (byte) i;
            if (sha1Prefix(nonce) == 923723904)
            {
                break;
            }
        }
        for (int i = 52; i < 56; i++)
        {
            nonce[891] = (byte) i;
            if (sha1Prefix(nonce) == -878352878)
            {
                break;
            }
        }
        for (int i = -110; i < -96; i++)
        {
            nonce[892] = (byte) i;
            if (sha1Prefix(nonce) == 1573847769)
            {
                break;
            }
        }
        for (int i = 50; i < 62; i++)
        {
            nonce[893] = (byte) i;
            if (sha1Prefix(nonce) == -1809870965)
            {
                break;
            }
        }
        for (int i = 44; i < 59; i++)
        {
            nonce[894] = (byte) i;
            if (sha1Prefix(nonce) == -299943705)
            {
                break;
            }
        }
        // Position 895 tries 22 candidates, -8 through 13.
        for (int i = -8; i < 14; i++)
        {
            nonce[895] = (byte) i;
            if (sha1Prefix(nonce) == -477066615)
            {
                break;
            }
        }
        for (int i = 96; i < 113; i++)
        {
            nonce[896] = (byte) i;
            if (sha1Prefix(nonce) == -146506140)
            {
                break;
            }
        }
        for (int i = 34; i < 42; i++)
        {
            nonce[897] = (byte) i;
            if (sha1Prefix(nonce) == -287388540)
            {
                break;
            }
        }
        for (int i = -46; i < -33; i++)
        {
            nonce[898] = (byte) i;
            if (sha1Prefix(nonce) == -1264252289)
            {
                break;
            }
        }
        for (int i = 110; i < 128; i++)
        {
            nonce[899] = (byte) i;
            if (sha1Prefix(nonce) == -1281212054)
            {
                break;
            }
        }
        // Position 900 tries 22 candidates, 41 through 62.
        for (int i = 41; i < 63; i++)
        {
            nonce[900] = (byte) i;
            if (sha1Prefix(nonce) == 985324244)
            {
                break;
            }
        }
        // Position 901 tries 23 candidates, -14 through 8.
        for (int i = -14; i < 9; i++)
        {
            nonce[901] = (byte) i;
            if (sha1Prefix(nonce) == -1820301431)
            {
                break;
            }
        }
        for (int i = 89; i < 99; i++)
        {
            nonce[902] = (byte) i;
            if (sha1Prefix(nonce) == 846274869)
            {
                break;
            }
        }
        // Position 903 tries 30 candidates, -28 through 1.
        for (int i = -28; i < 2; i++)
        {
            nonce[903] = (byte) i;
            if (sha1Prefix(nonce) == 787783128)
            {
                break;
            }
        }
        for (int i = 101; i < 120; i++)
        {
            nonce[904] = (byte) i;
            if (sha1Prefix(nonce) == 1377447741)
            {
                break;
            }
        }
        for (int i = 43; i < 58; i++)
        {
            nonce[905] = (byte) i;
            if (sha1Prefix(nonce) == -1659205620)
            {
                break;
            }
        }
        for (int i = -59; i < -50; i++)
        {
            nonce[906] = (byte) i;
            if (sha1Prefix(nonce) == -378955560)
            {
                break;
            }
        }
        for (int i = -40; i < -23; i++)
        {
            nonce[907] = (byte) i;
            if (sha1Prefix(nonce) == 421570918)
            {
                break;
            }
        }
        for (int i = 35; i < 51; i++)
        {
            nonce[908] = (byte) i;
            if (sha1Prefix(nonce) == 2064408614)
            {
                break;
            }
        }
        for (int i = 67; i < 81; i++)
        {
            nonce[909] = (byte) i;
            if (sha1Prefix(nonce) == -341719286)
            {
                break;
            }
        }
        for (int i = -54; i < -34; i++)
        {
            nonce[910] = (byte) i;
            if (sha1Prefix(nonce) == 1191689998)
            {
                break;
            }
        }
        for (int i = 69; i < 91; i++)
        {
            nonce[911] = (byte) i;
            if (sha1Prefix(nonce) == 544436625)
            {
                break;
            }
        }
        for (int i = 92; i < 118; i++)
        {
            nonce[912] = (byte) i;
            if (sha1Prefix(nonce) == 31794696)
            {
                break;
            }
        }
        for (int i = 116; i < 128; i++)
        {
            nonce[913] = (byte) i;
            if (sha1Prefix(nonce) == 878645126)
            {
                break;
            }
        }
        for (int i = -52; i < -38; i++)
        {
            nonce[914] = (byte) i;
            if (sha1Prefix(nonce) == 939701422)
            {
                break;
            }
        }
        for (int i = -103; i < -88; i++)
        {
            nonce[915] = (byte) i;
            if (sha1Prefix(nonce) == -451701970)
            {
                break;
            }
        }
        for (int i = -83; i < -68; i++)
        {
            nonce[916] = (byte) i;
            if (sha1Prefix(nonce) == 1632774954)
            {
                break;
            }
        }
        for (int i = 68; i < 96; i++)
        {
            nonce[917] = (byte) i;
            if (sha1Prefix(nonce) == -1105047964)
            {
                break;
            }
        }
        for (int i = 109; i < 123; i++)
        {
            nonce[918] = (byte) i;
            if (sha1Prefix(nonce) == 1385239024)
            {
                break;
            }
        }
        for (int i = -38; i < -17; i++)
        {
            nonce[919] = (byte) i;
            if (sha1Prefix(nonce) == 1263911177)
            {
                break;
            }
        }
        for (int i = 27; i < 41; i++)
        {
            nonce[920] = (byte) i;
            if (sha1Prefix(nonce) == -757111501)
            {
                break;
            }
        }
        for (int i = 20; i < 32; i++)
        {
            nonce[921] = (byte) i;
            if (sha1Prefix(nonce) == -284951873)
            {
                break;
            }
        }
        for (int i = -51; i < -32; i++)
        {
            nonce[922] = (byte) i;
            if (sha1Prefix(nonce) == -1659365728)
            {
                break;
            }
        }
        for (int i = -86; i < -72; i++)
        {
            nonce[923] = (byte) i;
            if (sha1Prefix(nonce) == -1846192959)
            {
                break;
            }
        }
        for (int i = -91; i < -74; i++)
        {
            nonce[924] = (byte) i;
            if (sha1Prefix(nonce) == -1710843366)
            {
                break;
            }
        }
        for (int i = 13; i < 19; i++)
        {
            nonce[925] = (byte) i;
            if (sha1Prefix(nonce) == 360407056)
            {
                break;
            }
        }
        for (int i = 104; i < 123; i++)
        {
            nonce[926] = (byte) i;
            if (sha1Prefix(nonce) == -1633987567)
            {
                break;
            }
        }
        for (int i = 26; i < 40; i++)
        {
            nonce[927] = (byte) i;
            if (sha1Prefix(nonce) == 265670597)
            {
                break;
            }
        }
        for (int i = -37; i < -21; i++)
        {
            nonce[928] = (byte) i;
            if (sha1Prefix(nonce) == 2056899165)
            {
                break;
            }
        }
        // Position 929 tries 24 candidates, -4 through 19.
        for (int i = -4; i < 20; i++)
        {
            nonce[929] = (byte) i;
            if (sha1Prefix(nonce) == -1413461821)
            {
                break;
            }
        }
        for (int i = -69; i < -49; i++)
        {
            nonce[930] = (byte) i;
            if (sha1Prefix(nonce) == 1051234422)
            {
                break;
            }
        }
        for (int i = -102; i < -88; i++)
        {
            nonce[931] = (byte) i;
            if (sha1Prefix(nonce) == -62105932)
            {
                break;
            }
        }
        for (int i = 85; i < 93; i++)
        {
            nonce[932] = (byte) i;
            if (sha1Prefix(nonce) == -1106920090)
            {
                break;
            }
        }
        for (int i = -28; i < -17; i++)
        {
            nonce[933] = (byte) i;
            if (sha1Prefix(nonce) == 1066982623)
            {
                break;
            }
        }
        for (int i = -56; i < -38; i++)
        {
            nonce[934] = (byte) i;
            if (sha1Prefix(nonce) == 1231207072)
            {
                break;
            }
        }
        // Position 935 has 31 candidates, -8 through 22.
        for (int i = -8; i < 23; i++)
        {
            nonce[935] = (byte) i;
            if (sha1Prefix(nonce) == 1938711531)
            {
                break;
            }
        }
        for (int i = 17; i < 29; i++)
        {
            nonce[936] = (byte) i;
            if (sha1Prefix(nonce) == 56382794)
            {
                break;
            }
        }
        for (int i = -124; i < -115; i++)
        {
            nonce[937] = (byte) i;
            if (sha1Prefix(nonce) == -2064235511)
            {
                break;
            }
        }
        for (int i = 17; i < 44; i++)
        {
            nonce[938] = (byte) i;
            if (sha1Prefix(nonce) == 1500832013)
            {
                break;
            }
        }
        for (int i = -104; i < -93; i++)
        {
            nonce[939] = (byte) i;
            if (sha1Prefix(nonce) == -1282677100)
            {
                break;
            }
        }
        for (int i = 64; i < 84; i++)
        {
            nonce[940] = (byte) i;
            if (sha1Prefix(nonce) == 583503668)
            {
                break;
            }
        }
        for (int i = -25; i < -12; i++)
        {
            nonce[941] = (byte) i;
            if (sha1Prefix(nonce) == -1829743852)
            {
                break;
            }
        }
        for (int i = 103; i < 126; i++)
        {
            nonce[942] = (byte) i;
            if (sha1Prefix(nonce) == 1522762644)
            {
                break;
            }
        }
        for (int i = -113; i < -86; i++)
        {
            nonce[943] = (byte) i;
            if (sha1Prefix(nonce) == 195430348)
            {
                break;
            }
        }
        for (int i = -34; i < -17; i++)
        {
            nonce[944] = (byte) i;
            if (sha1Prefix(nonce) == 1167819194)
            {
                break;
            }
        }
        for (int i = 81; i < 92; i++)
        {
            nonce[945] = (byte) i;
            if (sha1Prefix(nonce) == 1792778169)
            {
                break;
            }
        }
        for (int i = -98; i < -81; i++)
        {
            nonce[946] = (byte) i;
            if (sha1Prefix(nonce) == 1323673757)
            {
                break;
            }
        }
        for (int i = -33; i < -18; i++)
        {
            nonce[947] = (byte) i;
            if (sha1Prefix(nonce) == 105649224)
            {
                break;
            }
        }
        for (int i = -31; i < -14; i++)
        {
            nonce[948] = (byte) i;
            if (sha1Prefix(nonce) == 1051412163)
            {
                break;
            }
        }
        for (int i = 3; i < 25; i++)
        {
            nonce[949] = (byte) i;
            if (sha1Prefix(nonce) == -857601591)
            {
                break;
            }
        }
        for (int i = -63; i < -57; i++)
        {
            nonce[950] = (byte) i;
            if (sha1Prefix(nonce) == 343565569)
            {
                break;
            }
        }
        for (int i = -70; i < -58; i++)
        {
            nonce[951] = (byte) i;
            if (sha1Prefix(nonce) == -39351830)
            {
                break;
            }
        }
        for (int i = -128; i < -103; i++)
        {
            nonce[952] = (byte) i;
            if (sha1Prefix(nonce) == -2079113937)
            {
                break;
            }
        }
        for (int i = -128; i < -110; i++)
        {
            nonce[953] = (byte) i;
            if (sha1Prefix(nonce) == -1726829383)
            {
                break;
            }
        }
        for (int i = -63; i < -42; i++)
        {
            nonce[954] = (byte) i;
            if (sha1Prefix(nonce) == -1981003086)
            {
                break;
            }
        }
        for (int i = 26; i < 50; i++)
        {
            nonce[955] = (byte) i;
            if (sha1Prefix(nonce) == 930383404)
            {
                break;
            }
        }
        for (int i = 84; i < 105; i++)
        {
            nonce[956] = (byte) i;
            if (sha1Prefix(nonce) == 2047434379)
            {
                break;
            }
        }
        for (int i = 113; i < 127; i++)
        {
            nonce[957] = (byte) i;
            if (sha1Prefix(nonce) == 642101536)
            {
                break;
            }
        }
        for (int i = 111; i < 125; i++)
        {
            nonce[958] = (byte) i;
            if (sha1Prefix(nonce) == -1787373477)
            {
                break;
            }
        }
        // Position 959 tries four candidates, -128 through -125 (unsigned 128 through 131).
        for (int i = -128; i < -124; i++)
        {
            nonce[959] = (byte) i;
            if (sha1Prefix(nonce) == -1975758071)
            {
                break;
            }
        }
        for (int i = 44; i < 72; i++)
        {
            nonce[960] = (byte) i;
            if (sha1Prefix(nonce) == 1086457005)
            {
                break;
            }
        }
        for (int i = -102; i < -80; i++)
        {
            nonce[961] = (byte) i;
            if (sha1Prefix(nonce) == -2046670505)
            {
                break;
            }
        }
        for (int i = 55; i < 67; i++)
        {
            nonce[962] = (byte) i;
            if (sha1Prefix(nonce) == -934089539)
            {
                break;
            }
        }
        for (int i = -56; i < -43; i++)
        {
            nonce[963] = (byte) i;
            if (sha1Prefix(nonce) == 1007643424)
            {
                break;
            }
        }
        for (int i = 29; i < 48; i++)
        {
            nonce[964] = (byte) i;
            if (sha1Prefix(nonce) == -173034308)
            {
                break;
            }
        }
        // Position 965 has 31 candidates, -97 through -67 (unsigned 159 through 189).
        for (int i = -97; i < -66; i++)
        {
            nonce[965] = (byte) i;
            if (sha1Prefix(nonce) == -1146789128)
            {
                break;
            }
        }
        for (int i = 83; i < 95; i++)
        {
            nonce[966] = (byte) i;
            if (sha1Prefix(nonce) == -993810140)
            {
                break;
            }
        }
        for (int i = 18; i < 25; i++)
        {
            nonce[967] = (byte) i;
            if (sha1Prefix(nonce) == -893736899)
            {
                break;
            }
        }
        for (int i = -36; i < -19; i++)
        {
            nonce[968] = (byte) i;
            if (sha1Prefix(nonce) == 2143123868)
            {
                break;
            }
        }
        for (int i = 105; i < 125; i++)
        {
            nonce[969] = (byte) i;
            if (sha1Prefix(nonce) == -1648420202)
            {
                break;
            }
        }
        // Position 970 tries three candidates, 86 through 88.
        for (int i = 86; i < 89; i++)
        {
            nonce[970] = (byte) i;
            if (sha1Prefix(nonce) == -1780619357)
            {
                break;
            }
        }
        for (int i = 77; i < 85; i++)
        {
            nonce[971] = (byte) i;
            if (sha1Prefix(nonce) == 1211666944)
            {
                break;
            }
        }
        for (int i = -106; i < -98; i++)
        {
            nonce[972] = (byte) i;
            if (sha1Prefix(nonce) == 1209929625)
            {
                break;
            }
        }
        for (int i = 10; i < 26; i++)
        {
            nonce[973] = (byte) i;
            if (sha1Prefix(nonce) == 1731473471)
            {
                break;
            }
        }
        for (int i = 105; i < 121; i++)
        {
            nonce[974] = (byte) i;
            if (sha1Prefix(nonce) == 437606117)
            {
                break;
            }
        }
        for (int i = -39; i < -34; i++)
        {
            nonce[975] = (byte) i;
            if (sha1Prefix(nonce) == -886158592)
            {
                break;
            }
        }
        for (int i = -58; i < -38; i++)
        {
            nonce[976] = (byte) i;
            if (sha1Prefix(nonce) == 976751076)
            {
                break;
            }
        }
        for (int i = 52; i < 61; i++)
        {
            nonce[977] = (byte) i;
            if (sha1Prefix(nonce) == 666042294)
            {
                break;
            }
        }
        for (int i = -83; i < -73; i++)
        {
            nonce[978] = (byte) i;
            if (sha1Prefix(nonce) == -2119755046)
            {
                break;
            }
        }
        for (int i = -75; i < -61; i++)
        {
            nonce[979] = (byte) i;
            if (sha1Prefix(nonce) == 1960728612)
            {
                break;
            }
        }
        for (int i = -55; i < -40; i++)
        {
            nonce[980] = (byte) i;
            if (sha1Prefix(nonce) == 726326284)
            {
                break;
            }
        }
        for (int i = -128; i < -103; i++)
        {
            nonce[981] = (byte) i;
            if (sha1Prefix(nonce) == -686341422)
            {
                break;
            }
        }
        for (int i = 82; i < 97; i++)
        {
            nonce[982] = (byte) i;
            if (sha1Prefix(nonce) == 1294997274)
            {
                break;
            }
        }
        for (int i = -22; i < -13; i++)
        {
            nonce[983] = (byte) i;
            if (sha1Prefix(nonce) == 460414947)
            {
                break;
            }
        }
        for (int i = -44; i < -39; i++)
        {
            nonce[984] = (byte) i;
            if (sha1Prefix(nonce) == -1854293295)
            {
                break;
            }
        }
        for (int i = 121; i < 125; i++)
        {
            nonce[985] = (byte) i;
            if (sha1Prefix(nonce) == -271717313)
            {
                break;
            }
        }
        // Position 986 tries 25 candidates, -6 through 18.
        for (int i = -6; i < 19; i++)
        {
            nonce[986] = (byte) i;
            if (sha1Prefix(nonce) == -1321655866)
            {
                break;
            }
        }
        for (int i = -47; i < -30; i++)
        {
            nonce[987] = (byte) i;
            if (sha1Prefix(nonce) == -1955839512)
            {
                break;
            }
        }
        for (int i = 38; i < 61; i++)
        {
            nonce[988] = (byte) i;
            if (sha1Prefix(nonce) == -826760207)
            {
                break;
            }
        }
        for (int i = -31; i < -25; i++)
        {
            nonce[989] = (byte) i;
            if (sha1Prefix(nonce) == -55104304)
            {
                break;
            }
        }
        for (int i = -50; i < -29; i++)
        {
            nonce[990] = (byte) i;
            if (sha1Prefix(nonce) == -1235870166)
            {
                break;
            }
        }
        // Position 991 tries 18 candidates, -9 through 8.
        for (int i = -9; i < 9; i++)
        {
            nonce[991] = (byte) i;
            if (sha1Prefix(nonce) == 1665734027)
            {
                break;
            }
        }
        for (int i = 116; i < 119; i++)
        {
            nonce[992] = (byte) i;
            if (sha1Prefix(nonce) == 844641958)
            {
                break;
            }
        }
        // Position 993 tries 16 candidates, -15 through 0, with 0 last. Position 992's target
        // differs, so if position 992 matched, the try at 0 fails, and a position that gets that
        // far ends as 0.
        for (int i = -15; i < 1; i++)
        {
            nonce[993] = (byte) i;
            if (sha1Prefix(nonce) == -1983841088)
            {
                break;
            }
        }
        for (int i = -79; i < -62; i++)
        {
            nonce[994] = (byte) i;
            if (sha1Prefix(nonce) == 1034655446)
            {
                break;
            }
        }
        for (int i = -128; i < -120; i++)
        {
            nonce[995] = (byte) i;
            if (sha1Prefix(nonce) == -1111796037)
            {
                break;
            }
        }
        for (int i = 73; i < 100; i++)
        {
            nonce[996] = (byte) i;
            if (sha1Prefix(nonce) == -1721196089)
            {
                break;
            }
        }
        // Position 997 tries 16 candidates, -13 through 2.
        for (int i = -13; i < 3; i++)
        {
            nonce[997] = (byte) i;
            if (sha1Prefix(nonce) == -1440967921)
            {
                break;
            }
        }
        for (int i = 6; i < 30; i++)
        {
            nonce[998] = (byte) i;
            if (sha1Prefix(nonce) == -1329493224)
            {
                break;
            }
        }
        for (int i = -116; i < -92; i++)
        {
            nonce[999] = (byte) i;
            if (sha1Prefix(nonce) == 1089590760)
            {
                break;
            }
        }
        // Position 1000 tries 12 candidates, 20 through 31. 151 positions remain after it, all
        // still 0 here.
        for (int i = 20; i < 32; i++)
        {
            nonce[1000] = (byte) i;
            if (sha1Prefix(nonce) == -1500787312)
            {
                break;
            }
        }
        for (int i = -119; i < -93; i++)
        {
            nonce[1001] = (byte) i;
            if (sha1Prefix(nonce) == 1334595917)
            {
                break;
            }
        }
        for (int i = 71; i < 96; i++)
        {
            nonce[1002] = (byte) i;
            if (sha1Prefix(nonce) == 1041998550)
            {
                break;
            }
        }
        // Position 1003 tries three candidates, -44 through -42 (unsigned 212 through 214).
        for (int i = -44; i < -41; i++)
        {
            nonce[1003] = (byte) i;
            if (sha1Prefix(nonce) == 1615086643)
            {
                break;
            }
        }
        for (int i = -81; i < -56; i++)
        {
            nonce[1004] = (byte) i;
            if (sha1Prefix(nonce) == -1686277892)
            {
                break;
            }
        }
        for (int i = 104; i < 127; i++)
        {
            nonce[1005] = (byte) i;
            if (sha1Prefix(nonce) == -1988512570)
            {
                break;
            }
        }
        for (int i = -18; i < -2; i++)
        {
            nonce[1006] = (byte) i;
            if (sha1Prefix(nonce) == 740162789)
            {
                break;
            }
        }
        for (int i = 96; i < 122; i++)
        {
            nonce[1007] = (byte) i;
            if (sha1Prefix(nonce) == -2083662663)
            {
                break;
            }
        }
        for (int i = -41; i < -17; i++)
        {
            nonce[1008] = (byte) i;
            if (sha1Prefix(nonce) == 170880487)
            {
                break;
            }
        }
        for (int i = 106; i < 115; i++)
        {
            nonce[1009] = (byte) i;
            if (sha1Prefix(nonce) == -530985755)
            {
                break;
            }
        }
        // Position 1010 tries 19 candidates, -2 through 16.
        for (int i = -2; i < 17; i++)
        {
            nonce[1010] = (byte) i;
            if (sha1Prefix(nonce) == 904161731)
            {
                break;
            }
        }
        for (int i = 89; i < 116; i++)
        {
            nonce[1011] = (byte) i;
            if (sha1Prefix(nonce) == -150262075)
            {
                break;
            }
        }
        for (int i = 59; i < 75; i++)
        {
            nonce[1012] = (byte) i;
            if (sha1Prefix(nonce) == -175563163)
            {
                break;
            }
        }
        for (int i = 49; i < 56; i++)
        {
            nonce[1013] = (byte) i;
            if (sha1Prefix(nonce) == 1399968480)
            {
                break;
            }
        }
        for (int i = 52; i < 72; i++)
        {
            nonce[1014] = (byte) i;
            if (sha1Prefix(nonce) == 440568618)
            {
                break;
            }
        }
        for (int i = -28; i < -4; i++)
        {
            nonce[1015] = (byte) i;
            if (sha1Prefix(nonce) == 1948318232)
            {
                break;
            }
        }
        for (int i = 106; i < 128; i++)
        {
            nonce[1016] = (byte) i;
            if (sha1Prefix(nonce) == 16480597)
            {
                break;
            }
        }
        for (int i = -107; i < -86; i++)
        {
            nonce[1017] = (byte) i;
            if (sha1Prefix(nonce) == -713687262)
            {
                break;
            }
        }
        for (int i = 18; i < 35; i++)
        {
            nonce[1018] = (byte) i;
            if (sha1Prefix(nonce) == 138287360)
            {
                break;
            }
        }
        for (int i = 103; i < 123; i++)
        {
            nonce[1019] = (byte) i;
            if (sha1Prefix(nonce) == -1492224681)
            {
                break;
            }
        }
        for (int i = 1; i < 9; i++)
        {
            nonce[1020] = (byte) i;
            if (sha1Prefix(nonce) == 529309124)
            {
                break;
            }
        }
        for (int i = -91; i < -72; i++)
        {
            nonce[1021] = (byte) i;
            if (sha1Prefix(nonce) == 596442893)
            {
                break;
            }
        }
        for (int i = -26; i < -20; i++)
        {
            nonce[1022] = (byte) i;
            if (sha1Prefix(nonce) == -1313110294)
            {
                break;
            }
        }
        for (int i = -38; i < -28; i++)
        {
            nonce[1023] = (byte) i;
            if (sha1Prefix(nonce) == -229163258)
            {
                break;
            }
        }
        for (int i = -73; i < -50; i++)
        {
            nonce[1024] = (byte) i;
            if (sha1Prefix(nonce) == 1400887024)
            {
                break;
            }
        }
        // Position 1025 tries three candidates, 102 through 104.
        for (int i = 102; i < 105; i++)
        {
            nonce[1025] = (byte) i;
            if (sha1Prefix(nonce) == 1553601900)
            {
                break;
            }
        }
        for (int i = 61; i < 84; i++)
        {
            nonce[1026] = (byte) i;
            if (sha1Prefix(nonce) == 332978472)
            {
                break;
            }
        }
        for (int i = -126; i < -121; i++)
        {
            nonce[1027] = (byte) i;
            if (sha1Prefix(nonce) == -811199822)
            {
                break;
            }
        }
        for (int i = 82; i < 110; i++)
        {
            nonce[1028] = (byte) i;
            if (sha1Prefix(nonce) == -1203540051)
            {
                break;
            }
        }
        for (int i = 111; i < 124; i++)
        {
            nonce[1029] = (byte) i;
            if (sha1Prefix(nonce) == 1127981926)
            {
                break;
            }
        }
        for (int i = 30; i < 50; i++)
        {
            nonce[1030] = (byte) i;
            if (sha1Prefix(nonce) == -1638503725)
            {
                break;
            }
        }
        for (int i = -85; i < -68; i++)
        {
            nonce[1031] = (byte) i;
            if (sha1Prefix(nonce) == -1845314788)
            {
                break;
            }
        }
        for (int i = 67; i < 76; i++)
        {
            nonce[1032] = (byte) i;
            if (sha1Prefix(nonce) == -1585499855)
            {
                break;
            }
        }
        for (int i = -21; i < -3; i++)
        {
            nonce[1033] = (byte) i;
            if (sha1Prefix(nonce) == -1579087458)
            {
                break;
            }
        }
        for (int i = 30; i < 37; i++)
        {
            nonce[1034] = (byte) i;
            if (sha1Prefix(nonce) == -2114917110)
            {
                break;
            }
        }
        for (int i = -17; i < -3; i++)
        {
            nonce[1035] = (byte) i;
            if (sha1Prefix(nonce) == 1952098522)
            {
                break;
            }
        }
        for (int i = -110; i < -90; i++)
        {
            nonce[1036] = (byte) i;
            if (sha1Prefix(nonce) == -730476649)
            {
                break;
            }
        }
        for (int i = 6; i < 32; i++)
        {
            nonce[1037] = (byte) i;
            if (sha1Prefix(nonce) == 1295568086)
            {
                break;
            }
        }
        for (int i = 101; i < 114; i++)
        {
            nonce[1038] = (byte) i;
            if (sha1Prefix(nonce) == -739976390)
            {
                break;
            }
        }
        for (int i = -33; i < -16; i++)
        {
            nonce[1039] = (byte) i;
            if (sha1Prefix(nonce) == -1625569065)
            {
                break;
            }
        }
        for (int i = -123; i < -107; i++)
        {
            nonce[1040] = (byte) i;
            if (sha1Prefix(nonce) == -1284882088)
            {
                break;
            }
        }
        for (int i = 97; i < 114; i++)
        {
            nonce[1041] = (byte) i;
            if (sha1Prefix(nonce) == -1828447481)
            {
                break;
            }
        }
        for (int i = -128; i < -121; i++)
        {
            nonce[1042] = (byte) i;
            if (sha1Prefix(nonce) == 632159936)
            {
                break;
            }
        }
        for (int i = 38; i < 45; i++)
        {
            nonce[1043] = (byte) i;
            if (sha1Prefix(nonce) == 1687463105)
            {
                break;
            }
        }
        // Position 1044 tries 27 candidates, -16 through 10.
        for (int i = -16; i < 11; i++)
        {
            nonce[1044] = (byte) i;
            if (sha1Prefix(nonce) == -2069144152)
            {
                break;
            }
        }
        for (int i = -127; i < -116; i++)
        {
            nonce[1045] = (byte) i;
            if (sha1Prefix(nonce) == 170419738)
            {
                break;
            }
        }
        for (int i = -128; i < -106; i++)
        {
            nonce[1046] = (byte) i;
            if (sha1Prefix(nonce) == 853701123)
            {
                break;
            }
        }
        for (int i = -116; i < -99; i++)
        {
            nonce[1047] = (byte) i;
            if (sha1Prefix(nonce) == 218968104)
            {
                break;
            }
        }
        for (int i = -64; i < -50; i++)
        {
            nonce[1048] = (byte) i;
            if (sha1Prefix(nonce) == 1607935412)
            {
                break;
            }
        }
        for (int i = -95; i < -78; i++)
        {
            nonce[1049] = (byte) i;
            if (sha1Prefix(nonce) == -565174018)
            {
                break;
            }
        }
        // Position 1050 tries 11 candidates, -11 through -1. 0 is excluded, so the fallback is -1.
        for (int i = -11; i < 0; i++)
        {
            nonce[1050] = (byte) i;
            if (sha1Prefix(nonce) == -2115300720)
            {
                break;
            }
        }
        for (int i = 4; i < 26; i++)
        {
            nonce[1051] = (byte) i;
            if (sha1Prefix(nonce) == -145249450)
            {
                break;
            }
        }
        for (int i = -59; i < -48; i++)
        {
            nonce[1052] = (byte) i;
            if (sha1Prefix(nonce) == -458143184)
            {
                break;
            }
        }
        // Position 1053 has 31 candidates, -73 through -43 (unsigned 183 through 213).
        for (int i = -73; i < -42; i++)
        {
            nonce[1053] = (byte) i;
            if (sha1Prefix(nonce) == 770086275)
            {
                break;
            }
        }
        for (int i = -125; i < -106; i++)
        {
            nonce[1054] = (byte) i;
            if (sha1Prefix(nonce) == -483083086)
            {
                break;
            }
        }
        for (int i = 104; i < 121; i++)
        {
            nonce[1055] = (byte) i;
            if (sha1Prefix(nonce) == -805143377)
            {
                break;
            }
        }
        for (int i = -89; i < -68; i++)
        {
            nonce[1056] = (byte) i;
            if (sha1Prefix(nonce) == -163645831)
            {
                break;
            }
        }
        for (int i = 59; i < 77; i++)
        {
            nonce[1057] = (byte) i;
            if (sha1Prefix(nonce) == 69871095)
            {
                break;
            }
        }
        for (int i = 32; i < 45; i++)
        {
            nonce[1058] = (byte) i;
            if (sha1Prefix(nonce) == -644129335)
            {
                break;
            }
        }
        for (int i = 21; i < 45; i++)
        {
            nonce[1059] = (byte) i;
            if (sha1Prefix(nonce) == -1833709157)
            {
                break;
            }
        }
        for (int i = -45; i < -32; i++)
        {
            nonce[1060] = (byte) i;
            if (sha1Prefix(nonce) == 975482022)
            {
                break;
            }
        }
        for (int i = 21; i < 44; i++)
        {
            nonce[1061] = (byte) i;
            if (sha1Prefix(nonce) == 1924823890)
            {
                break;
            }
        }
        for (int i = -128; i < -112; i++)
        {
            nonce[1062] = (byte) i;
            if (sha1Prefix(nonce) == -433309649)
            {
                break;
            }
        }
        for (int i = -15; i < -4; i++)
        {
            nonce[1063] = (byte) i;
            if (sha1Prefix(nonce) == 2036404258)
            {
                break;
            }
        }
        for (int i = 76; i < 98; i++)
        {
            nonce[1064] = (byte) i;
            if (sha1Prefix(nonce) == -446241449)
            {
                break;
            }
        }
        for (int i = 56; i < 68; i++)
        {
            nonce[1065] = (byte) i;
            if (sha1Prefix(nonce) == -110475909)
            {
                break;
            }
        }
        for (int i = 4; i < 13; i++)
        {
            nonce[1066] = (byte) i;
            if (sha1Prefix(nonce) == -86842804)
            {
                break;
            }
        }
        for (int i = 89; i < 106; i++)
        {
            nonce[1067] = (byte) i;
            if (sha1Prefix(nonce) == -1163421738)
            {
                break;
            }
        }
        for (int i = -35; i < -22; i++)
        {
            nonce[1068] = (byte) i;
            if (sha1Prefix(nonce) == -1325445630)
            {
                break;
            }
        }
        for (int i = 11; i < 31; i++)
        {
            nonce[1069] = (byte) i;
            if (sha1Prefix(nonce) == -281967470)
            {
                break;
            }
        }
        // Position 1070 tries 12 candidates, -10 through 1.
        for (int i = -10; i < 2; i++)
        {
            nonce[1070] = (byte) i;
            if (sha1Prefix(nonce) == -942633948)
            {
                break;
            }
        }
        for (int i = -14; i < -10; i++)
        {
            nonce[1071] = (byte) i;
            if (sha1Prefix(nonce) == 1470119740)
            {
                break;
            }
        }
        for (int i = 83; i < 107; i++)
        {
            nonce[1072] = (byte) i;
            if (sha1Prefix(nonce) == 1468084562)
            {
                break;
            }
        }
        for (int i = 95; i < 120; i++)
        {
            nonce[1073] = (byte) i;
            if (sha1Prefix(nonce) == -1899938978)
            {
                break;
            }
        }
        for (int i = 16; i < 43; i++)
        {
            nonce[1074] = (byte) i;
            if (sha1Prefix(nonce) == 239525721)
            {
                break;
            }
        }
        // Position 1075 tries three candidates, 125 through 127, at the top of the byte range.
        for (int i = 125; i < 128; i++)
        {
            nonce[1075] = (byte) i;
            if (sha1Prefix(nonce) == 10935809)
            {
                break;
            }
        }
        for (int i = -100; i < -92; i++)
        {
            nonce[1076] = (byte) i;
            if (sha1Prefix(nonce) == -553431573)
            {
                break;
            }
        }
        for (int i = 112; i < 128; i++)
        {
            nonce[1077] = (byte) i;
            if (sha1Prefix(nonce) == 1759272427)
            {
                break;
            }
        }
        for (int i = -67; i < -60; i++)
        {
            nonce[1078] = (byte) i;
            if (sha1Prefix(nonce) == -1010280261)
            {
                break;
            }
        }
        for (int i = -115; i < -95; i++)
        {
            nonce[1079] = (byte) i;
            if (sha1Prefix(nonce) == -1256089543)
            {
                break;
            }
        }
        for (int i = 5; i < 29; i++)
        {
            nonce[1080] = (byte) i;
            if (sha1Prefix(nonce) == 434411737)
            {
                break;
            }
        }
        for (int i = 112; i < 128; i++)
        {
            nonce[1081] = (byte) i;
            if (sha1Prefix(nonce) == -1219846303)
            {
                break;
            }
        }
        for (int i = -96; i < -83; i++)
        {
            nonce[1082] = (byte) i;
            if (sha1Prefix(nonce) == 1321953852)
            {
                break;
            }
        }
        for (int i = 40; i < 50; i++)
        {
            nonce[1083] = (byte) i;
            if (sha1Prefix(nonce) == 1153019357)
            {
                break;
            }
        }
        for (int i = -26; i < -17; i++)
        {
            nonce[1084] = (byte) i;
            if (sha1Prefix(nonce) == -995390963)
            {
                break;
            }
        }
        for (int i = -128; i < -117; i++)
        {
            nonce[1085] = (byte) i;
            if (sha1Prefix(nonce) == 304919416)
            {
                break;
            }
        }
        for (int i = 18; i < 33; i++)
        {
            nonce[1086] = (byte) i;
            if (sha1Prefix(nonce) == 1964089117)
            {
                break;
            }
        }
        // Position 1087 tries 10 candidates, -8 through 1.
        for (int i = -8; i < 2; i++)
        {
            nonce[1087] = (byte) i;
            if (sha1Prefix(nonce) == 836658234)
            {
                break;
            }
        }
        for (int i = 10; i < 24; i++)
        {
            nonce[1088] = (byte) i;
            if (sha1Prefix(nonce) == 457814370)
            {
                break;
            }
        }
        for (int i = -100; i < -70; i++)
        {
            nonce[1089] = (byte) i;
            if (sha1Prefix(nonce) == -1139750726)
            {
                break;
            }
        }
        for (int i = -52; i < -34; i++)
        {
            nonce[1090] = (byte) i;
            if (sha1Prefix(nonce) == 1042017238)
            {
                break;
            }
        }
        for (int i = 18; i < 39; i++)
        {
            nonce[1091] = (byte) i;
            if (sha1Prefix(nonce) == -1683947694)
            {
                break;
            }
        }
        for (int i = -127; i < -109; i++)
        {
            nonce[1092] = (byte) i;
            if (sha1Prefix(nonce) == -1529787666)
            {
                break;
            }
        }
        for (int i = -109; i < -97; i++)
        {
            nonce[1093] = (byte) i;
            if (sha1Prefix(nonce) == 624143252)
            {
                break;
            }
        }
        for (int i = 85; i < 99; i++)
        {
            nonce[1094] = (byte) i;
            if (sha1Prefix(nonce) == 1207834130)
            {
                break;
            }
        }
        for (int i = -109; i < -101; i++)
        {
            nonce[1095] = (byte) i;
            if (sha1Prefix(nonce) == -1040878738)
            {
                break;
            }
        }
        for (int i = 100; i < 118; i++)
        {
            nonce[1096] = (byte) i;
            if (sha1Prefix(nonce) == 132947539)
            {
                break;
            }
        }
        // Position 1097 has two candidates, 96 and 97.
        for (int i = 96; i < 98; i++)
        {
            nonce[1097] = (byte) i;
            if (sha1Prefix(nonce) == -2118419253)
            {
                break;
            }
        }
        for (int i = 25; i < 46; i++)
        {
            nonce[1098] = (byte) i;
            if (sha1Prefix(nonce) == -105759077)
            {
                break;
            }
        }
        for (int i = -63; i < -47; i++)
        {
            nonce[1099] = (byte) i;
            if (sha1Prefix(nonce) == 1957338374)
            {
                break;
            }
        }
        // Position 1100 tries 21 candidates, -112 through -92 (unsigned 144 through 164).
        for (int i = -112; i < -91; i++)
        {
            nonce[1100] = (byte) i;
            if (sha1Prefix(nonce) == 889860768)
            {
                break;
            }
        }
        for (int i = -128; i < -111; i++)
        {
            nonce[1101] = (byte) i;
            if (sha1Prefix(nonce) == -1086269448)
            {
                break;
            }
        }
        for (int i = -63; i < -58; i++)
        {
            nonce[1102] = (byte) i;
            if (sha1Prefix(nonce) == -55696922)
            {
                break;
            }
        }
        // Position 1103 tries 16 candidates, -17 through -2. The next loop reuses this target.
        for (int i = -17; i < -1; i++)
        {
            nonce[1103] = (byte) i;
            if (sha1Prefix(nonce) == 244969684)
            {
                break;
            }
        }
        // Position 1104 shares position 1103's target. If position 1103 matched, the try at 0 in
        // -15 through 13 re-hashes the matched buffer. The loop stops at 0 at the latest, leaving
        // nonce[1104] at 0 unless an earlier candidate also happens to match.
        for (int i = -15; i < 14; i++)
        {
            nonce[1104] = (byte) i;
            if (sha1Prefix(nonce) == 244969684)
            {
                break;
            }
        }
        for (int i = 81; i < 97; i++)
        {
            nonce[1105] = (byte) i;
            if (sha1Prefix(nonce) == -1066929181)
            {
                break;
            }
        }
        for (int i = 113; i < 128; i++)
        {
            nonce[1106] = (byte) i;
            if (sha1Prefix(nonce) == 1337455854)
            {
                break;
            }
        }
        for (int i = -117; i < -95; i++)
        {
            nonce[1107] = (byte) i;
            if (sha1Prefix(nonce) == -1295260100)
            {
                break;
            }
        }
        for (int i = -35; i < -14; i++)
        {
            nonce[1108] = (byte) i;
            if (sha1Prefix(nonce) == -1478966698)
            {
                break;
            }
        }
        for (int i = -117; i < -107; i++)
        {
            nonce[1109] = (byte) i;
            if (sha1Prefix(nonce) == -1231492212)
            {
                break;
            }
        }
        for (int i = 51; i < 75; i++)
        {
            nonce[1110] = (byte) i;
            if (sha1Prefix(nonce) == 1062982951)
            {
                break;
            }
        }
        for (int i = 71; i < 78; i++)
        {
            nonce[1111] = (byte) i;
            if (sha1Prefix(nonce) == 774656149)
            {
                break;
            }
        }
        for (int i = -47; i < -29; i++)
        {
            nonce[1112] = (byte) i;
            if (sha1Prefix(nonce) == 1559112631)
            {
                break;
            }
        }
        for (int i = -59; i < -44; i++)
        {
            nonce[1113] = (byte) i;
            if (sha1Prefix(nonce) == -91533954)
            {
                break;
            }
        }
        for (int i = 86; i < 105; i++)
        {
            nonce[1114] = (byte) i;
            if (sha1Prefix(nonce) == -475820942)
            {
                break;
            }
        }
        // Position 1115 starts at 0 and tries 11 candidates through 10. Position 1114's target
        // differs, so if position 1114 matched, the first try fails.
        for (int i = 0; i < 11; i++)
        {
            nonce[1115] = (byte) i;
            if (sha1Prefix(nonce) == 1375183845)
            {
                break;
            }
        }
        for (int i = 117; i < 128; i++)
        {
            nonce[1116] = (byte) i;
            if (sha1Prefix(nonce) == 964395153)
            {
                break;
            }
        }
        for (int i = 4; i < 32; i++)
        {
            nonce[1117] = (byte) i;
            if (sha1Prefix(nonce) == -1822590469)
            {
                break;
            }
        }
        for (int i = 59; i < 78; i++)
        {
            nonce[1118] = (byte) i;
            if (sha1Prefix(nonce) == -1374193875)
            {
                break;
            }
        }
        // Position 1119 has two candidates, 2 and 3.
        for (int i = 2; i < 4; i++)
        {
            nonce[1119] = (byte) i;
            if (sha1Prefix(nonce) == -747817069)
            {
                break;
            }
        }
        for (int i = -128; i < -105; i++)
        {
            nonce[1120] = (byte) i;
            if (sha1Prefix(nonce) == -737047176)
            {
                break;
            }
        }
        for (int i = -96; i < -77; i++)
        {
            nonce[1121] = (byte) i;
            if (sha1Prefix(nonce) == -758362125)
            {
                break;
            }
        }
        for (int i = 111; i < 126; i++)
        {
            nonce[1122] = (byte) i;
            if (sha1Prefix(nonce) == -159883978)
            {
                break;
            }
        }
        for (int i = -35; i < -15; i++)
        {
            nonce[1123] = (byte) i;
            if (sha1Prefix(nonce) == 1137982559)
            {
                break;
            }
        }
        for (int i = 7; i < 24; i++)
        {
            nonce[1124] = (byte) i;
            if (sha1Prefix(nonce) == -1910927642)
            {
                break;
            }
        }
        for (int i = 24; i < 34; i++)
        {
            nonce[1125] = (byte) i;
            if (sha1Prefix(nonce) == -839805866)
            {
                break;
            }
        }
        for (int i = 72; i < 87; i++)
        {
            nonce[1126] = (byte) i;
            if (sha1Prefix(nonce) == -1986197837)
            {
                break;
            }
        }
        for (int i = -122; i < -99; i++)
        {
            nonce[1127] = (byte) i;
            if (sha1Prefix(nonce) == -1480460502)
            {
                break;
            }
        }
        for (int i = 58; i < 62; i++)
        {
            nonce[1128] = (byte) i;
            if (sha1Prefix(nonce) == -44339406)
            {
                break;
            }
        }
        for (int i = -25; i < -5; i++)
        {
            nonce[1129] = (byte) i;
            if (sha1Prefix(nonce) == -306428039)
            {
                break;
            }
        }
        for (int i = 104; i < 118; i++)
        {
            nonce[1130] = (byte) i;
            if (sha1Prefix(nonce) == 1277369328)
            {
                break;
            }
        }
        for (int i = -126; i < -113; i++)
        {
            nonce[1131] = (byte) i;
            if (sha1Prefix(nonce) == 1126082273)
            {
                break;
            }
        }
        for (int i = -43; i < -21; i++)
        {
            nonce[1132] = (byte) i;
            if (sha1Prefix(nonce) == -579730817)
            {
                break;
            }
        }
        for (int i = -64; i < -46; i++)
        {
            nonce[1133] = (byte) i;
            if (sha1Prefix(nonce) == -276562420)
            {
                break;
            }
        }
        for (int i = -50; i < -42; i++)
        {
            nonce[1134] = (byte) i;
            if (sha1Prefix(nonce) == 971105312)
            {
                break;
            }
        }
        for (int i = -106; i < -91; i++)
        {
            nonce[1135] = (byte) i;
            if (sha1Prefix(nonce) == 1673042948)
            {
                break;
            }
        }
        for (int i = -36; i < -29; i++)
        {
            nonce[1136] = (byte) i;
            if (sha1Prefix(nonce) == 1473775184)
            {
                break;
            }
        }
        for (int i = 55; i < 70; i++)
        {
            nonce[1137] = (byte) i;
            if (sha1Prefix(nonce) == -360677952)
            {
                break;
            }
        }
        for (int i = -120; i < -108; i++)
        {
            nonce[1138] = (byte) i;
            if (sha1Prefix(nonce) == 450720675)
            {
                break;
            }
        }
        // Position 1139 tries three candidates, -111 through -109 (unsigned 145 through 147).
        for (int i = -111; i < -108; i++)
        {
            nonce[1139] = (byte) i;
            if (sha1Prefix(nonce) == 1470954065)
            {
                break;
            }
        }
        // Position 1140 tries 22 candidates, -16 through 5.
        for (int i = -16; i < 6; i++)
        {
            nonce[1140] = (byte) i;
            if (sha1Prefix(nonce) == -925660861)
            {
                break;
            }
        }
        for (int i = -104; i < -87; i++)
        {
            nonce[1141] = (byte) i;
            if (sha1Prefix(nonce) == -120016557)
            {
                break;
            }
        }
        for (int i = 30; i < 41; i++)
        {
            nonce[1142] = (byte) i;
            if (sha1Prefix(nonce) == 1214396870)
            {
                break;
            }
        }
        for (int i = 42; i < 71; i++)
        {
            nonce[1143] = (byte) i;
            if (sha1Prefix(nonce) == -1727573858)
            {
                break;
            }
        }
        // Position 1144 tries 14 candidates, -4 through 9.
        for (int i = -4; i < 10; i++)
        {
            nonce[1144] = (byte) i;
            if (sha1Prefix(nonce) == 378902949)
            {
                break;
            }
        }
        for (int i = -115; i < -101; i++)
        {
            nonce[1145] = (byte) i;
            if (sha1Prefix(nonce) == 1289985304)
            {
                break;
            }
        }
        for (int i = 53; i < 64; i++)
        {
            nonce[1146] = (byte) i;
            if (sha1Prefix(nonce) == 1761205148)
            {
                break;
            }
        }
        // Position 1147 tries three candidates, 22 through 24.
        for (int i = 22; i < 25; i++)
        {
            nonce[1147] = (byte) i;
            if (sha1Prefix(nonce) == -1294756477)
            {
                break;
            }
        }
        for (int i = -128; i < -113; i++)
        {
            nonce[1148] = (byte) i;
            if (sha1Prefix(nonce) == -1050889193)
            {
                break;
            }
        }
        for (int i = 54; i < 66; i++)
        {
            nonce[1149] = (byte) i;
            if (sha1Prefix(nonce) == -1743148616)
            {
                break;
            }
        }
        for (int i = 24; i < 31; i++)
        {
            nonce[1150] = (byte) i;
            if (sha1Prefix(nonce) == -1369679011)
            {
                break;
            }
        }
        // Position 1151 is the last one, with 23 candidates, 71 through 93. No trailing zero bytes
        // remain, so this check covers the fully populated buffer.
        for (int i = 71; i < 94; i++)
        {
            nonce[1151] = (byte) i;
            if (sha1Prefix(nonce) == 1092049234)
            {
                // Once this break runs or the loop ends, no further hashing happens, and the
                // buffer holds its final contents.
                break;
            }
        }
        // Returns the buffer itself, with the last value written at every position. Nothing is
        // cached, so a second call repeats every hash of the search.
        return nonce;
    }
}
