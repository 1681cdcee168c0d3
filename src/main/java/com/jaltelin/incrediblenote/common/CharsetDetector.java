package com.jaltelin.incrediblenote.common;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

/**
 * Finds the first charset in a list that decodes a file without coding errors.
 */
public class CharsetDetector {

	public Charset detectCharset(File f, String[] charsets) {

		Charset charset = null;

		// Order matters: the first name that decodes wins. An unknown name makes Charset.forName
		// throw out of this method. An empty array returns null.
		for (String charsetName : charsets) {
			charset = detectCharset(f, Charset.forName(charsetName));
			if (charset != null) {
				break;
			}
		}

		return charset;
	}

	private Charset detectCharset(File f, Charset charset) {
			
		try {
			BufferedInputStream input = new BufferedInputStream(new FileInputStream(f));

			// A new decoder reports malformed and unmappable input, so identify gets an error result
			// instead of silent replacement.
			CharsetDecoder decoder = charset.newDecoder();
			decoder.reset();

			byte[] buffer = new byte[512];
			ByteBuffer bytes = ByteBuffer.allocate(1024);
			boolean identified = true;
			int read;
			// Reads 512-byte chunks and stops at the first one that fails to decode. The bytes of a
			// character cut at a chunk's end are kept and decoded with the next chunk.
			while (identified && ((read = input.read(buffer)) != -1)) {
				bytes.put(buffer, 0, read).flip();
				identified = identify(bytes, decoder, false);
				bytes.compact();
			}
			bytes.flip();
			identified = identified && identify(bytes, decoder, true);

			input.close();

			if (identified) {
				return charset;
			} else {
				return null;
			}

		} catch (Exception e) {
			// Any read error counts as "not this charset".
			return null;
		}
	}

	private boolean identify(ByteBuffer bytes, CharsetDecoder decoder, boolean endOfInput) {
		return !decoder.decode(bytes, CharBuffer.allocate(1024), endOfInput).isError();
	}
}
