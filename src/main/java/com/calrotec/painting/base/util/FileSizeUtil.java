/*
 * Sums file lengths recursively and formats the total in binary units with at most two decimals.
 */
package com.calrotec.painting.base.util;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** 文件或文件夹大小 */
public class FileSizeUtil {

	/** 文件或文件夹(含子目录)的大小,自动选单位:"0B"、"512B"、"12KB"、"1.5MB"、"2GB" */
	public static String getAutoFileOrFilesSize(String filePath) {
		// A null path, a missing path and an empty folder all give 0, and so "0B".
		long size = filePath == null ? 0 : sizeOf(new File(filePath));
		if (size <= 0) {
			return "0B";
		}
		// US symbols keep the decimal point a dot in every locale; 1536 bytes gives 1.5KB and 2048
		// gives 2KB.
		DecimalFormat df = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024L * 1024) {
			return df.format(size / 1024d) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / (1024d * 1024)) + "MB";
		}
		return df.format(size / (1024d * 1024 * 1024)) + "GB";
	}

	private static long sizeOf(File f) {
		if (f.isFile()) {
			return f.length();
		}
		long size = 0;
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				size += sizeOf(c);
			}
		}
		return size;
	}
}
