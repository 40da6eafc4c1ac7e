/*
 * Compresses, scales and rotates bitmaps. comp first lowers the JPEG quality to bound the encoded
 * size, then decodes those bytes with a power-of-two sample size to bound the long side. The zoom
 * methods apply a scale matrix, with an optional rotation, through createBitmap. Every result
 * passes through fresh, so it is never the input object.
 */
package com.calrotec.painting.base.util.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/** 图片压缩、缩放、旋转。每个方法都返回新的 Bitmap,调用方可以回收原图。 */
public class ImageTools {

	private static final int MAX_SIDE = 1280; // 压缩后长边上限(px)
	private static final int MAX_KB = 200; // 压缩后JPEG大小上限

	/** 压缩:长边缩到 MAX_SIDE 以内,JPEG 质量逐步降低到不超过 MAX_KB */
	public static Bitmap comp(Bitmap image) {
		if (image == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality drops by 10 from 100 while the JPEG is over MAX_KB, stopping at 10 even if the
		// image is still larger. Because of integer division, sizes under 201 KB pass.
		while (out.size() / 1024 > MAX_KB && quality > 10) {
			quality -= 10;
			out.reset();
			image.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		int side = Math.max(image.getWidth(), image.getHeight());
		opts.inSampleSize = 1;
		// The power-of-two sample keeps the decoded long side at or below MAX_SIDE. A 3000 px side
		// needs 4, which gives 750 px.
		while (side / opts.inSampleSize > MAX_SIDE) {
			opts.inSampleSize *= 2;
		}
		byte[] data = out.toByteArray();
		// decodeByteArray can return null, and fresh then returns a copy of the input.
		Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		return fresh(image, result);
	}

	/** 缩放到 width x height */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// A zero or negative target is treated as 1, so the scale never becomes 0.
		matrix.postScale((float) Math.max(1, width) / bitmap.getWidth(), (float) Math.max(1, height) / bitmap.getHeight());
		return fresh(bitmap, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
	}

	/** 缩放到 width x height 后旋转 degrees 度(照片的 EXIF 方向) */
	public static Bitmap zoomBitmapRotate(Bitmap bitmap, int width, int height, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postScale((float) Math.max(1, width) / bitmap.getWidth(), (float) Math.max(1, height) / bitmap.getHeight());
		// The rotation is applied after the scale, and createBitmap sizes the output to the
		// rotated bounds, so 90 degrees swaps the width and height.
		matrix.postRotate(degrees);
		return fresh(bitmap, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
	}

	// createBitmap/decode 可能返回原图或 null,此时复制一份
	private static Bitmap fresh(Bitmap source, Bitmap result) {
		// The copy is mutable and uses ARGB_8888 when the source reports no config.
		if (result == null || result == source) {
			Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
			return source.copy(config, true);
		}
		return result;
	}
}
