package com.jaltelin.incrediblenote.common;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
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

			// A new decoder reports malformed and unmappable input, so identify gets an exception
			// instead of silent replacement.
			CharsetDecoder decoder = charset.newDecoder();
			decoder.reset();

			byte[] buffer = new byte[512];
			boolean identified = false;
			// Reads 512-byte chunks and stops after the first chunk that decodes cleanly.
			while ((input.read(buffer) != -1) && (!identified)) {
				if (identify(buffer, decoder)) {
					identified = true;
				}
			}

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

	private boolean identify(byte[] bytes, CharsetDecoder decoder) {
		try {
			decoder.decode(ByteBuffer.wrap(bytes));
		} catch (CharacterCodingException e) {
			return false;
		}
		return true;
	}
}
