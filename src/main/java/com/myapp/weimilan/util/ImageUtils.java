/*
 * Static helpers for device images. They decode bitmaps from paths, and decodeRotatedBitmap adds
 * downsampling and EXIF rotation. They scale, rotate and mirror bitmaps, resolve file and content
 * URIs to files through the media store, build paths under the external Lefit folder, and save a
 * bitmap as PNG. The scaling and rotating helpers recycle their input when they return a new
 * bitmap, so callers must keep only the result.
 */
package com.myapp.weimilan.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.myapp.weimilan.UserSessionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {
	// 创建一个流程文件夹
	public static void createAppDirectory() {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/Lefit");
		// mkdir makes only the last folder, not any missing parents, and its result is not
		// checked.
		if (!file.exists()) {
			try {
				file.mkdir();
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	/**
	 * 缩放一个bitmap到指定的大小
	 */
	public static Bitmap scaleBitmap(Bitmap b, int w, int h) {
		Bitmap bmp = Bitmap.createScaledBitmap(b, w, h, false);
		// createScaledBitmap can return the same object when the size already matches. Recycling
		// only a different object keeps the returned bitmap usable.
		if (b != bmp) {
			b.recycle();
		}
		return bmp;
	}

	public static Bitmap decodeRotatedBitmap(String path3) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path3, options);
			// The sizes are divided as ints before becoming floats. For 4000x3000, widthSize is 22
			// and heightSize is 16, so the first branch sets sampleSize 22. For 400x300, the
			// values are 2 and 1, and no branch matches because the smaller one is not above 1, so
			// the image decodes at full size.
			float heightSize = options.outHeight / 180;
			float widthSize = options.outWidth / 180;
			int sampleSize = 1;
			if (widthSize > heightSize && heightSize > 1) {
				sampleSize = (int) widthSize;
			} else if (heightSize > widthSize && widthSize > 1) {
				sampleSize = (int) heightSize;
			} else if (heightSize == widthSize && widthSize > 1) {
				sampleSize = (int) widthSize;
			}
			MilanLog.logInfo("scale : " + sampleSize);

			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;

			int degree = readExifRotation(path3);
			Matrix m = new Matrix();
			m.postRotate(degree);
			// A failed decode leaves bmp null, so getWidth throws and the catch returns null, as
			// it does for any other exception.
			Bitmap bmp = BitmapFactory.decodeFile(path3, options);
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);

			return bmp;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Reads the whole file into a buffer of the file's length and decodes it. An empty file gives
	 * an empty buffer, which decodes to null.
	 */
	public static Bitmap decodeBitmapFromPath(String path) {
		File file = new File(path);
		if (!file.exists()) {
			System.err.println("getBitmapFromPath: file not exists");
			return null;
		}
		Bitmap bm = null;
		int len = (int) file.length();
		byte[] buf = new byte[len];
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			int length = 0;
			int n;
			// read may return fewer bytes than asked for, so the loop keeps filling from offset
			// length until the buffer is full or the stream ends.
			while (length < len && (n = fis.read(buf, length, len - length)) != -1) {
				length += n;
			}
			bm = BitmapFactory.decodeByteArray(buf, 0, length);
			if (bm == null) {
				System.out.println("len= " + length);
				System.err.println("path: " + path + "  could not be decode!!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bm;
	}

	/**
	 * 根据路径中的文件名获得Lefit目录下的对应路径
	 */
	public static String getLefitFilePath(String path) {
		String suffix = "";
		if (!TextUtils.isEmpty(path)) {
			int index = path.lastIndexOf("/");
			if (index != -1) {
				// suffix keeps the leading slash, so "a/b/c.jpg" maps to the external storage root
				// plus "/Lefit/c.jpg". A path with no slash, or a null or empty one, gives an
				// empty string.
				suffix = path.substring(index, path.length());
				return Environment.getExternalStorageDirectory() + "/Lefit"
						+ suffix;
			}
		}
		return "";
	}

	public static File getFileFromUri(Context context, Uri uri) {
		String filePath = null;
		if ("file".equals(uri.getScheme())) {
			filePath = uri.getEncodedPath();
			if (filePath != null) {
				filePath = Uri.decode(filePath);
				ContentResolver cr = context.getContentResolver();
				StringBuffer buff = new StringBuffer();
				buff.append("(")
						.append(MediaStore.Images.ImageColumns.DATA)
						.append("=")
						.append("?")
						.append(")");
				Cursor cur = cr.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.ImageColumns._ID,
								MediaStore.Images.ImageColumns.DATA },
						buff.toString(), new String[] { filePath }, null);
				int index = 0;
				int dataIdx = 0;
				cur.moveToFirst();
				// Each matching row overwrites both the id and the path, so the last row wins.
				// With no rows, filePath stays the decoded URI path, and the id is only printed.
				while (!cur.isAfterLast()) {
					index = cur.getInt(cur
							.getColumnIndex(MediaStore.Images.ImageColumns._ID));
					dataIdx = cur
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					filePath = cur.getString(dataIdx);
					cur.moveToNext();
				}
				cur.close();
				if (index != 0) {
					Uri u = Uri.parse("content://media/external/images/media/"
							+ index);
					System.out.println("temp uri is :" + u);
				}
			}
			if (filePath != null) {
				return new File(filePath);
			}
		} else if ("content".equals(uri.getScheme())) {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(uri, filePathColumn, null, null, null);
			if (cursor == null) {
				return null;
			}
			// Only the first row's data column is used. An empty cursor or a null column value
			// gives null.
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
				filePath = cursor.getString(columnIndex);
			}
			cursor.close();
			if (filePath != null) {
				return new File(filePath);
			}
		} else {
			MilanLog.logInfo("Uri Scheme:" + uri.getScheme());
		}
		return null;
	}

	/**
	 * 获得路径的后缀
	 */
	public static String getFileNameSuffix(String path) {
		String suffix = "";
		if (!TextUtils.isEmpty(path)) {
			int index = path.lastIndexOf("/");
			if (index == -1) {
				index = path.lastIndexOf("\\");
			}
			// The result is the last path segment with its separator, trying '/' first and then
			// '\'. "dir/x.png" gives "/x.png", and "x.png" (index -1, clamped to 0) gives the
			// whole string.
			suffix = path.substring(Math.max(index, 0), path.length());
		}
		return suffix;
	}

	public static int readExifRotation(String path) {
		int cameraRotation = 0;
		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
			int oritentation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation tags map to an angle. Any other orientation value, a
			// missing tag, or an IOException leaves 0.
			switch (oritentation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					cameraRotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					cameraRotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					cameraRotation = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		MilanLog.logInfo("图片旋转了" + cameraRotation +"度...");
		return cameraRotation;
	}

	public static Bitmap mirrorBitmap(Bitmap originBitmap, int rotateType) {
		float[] matrixValue = null;
		// The values form a row-major 3x3 matrix. Type 0 negates x to flip left-right, and type 1
		// negates y to flip top-bottom. Type 2, or any other value, leaves matrixValue null, so
		// null is returned.
		switch (rotateType) {
			case 0: // Y轴
				matrixValue = new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 };
				break;
			case 1: // X轴
				matrixValue = new float[] { 1, 0, 0, 0, -1, 0, 0, 0, 1 };
				break;
			case 2: // 不需要
				break;
		}
		if (matrixValue != null) {
			Matrix matrix = new Matrix();
			matrix.setValues(matrixValue);
			return Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(),
					originBitmap.getHeight(), matrix, true);
		}
		return null;
	}

	/**
	 * 旋转bitmap
	 */
	public static Bitmap rotateBitmap(Bitmap bit, float degrees) {
		if (bit == null) {
			return null;
		}
		int w = bit.getWidth();
		int h = bit.getHeight();
		Matrix mtx = new Matrix();
		mtx.setRotate(degrees);
		Bitmap result = Bitmap.createBitmap(bit, 0, 0, w, h, mtx, false);
		// createBitmap may return the source itself when the matrix changes nothing, as with 0
		// degrees. The input is recycled only when a new bitmap was made.
		if (result.equals(bit)) {
			return result;
		} else {
			bit.recycle();
			return result;
		}
	}

	public static void saveBottomBitmap(String idStr, Bitmap bitmap) {
		// appDataDir is joined to "bottom" with no separator added, so the file is appDataDir +
		// "bottom/" + idStr. Missing parent folders are created and the mkdirs result is logged.
		File imageFile = new File(UserSessionManager.appDataDir + "bottom"
				+ File.separator + idStr);
		if (!imageFile.getParentFile().exists()) {
			MilanLog.logError(imageFile.getAbsolutePath() + " mkdirs : "
					+ imageFile.getParentFile().mkdirs());
		}
		try {
			imageFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		MilanLog.logError(imageFile.getAbsolutePath() +": " + imageFile.exists());
		OutputStream fout = null;
		try {
			fout = new FileOutputStream(imageFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
		try {
			fout.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
