package com.myapp.weimilan.util;

/**
 * this class is wrapped the encode and decode operation for the Base64 algorithm.
 */
public final class Base64Codec
{
    /**
     * DECODE_TABLE covers 7-bit ASCII only. isValidBase64Char rejects any char at or above this
     * size before it is used as an index.
     */
    private static final int DECODE_SIZE = 128;
    private static final int ALPHABET_SIZE = 64;
    private static final int BITS_PER_GROUP = 24;// 24 == lcm(6,8)
    private static final int BITS_PER_BYTE = 8;
    private static final int HALF_GROUP_BITS = 16;
    private static final int  CHARS_PER_GROUP = 4;
    private static final int SIGN_BIT = -128;//1000 0000

    /**
     * the alphabet flag that the encoded string is finished.
     */
    private static char PADDING_CHAR = '=';

    /**
     * -1 (0xff) is the flag that specify whether a char is illegal ASCII character.
     */
    private static byte[] DECODE_TABLE = new byte[DECODE_SIZE];

    /**
     * maps every 6-bit value to its Base64 character
     */
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    /**
     * Fills both tables once at class load. DECODE_TABLE must stay the exact inverse of
     * ENCODE_TABLE: 'A'->0, 'a'->26, '0'->52, '+'->62 and '/'->63.
     */
    static
    {
        for (int i = 0; i < DECODE_SIZE; ++i)
        {
            // Every slot not set below stays -1, including '='. Padding therefore counts as
            // invalid and is accepted only in the last group.
            DECODE_TABLE[i] = -1;
        }
        // fill "A" to "Z" character
        for (int i = (byte)'Z'; i >= (byte)'A'; --i)
        {
            DECODE_TABLE[i] = (byte)(i - (byte)'A');
        }
        // fill "a" to "z" character
        for (int i = (byte)'z'; i >= (byte)'a'; --i)
        {
            DECODE_TABLE[i] = (byte)(i - (byte)'a' + 26);
        }
        // fill "0" to "9"  character
        for (int i = (byte)'9'; i >= (byte)'0'; --i)
        {
            DECODE_TABLE[i] = (byte)(i - (byte)'0' + 52);
        }
        DECODE_TABLE[(byte)'+'] = 62;
        DECODE_TABLE[(byte) '/'] = 63;

        //encode array table 64
        for (int i = 0; i <= 25; ++i)
        {
            ENCODE_TABLE[i] = (char)('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; ++i, ++j)
        {
            ENCODE_TABLE[i] = (char)('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; ++i, ++j)
        {
            ENCODE_TABLE[i] = (char)('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }


    /**
     *
     * Decodes a <em>Base64</em>-encoded byte array to raw binary data.
     * @param encodedBytesStr the string encoded by <em>Base64</em> algorithm
     * @return A byte array containing binary data decoded from the <code>encodedStr</code>
     *
     */
    public static byte[] decode(String encodedBytesStr)
    {
        // Returns null for null input, for a length not divisible by four after whitespace
        // removal, for any char outside the alphabet, or for bad padding. Empty or whitespace-only
        // input gives an empty array.
        if (encodedBytesStr == null)
        {
            return null;
        }
        char[] encodedChars = encodedBytesStr.toCharArray();
        // Whitespace is compacted out in place. The return value is the count of kept chars, and
        // only that prefix of encodedChars is read afterwards.
        final int numberOfWhitespace = removeWhitespace(encodedChars);
        final int i = numberOfWhitespace % CHARS_PER_GROUP;
        if (i != 0)// we know that the string is encoded by the Base64 algorithm should be a multiple of four
        {
            return null;
        }
        final int groupCount = numberOfWhitespace / CHARS_PER_GROUP;
        if (groupCount == 0)
        {
            return new byte[0];
        }
        // Sized for full groups. When the last group carries padding, the result is copied into an
        // array one or two bytes shorter.
        byte[] output = new byte[groupCount * 3];// there are 3 bytes in each group only
        int charPos = 0;
        int bytePos = 0;
        int groupIndex = 0;
        // Decode every group without last group
        for (; groupIndex < groupCount - 1; charPos += CHARS_PER_GROUP, groupIndex++)
        {
            char c1 = encodedChars[charPos];
            if (!isValidBase64Char(c1))
            {
                return null;
            }
            char c2 = encodedChars[charPos + 1];
            if (!isValidBase64Char(c2))
            {
                return null;
            }
            char c3 = encodedChars[charPos + 2];
            if (!isValidBase64Char(c3))
            {
                return null;
            }
            char c4 = encodedChars[charPos + 3];
            if (!isValidBase64Char(c4))
            {
                return null;
            }

            // Table values are 0..63, so the shifts never see sign bits. b1 gives 6 bits, b2
            // splits 2/4, b3 splits 4/2 and b4 gives the last 6.
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];
            //reconstruct the byte of binary data
            output[bytePos++] = (byte)(b1 << 2 | b2 >> 4);
            output[bytePos++] = (byte)((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            output[bytePos++] = (byte)(b3 << 6 | b4);
        }

        //decode processing for the last group
        char c1 = encodedChars[charPos++];
        if (!isValidBase64Char(c1))
        {
            return null;
        }
        char c2 = encodedChars[charPos++];
        if (!isValidBase64Char(c2))
        {
            return null;
        }
        byte b1 = DECODE_TABLE[c1];
        byte b2 = DECODE_TABLE[c2];
        // Only this last group may end in '='. In any earlier group '=' fails isValidBase64Char
        // and decoding returns null.
        char c3 = encodedChars[charPos++];
        char c4 = encodedChars[charPos];
        if (isValidBase64Char(c3) && isValidBase64Char(c4))
        {
            // c3 c4 are valid character
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];
            output[bytePos++] = (byte)(b1 << 2 | b2 >> 4);
            output[bytePos++] = (byte)((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            output[bytePos] = (byte)(b3 << 6 | b4);
            return output;
        }

        //c3 n c4 may be padding character'=' or other illegal character.
        if (isPaddingChar(c3) && isPaddingChar(c4))
        {
            //check whether the padding position is reserved 4bits low ignored or not.
            if ((b2 & 0xf) != 0)
            {
                return null;
            }
            // 'xx==' carries 12 bits for one 8-bit byte, so b2's low 4 bits must be zero. For
            // example 'TQ==' gives 19<<2 | 16>>4 = 77.
            byte[] tmp = new byte[groupIndex * 3 + 1];//last decoded group, the decoded buffer has one byte length
            System.arraycopy(output, 0, tmp, 0, groupIndex * 3);
            tmp[bytePos] = (byte)(b1 << 2 | b2 >> 4);
            return tmp;
        }

        if (isValidBase64Char(c3) && isPaddingChar(c4))//c3 is valid, c4 is the padding char
        {
            byte b3 = DECODE_TABLE[c3];
            // 'xxx=' carries 18 bits for two bytes, so b3's low 2 bits must be zero. For example
            // 'TWE=' gives 77, then 6<<4 | 4>>2 = 97.
            if ((b3 & 0x3) != 0)
            {
                return null;
            }
            byte[] tmp = new byte[groupIndex * 3 + 2];//has two length bytes
            System.arraycopy(output, 0, tmp, 0, groupIndex * 3);
            tmp[bytePos++] = (byte)(b1 << 2 | b2 >> 4);
            tmp[bytePos] = (byte)(((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            return tmp;
        }
        // Any other ending, such as '=' followed by a non-padding char, is rejected.
        return null;
    }

    public static String encode(byte[] buffer)
    {
        if (buffer == null)
        {
            return null;
        }
        final int bufLen = buffer.length;
        // The output is sized before encoding. One leftover byte leaves 8 bits and two leave 16;
        // either adds one padded group. For example, 5 bytes: 40 % 24 = 16 and 40 / 24 = 1 group,
        // so 8 chars.
        final int remainingBitsCount = (bufLen * BITS_PER_BYTE) % BITS_PER_GROUP ;// 24 == lcm(6,8)
        final int groupCount = (bufLen * BITS_PER_BYTE) / BITS_PER_GROUP;
        final int charactersCount = remainingBitsCount != 0?CHARS_PER_GROUP * (groupCount + 1):CHARS_PER_GROUP * groupCount;
        char[] encodedChars = new char[charactersCount];
        int encodedLen = 0;
        int bufferPos = 0;
        int encodedPos = 0;
        // encode every complete 3-byte group into 4 characters,
        // each 6bit value selects a char from the encodeTable
        while (encodedPos < groupCount)
        {
           // The low bits of each byte go straight into the 6-bit indexes: 2 from the first byte,
           // 4 from the second and 6 from the third.
           byte b1 = (byte)(buffer[bufferPos++] & 0x3);
           byte b2 = (byte)(buffer[bufferPos++] & 0xf);
           byte b3 = (byte)(buffer[bufferPos++] & 0x3f);

           // Java bytes are signed, so >> fills the high bits with ones for values of 0x80 and up,
           // and the XOR clears them. For example, 0x80 >> 2 is -32, and (byte)(-32 ^ 0xc0) is 32.
           byte i1 = (byte)(buffer[bufferPos - 3] & ~0x7f);//sign bit 1000 0000
           byte i2 = (byte)(buffer[bufferPos - 3] >> 2);
           if (i1 != 0)
           {
               i2  = (byte)((buffer[bufferPos - 3] >> 2) ^ 0xc0);//the last two bit reserved
           }

           byte i3 = (byte)(buffer[bufferPos - 2] & ~0x7f);
           byte i4 = (byte)(buffer[bufferPos - 2] >> 4);
           if (i3 != 0)
           {
               i4 = (byte)((buffer[bufferPos - 2] >> 4) ^ 0xf0);//the last four bit reserved
           }

           byte i5 = (byte)(buffer[bufferPos - 1] & ~0x7f);
           byte i6 = (byte)(buffer[bufferPos - 1] >> 6);
           if (i5 != 0)
            {
                i6 = (byte)((buffer[bufferPos - 1] >> 6) ^ 0xfc);//the last six bit reserved
            }
           encodedChars[encodedLen++] = ENCODE_TABLE[i2];
           encodedChars[encodedLen++] = ENCODE_TABLE[b1 << 4 | i4];
           encodedChars[encodedLen++] = ENCODE_TABLE[b2 << 2 | i6];
           encodedChars[encodedLen++] = ENCODE_TABLE[b3];
           ++encodedPos;
        }
        // One leftover byte becomes 6 bits plus 2 bits shifted up, giving two chars and then two
        // '='. For example 'M' (77) gives 19 and 16, which is "TQ==".
        if (remainingBitsCount == BITS_PER_BYTE )// remaining only 1 byte un-encoded
        {
            byte b1 = (byte)(buffer[bufferPos] & 0x3);
            byte i1 = (byte)(buffer[bufferPos] & ~0x7f);
            byte i2 = (byte)(buffer[bufferPos] >> 2);
            if (i1 != 0)
            {
                i2 = (byte)((buffer[bufferPos] >> 2) ^ 0xc0);
            }
            encodedChars[encodedLen++] = ENCODE_TABLE[i2];
            encodedChars[encodedLen++] = ENCODE_TABLE[b1 << 4];
            encodedChars[encodedLen++] = PADDING_CHAR;
            encodedChars[encodedLen] = PADDING_CHAR;
        }
        else if (remainingBitsCount == HALF_GROUP_BITS)//remaining only two bytes un-encoded
        {
            // Two leftover bytes make 16 bits: three chars from 6+6+4 bits, with the last one
            // zero-filled, then one '='.
            byte b1 = (byte)(buffer[bufferPos++] & 0x3);
            byte b2 = (byte)(buffer[bufferPos] & 0xf);
            byte i1 = (byte)(buffer[bufferPos- 1] & ~0x7f);
            byte i2 = (byte)(buffer[bufferPos - 1] >> 2);
            if (i1 != 0)
            {
                i2 = (byte)((buffer[bufferPos - 1] >> 2) ^ 0xc0);
            }
            i1 = (byte)(buffer[bufferPos] & ~0x7f);
           byte i3 = (byte)(buffer[bufferPos] >> 4);
            if (i1 != 0)
            {
                i3 = (byte)((buffer[bufferPos] >> 4) ^ 0xf0);
            }
            encodedChars[encodedLen++] = ENCODE_TABLE[i2];
            encodedChars[encodedLen++] = ENCODE_TABLE[i3 | b1 << 4];
            encodedChars[encodedLen++] = ENCODE_TABLE[b2 << 2];
            encodedChars[encodedLen] = PADDING_CHAR;
        }

        return new String(encodedChars);
    }

    /**
     * The range check comes first, so chars beyond 7-bit ASCII never index DECODE_TABLE.
     */
    private static boolean isValidBase64Char(char c)
    {
        return (c < DECODE_SIZE) && (DECODE_TABLE[c] != -1);
    }

    private static boolean isPaddingChar(char c)
    {
        return c == PADDING_CHAR;
    }

    /**
     * remove whitespaces in the string and store e left character string into the input array
     * @param input the string
     * @return the count of the left count of string after be processed.
     */
    private static int removeWhitespace( char[] input)
    {
        if (input == null)
        {
            return 0;
        }
        // Moves non-whitespace chars to the front of input. Slots after the returned count hold
        // stale chars and must be ignored.
        int len = input.length;
        int lessSpacesCount = 0;
        for (int i = 0; i < len; ++i)
        {
            if (!isWhitespace(input[i]))
            {
                input[lessSpacesCount++] = input[i];
            }
        }
        return lessSpacesCount;
    }


    private static boolean isWhitespace(char c)
    {
        // Only space, CR, LF and tab are skipped. Any other control char makes decode return null.
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

}
